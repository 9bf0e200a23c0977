// Replacement for AutoLabelUI's Label (not served): one label of a label layout. A LinearLayout
// whose child 0 is the label's LinearLayout (background from the settings) holding the text
// (TextView, child 0) and the remove cross (ImageView, child 1, shown when the settings ask for
// it, apart from the text, with the app's word Remove after it, child 2). A click on the label
// goes to the OnLabelClickListener when the settings make labels clickable; a click on the cross
// or its word goes to the OnClickCrossListener.
package com.dpizarro.autolabel.library;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.evdeto.volo.R;

public class Label extends LinearLayout {

    public interface OnClickCrossListener {
        void onClickCross(Label label);
    }

    public interface OnLabelClickListener {
        void onClickLabel(Label label);
    }

    private static final float TEXT_SIZE_SP = 14f;
    private static final float CROSS_WORD_SIZE_SP = 12f;
    private static final int TEXT_COLOR = Color.rgb(0x33, 0x33, 0x33);

    private final TextView textView;
    private final ImageView crossView;
    private OnClickCrossListener onClickCrossListener;
    private OnLabelClickListener onLabelClickListener;

    public Label(Context context, String text, AutoLabelUISettings settings) {
        super(context);
        setOrientation(HORIZONTAL);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(HORIZONTAL);
        root.setGravity(Gravity.CENTER_VERTICAL);
        if (settings.getBackgroundResource() != 0) root.setBackgroundResource(settings.getBackgroundResource());
        int padding = settings.getLabelPadding();
        root.setPadding(padding, padding, padding, padding);
        addView(root, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        textView = new TextView(context);
        textView.setText(text);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP);
        textView.setTextColor(TEXT_COLOR);
        textView.setGravity(Gravity.CENTER);
        textView.setSingleLine(true);
        root.addView(textView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        crossView = new ImageView(context);
        crossView.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
        crossView.setVisibility(settings.isShowCross() ? View.VISIBLE : View.GONE);
        crossView.setOnClickListener(v -> {
            if (onClickCrossListener != null) onClickCrossListener.onClickCross(this);
        });
        int gap = Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics()));
        LayoutParams crossParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        crossParams.leftMargin = gap;
        root.addView(crossView, crossParams);

        TextView crossWord = new TextView(context);
        crossWord.setText(R.string.button_remove);
        crossWord.setTextSize(TypedValue.COMPLEX_UNIT_SP, CROSS_WORD_SIZE_SP);
        crossWord.setTextColor(TEXT_COLOR);
        crossWord.setPadding(gap / 2, 0, gap, 0);
        crossWord.setVisibility(crossView.getVisibility());
        crossWord.setOnClickListener(v -> crossView.performClick());
        root.addView(crossWord, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        if (settings.isLabelsClickables()) {
            root.setOnClickListener(v -> {
                if (onLabelClickListener != null) onLabelClickListener.onClickLabel(this);
            });
        }
    }

    public String getText() {
        return textView.getText().toString();
    }

    public void setText(String text) {
        textView.setText(text);
    }

    public void setOnClickCrossListener(OnClickCrossListener listener) {
        onClickCrossListener = listener;
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        onLabelClickListener = listener;
    }
}
