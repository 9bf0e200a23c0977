/*
 * A page indicator: a row of dot ImageViews, one per page, inside a LinearLayout, where the
 * current page's dot is in its selected state. The type and page count are read from XML
 * attributes in the constructor, and the row is built in onFinishInflate after the base call.
 * setIndicator rebuilds the row for a new type and count, and setIndicatorPosition moves the
 * selection. The type sets the dot size, the gap and the selector drawable.
 */
package com.evdeto.volo.component.layout.indicator;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.Utility;

import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

/**
 *
 * Indicator
 */

public class IndicatorLayout extends BaseRelativeLayout {

    // indicator type
    public static final int INDICATOR_TYPE_A = 0;
    /**
     * setTypeIndicator handles these three values. Any other value keeps the size, gap and
     * drawable from the previous call.
     */
    public static final int INDICATOR_TYPE_B = 1;
    public static final int INDICATOR_TYPE_C = 2;

    // indicator size / margin (dp)
    private static final int INDICATOR_TYPE_A_PAGGING_DP = 8;
    /**
     * The PAGGING values set each dot's width and height, and the LEFT_MARGIN values set the gap
     * after every dot but the last. Both are in dp.
     */
    private static final int INDICATOR_TYPE_A_LEFT_MARGIN_DP = 10;
    private static final int INDICATOR_TYPE_B_PAGGING_DP = 6;
    private static final int INDICATOR_TYPE_B_LEFT_MARGIN_DP = 4;
    private static final int INDICATOR_TYPE_C_PAGGING_DP = 8;
    private static final int INDICATOR_TYPE_C_LEFT_MARGIN_DP = 10;


    @Bind(R.id.llayout_indicator)
    LinearLayout indicatorLayout;

    /**
     * Holds the same ImageViews as the container, in the same order, so index i is page i.
     */
    private ArrayList<ImageView> indicatorImgList = new ArrayList<>();
    private int indicatorSize;
    private int resSelector;

    private int baseLeftMarginValue;

    // type
    private int type = INDICATOR_TYPE_A;
    /**
     * Stays 0 without attributes, which builds no dots.
     */
    private int maxPageNum;


    // Constructor
    public IndicatorLayout(Context context) {
        super(context);

        // Without attributes, type stays A and the page count stays 0.
        initAttrs(context, null);
    }

    public IndicatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);

        initAttrs(context, attrs);
    }


    /**
     * onFinishInflate
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Builds the row from the type and count given in XML.
        setIndicator(type, maxPageNum);
    }


    /**
     * getLayout
     * @return
     */
    @Override
    protected int getLayoutRes() { return R.layout.layout_indicator; }


    /**
     * setIndicator
     */
    public void setIndicator(int type, int maxPageNum) {

        // Stored first so that setIndicatorPosition, called at the end, checks against the new
        // count.
        this.maxPageNum = maxPageNum;
        // An unknown type keeps the earlier size, gap and selector. On a first call these are all
        // 0, which gives zero-sized dots with no background.
        setTypeIndicator(type);

        // Both the container and the list are cleared, so calling again replaces the dots instead
        // of adding to them, and the list stays in step with the views.
        indicatorLayout.removeAllViews();
        indicatorImgList.clear();

        for (int i = 0; i < maxPageNum; i++) {
            indicatorImgList.add(new ImageView(getContext()));
            indicatorImgList.get(i).setBackgroundResource(resSelector);
            indicatorLayout.addView(indicatorImgList.get(i));

            // Every dot gets a dp size. Dots before the last also get a trailing gap.
            // The cast holds because addView into a LinearLayout gives each child LinearLayout
            // params.
            LinearLayout.LayoutParams param = (LinearLayout.LayoutParams) indicatorImgList.get(i).getLayoutParams();
            param.width = Utility.convertDpToPx(getContext(), indicatorSize);
            param.height = Utility.convertDpToPx(getContext(), indicatorSize);
            // Example: 3 pages of type A give 8dp dots with 10dp gaps after dots 0 and 1, and no
            // gap after dot 2.
            if(i != maxPageNum - 1) {
                param.rightMargin = Utility.convertDpToPx(getContext(), baseLeftMarginValue);
            }
            // Set again so the changed size and margin take effect.
            indicatorImgList.get(i).setLayoutParams(param);
        }

        // The first page is selected after every rebuild.
        setIndicatorPosition(0);
    }


    /**
     * 선택된 Page 위치를 Indicator에 설정하기
     *
     * @param position
     */
    public void setIndicatorPosition(int position) {

        // Positions at or past the count are ignored and leave the selection as it is. A negative
        // position clears every dot, since no index matches it.
        if(position < maxPageNum) {
            for (int i = 0; i < maxPageNum; i++) {
                indicatorImgList.get(i).setSelected(false);

                if (i == position) {
                    indicatorImgList.get(i).setSelected(true);
                }
            }
        }
    }




    /*********************************************** Internal Method ***********************************************/


    /**
     * TypedArray나 전달된 Attribute를 해석하는 메소드 IndicatorLayout로
     *
     * @param context
     * @param attrs
     */
    private void initAttrs(Context context, AttributeSet attrs) {

        if(attrs != null) {
            // The TypedArray is recycled below once both values are read.
            TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.IndicatorLayout);
            // index 1: type, index 0: max page
            type = typeArray.getInteger(1, INDICATOR_TYPE_A);
            maxPageNum = typeArray.getInteger(0, 0);
            typeArray.recycle();
        }
    }


    /**
     * setTypeIndicator
     */
    private void setTypeIndicator(int type) {

        // Sets all three values used when building dots, so it must run before the loop in
        // setIndicator.
        switch (type) {
            case INDICATOR_TYPE_A:
                indicatorSize = INDICATOR_TYPE_A_PAGGING_DP;
                baseLeftMarginValue = INDICATOR_TYPE_A_LEFT_MARGIN_DP;

                resSelector = R.drawable.selector_ic_pagging_01;
                break;

            case INDICATOR_TYPE_B:
                indicatorSize = INDICATOR_TYPE_B_PAGGING_DP;
                baseLeftMarginValue = INDICATOR_TYPE_B_LEFT_MARGIN_DP;

                resSelector = R.drawable.selector_ic_pagging_02;
                break;

            case INDICATOR_TYPE_C:
                indicatorSize = INDICATOR_TYPE_C_PAGGING_DP;
                baseLeftMarginValue = INDICATOR_TYPE_C_LEFT_MARGIN_DP;

                resSelector = R.drawable.selector_ic_pagging_03;
                break;

            default:
                break;
        }
    }
}
