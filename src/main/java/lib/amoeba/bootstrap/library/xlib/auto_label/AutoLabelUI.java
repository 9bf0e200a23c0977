/*
 * Holds labels as its own children and places them as a flow: onMeasure walks the visible children
 * to find the row breaks and the total size, and onLayout walks them again with the same break
 * rule to set their positions, so the two passes must stay in step. The list and removal methods
 * work on child indexes. Each label reports its clicks back to this view, which passes them to the
 * listeners it holds. Layout params are kept as MarginLayoutParams so both passes can read
 * margins.
 */
package lib.amoeba.bootstrap.library.xlib.auto_label;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.dpizarro.autolabel.library.AutoLabelUISettings;
import com.dpizarro.autolabel.library.Label;

import java.util.ArrayList;
import java.util.List;

/**
 * Container of labels (tags) laid out left to right and wrapped onto new rows, honouring its
 * padding and each label's margins. The look of new labels (background, clickable, remove cross,
 * inner padding) comes from the AutoLabelUISettings. A click on a label goes to the
 * OnLabelClickListener with the Label as the view. A click on a label's cross removes that label
 * and then tells the OnRemoveLabelListener the label and the index it had; removeLabel(int) and
 * clear() remove silently.
 */
public class AutoLabelUI extends ViewGroup implements Label.OnClickCrossListener, Label.OnLabelClickListener {

    public interface OnLabelClickListener {
        void onClickLabel(View v);
    }

    public interface OnRemoveLabelListener {
        void onRemoveLabel(View view, int position);
    }

    /**
     * Default until setSettings is called; addLabel reads it when a label is made, so a new
     * settings object affects only labels added afterwards.
     */
    private AutoLabelUISettings settings = new AutoLabelUISettings.Builder().build();
    private OnLabelClickListener onLabelClickListener;
    private OnRemoveLabelListener onRemoveLabelListener;

    public AutoLabelUI(Context context) {
        super(context);
    }

    public AutoLabelUI(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoLabelUI(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /*
    region :: Labels
     */
    public void setSettings(AutoLabelUISettings settings) {
        // A null argument falls back to fresh defaults, so settings is never null when isShowCross
        // or addLabel read it.
        this.settings = (settings != null) ? settings : new AutoLabelUISettings.Builder().build();
    }

    public boolean isShowCross() {
        return settings.isShowCross();
    }

    /**
     * Appends a label with the text, made with the current settings.
     */
    public boolean addLabel(String text) {
        Label label = new Label(getContext(), text, settings);
        // This view listens to each label's cross and label clicks, which reach onClickCross and
        // onClickLabel below.
        label.setOnClickCrossListener(this);
        label.setOnLabelClickListener(this);
        addView(label);
        // Always true.
        return true;
    }

    /**
     * The label at the index, or null when there is none.
     */
    public Label getLabel(int position) {
        View child = getChildAt(position);
        // getChildAt gives null for an index out of range; a child that is not a Label also gives
        // null.
        return (child instanceof Label) ? (Label) child : null;
    }

    public List<Label> getLabels() {
        // Children that are not Labels are skipped, so an index in this list can differ from the
        // child index that getLabel and removeLabel take.
        List<Label> labels = new ArrayList<>();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof Label) {
                labels.add((Label) child);
            }
        }
        return labels;
    }

    /**
     * Removes the label at the index without telling the remove listener.
     */
    public boolean removeLabel(int position) {
        // An index out of range changes nothing and returns false.
        if (position < 0 || position >= getChildCount()) {
            return false;
        }
        removeViewAt(position);
        return true;
    }

    public void clear() {
        removeAllViews();
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        this.onLabelClickListener = listener;
    }

    public void setOnRemoveLabelListener(OnRemoveLabelListener listener) {
        this.onRemoveLabelListener = listener;
    }

    @Override
    public void onClickCross(Label label) {
        // indexOfChild gives -1 when the label is no longer a child; then nothing is removed or
        // reported.
        int position = indexOfChild(label);
        if (position < 0) {
            return;
        }

        // The index is read before the removal, so the listener gets the position the label had,
        // and the label is already detached when it hears.
        removeViewAt(position);

        if (onRemoveLabelListener != null) {
            onRemoveLabelListener.onRemoveLabel(label, position);
        }
    }

    @Override
    public void onClickLabel(Label label) {
        if (onLabelClickListener != null) {
            onLabelClickListener.onClickLabel(label);
        }
    }
    /*
    endregion
     */

    /*
    region :: Flow layout
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        // With no width limit every child stays on one row; otherwise the row may be as wide as
        // the spec size less the horizontal padding.
        int maxLineWidth = (widthMode == MeasureSpec.UNSPECIFIED)
                ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();

        int lineWidth = 0;
        int lineHeight = 0;
        int usedWidth = 0;
        int totalHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            // Each child is measured against the parent's spec with nothing used, so it may take
            // the full width less padding and its own margins.
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // A row is closed only when it already holds a child, so a child wider than the row
            // still gets a row of its own. E.g. with a limit of 300 and children 120, 120 and 100
            // wide: 120, then 240, then 240 + 100 = 340 > 300, so the third starts a second row
            // and usedWidth becomes 240.
            if (lineWidth > 0 && lineWidth + childWidth > maxLineWidth) {
                usedWidth = Math.max(usedWidth, lineWidth);
                totalHeight += lineHeight;
                lineWidth = 0;
                lineHeight = 0;
            }

            lineWidth += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }

        // The last row is never closed in the loop, so it is added here; with no visible children
        // both stay 0 and only the padding is left.
        usedWidth = Math.max(usedWidth, lineWidth);
        totalHeight += lineHeight;

        // resolveSize keeps an EXACTLY size as given and caps the wanted size at an AT_MOST size.
        int width = resolveSize(usedWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(totalHeight + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // x starts at the left padding, so testing x + childWidth against this limit breaks rows
        // where onMeasure's lineWidth + childWidth > maxLineWidth did.
        int maxRight = (r - l) - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;

        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }

            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int childHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;

            // x > getPaddingLeft plays the part of lineWidth > 0 in onMeasure: the first child of
            // a row never wraps.
            if (x > getPaddingLeft() && x + childWidth > maxRight) {
                x = getPaddingLeft();
                y += lineHeight;
                lineHeight = 0;
            }

            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            // The child sits inside its margins at its measured size, aligned to the top of its
            // row; a row is as high as its tallest child with margins.
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());

            x += childWidth;
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        // Returning false makes addView convert other params through
        // generateLayoutParams(LayoutParams), so the MarginLayoutParams casts in onMeasure and
        // onLayout hold.
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        // Used when a view is added without params, as addLabel does: wrap content with zero
        // margins.
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        // Margins are copied when the source has them; otherwise they start at 0.
        return (p instanceof MarginLayoutParams) ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }
    /*
    endregion
     */
}
