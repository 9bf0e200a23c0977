/*
 * Draws a row of up to five country flag icons, followed by a badge showing how many more
 * countries the list holds. setList copies the given codes and invalidates the view. onDraw then
 * resolves each code to a drawable resource by name and falls back to a placeholder flag when no
 * resource matches.
 */
package com.evdeto.volo.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;
import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.ArrayList;
import java.util.Locale;

public class LinearNationView extends View {

    private ArrayList<String> listCountry = new ArrayList<>();
    private Rect rectText = new Rect();
    private final Paint mPaint = new Paint();
    private final int dp13 = VLOUtility.dp2px(13);
    private final int dp5 = VLOUtility.dp2px(5);
    private Paint mTextPaint = new Paint();
    private final int parentMarginLeft = VLOUtility.dp2px(8);

    public LinearNationView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //Draw center text
        mTextPaint.setAntiAlias(true);
        mTextPaint.setTextSize(VLOUtility.dp2px(9));
        mTextPaint.setColor(Color.WHITE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setList(ArrayList<String> list) {

        listCountry.clear();
        listCountry.addAll(list);

        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        Drawable resourceDrawable;
        int i = 0;
        for (String nation : listCountry) {

            // Locale.ROOT keeps lowercasing independent of the device language, so a code like
            // "IT" maps to the same resource name everywhere.
            int codeResID =  Utility.getResID(getContext(), "drawable", "flag_78_" + nation.toLowerCase(Locale.ROOT));

            resourceDrawable = ContextCompat.getDrawable(getContext(), (codeResID > 0) ? codeResID : R.drawable.flag_78_none);

            // Each flag is a dp13 square and flags sit dp5 apart, so the i-th flag starts at about
            // i × 18dp.
            resourceDrawable.setBounds((dp5 + dp13) * i,
                    0,
                    (dp5 + dp13) * i + dp13,
                    dp13);

            resourceDrawable.draw(canvas);

            i++;
            if (i >= 5)
                break;
        }

        // With seven countries, five flags are drawn and leftover is 2, so the badge shows +2
        // starting right after the fifth flag.
        int leftover = listCountry.size() - 5;


        if (leftover > 0) {

            resourceDrawable = ContextCompat.getDrawable(getContext(), R.drawable.ic_flag_count);

            int startLeft = (dp5 + dp13) * i;

            int startRight = (dp5 + dp13) * i + dp13 + dp5 + dp5 / 2;

            resourceDrawable.setBounds(startLeft,
                    0,
                    startRight,
                    dp13);

            resourceDrawable.draw(canvas);

            String text = "+" + leftover;
            mTextPaint.getTextBounds(text, 0, text.length(), rectText);

            // Subtracting half of ascent plus descent from the vertical centre puts the baseline
            // where the glyphs sit centred in the view height; x is the badge's midpoint.
            canvas.drawText(text, (startLeft + startRight) / 2, (canvas.getHeight() / 2) - (mTextPaint.descent() + mTextPaint.ascent()) / 2, mTextPaint);
        }

    }

}
