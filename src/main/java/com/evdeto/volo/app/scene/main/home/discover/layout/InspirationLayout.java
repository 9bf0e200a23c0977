/*
 * Lays out tag buttons in rows of four and reports a tap as the button's index.
 * setInspirationItemList empties the container, then walks the tags; at every index that is a
 * multiple of four it calls makeTravelPlaceBtnLayout, which adds a row holding four buttons made
 * by makeTravelPlaceBtn. Buttons start invisible and only those matched to a tag are shown and
 * labelled, so the empty slots of a last partial row still take up space. Each button's tag is its
 * index in travelPlaceBtnList, and onClick passes that index to the listener.
 */
package com.evdeto.volo.app.scene.main.home.discover.layout;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.evdeto.volo.R;
import com.evdeto.volo.adapters.viewItems.Tag;
import com.evdeto.volo.component.utility.Utility;

import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class InspirationLayout extends BaseRelativeLayout implements InspirationInterface, View.OnClickListener {

    public interface InspirationLayoutListener {
        void onInspirationButtonClicked(int category);
    }

    // page
    private static final int TRAVEL_PLACE_BUTTON_WITHIN_FIRST_BUTTON = 0;
    /**
     * Buttons per row; a new row starts whenever the item index modulo this value equals the
     * first-button index 0.
     */
    private static final int TRAVEL_PLACE_BUTTON_WITHIN_LAYOUT_COUNT = 4;

    // view
    private static final int TRAVEL_PLACE_LAYOUT_HEIGHT = 40;
    private static final int TRAVEL_PLACE_LAYOUT_TOP_MARGIN = 5;
    private static final int TRAVEL_PLACE_BTN_LEFT_MARGIN = 5;
    private static final int TRAVEL_PLACE_BTN_TEXT_SIZE = 12;

    // font
    private static final String INSPIRATION_TEXT_FONT = "fonts/NotoSansCJKkr/NotoSansCJKkr-Medium.otf";

    /****************************************************************************
     *
     *  Field
     *
     */

    private Typeface tfTag;
    /**
     * Every button made since the last clear, in creation order, so list index i matches both tag
     * item i and the button's own tag.
     */
    private ArrayList<TextView> travelPlaceBtnList = new ArrayList<>();

    /****************************************************************************
     *
     *  Listener
     *
     */

    private InspirationLayoutListener listener;

    /****************************************************************************
     *
     *  Bind Views
     *
     */
    
    @Bind(R.id.llayout_inspiration)     LinearLayout inspirationLayout;

    /****************************************************************************
     *
     *  Constructor
     *
     */

    public InspirationLayout(Context context) {
        super(context);
    }

    public InspirationLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /****************************************************************************
     *
     *  Life Cycle
     *
     */

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The typeface is read from assets once here and shared by every button made afterwards.
        tfTag = Typeface.createFromAsset(getContext().getAssets(), INSPIRATION_TEXT_FONT);
    }

    
    /****************************************************************************
     *
     *  Override
     *
     */

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_discover_inspiration;
    }

    @Override
    public void onClick(View v) {
        if(listener != null) {
            // The tag set in makeTravelPlaceBtn is an Integer, so the cast unboxes it; the third
            // button of the second row sends 6.
            listener.onInspirationButtonClicked((int)v.getTag());
        }
    }

    @Override
    public void setInspirationItemList(List<Tag> inspirationItemList) {
        // init layout
        travelPlaceBtnList.clear();

        // Falls back to a lookup in the inflated view when binding has not filled the field.
        if(inspirationLayout == null) {
            inspirationLayout = (LinearLayout)view.findViewById(R.id.llayout_inspiration);
        }

        // Removing the old rows together with the list clear above makes button indices start
        // again at 0.
        inspirationLayout.removeAllViews();

        int size = inspirationItemList.size();
        for(int i = 0; i < size; i++) {

            // Example: 6 tags give binder values 0,1,2,3,0,1, so rows are made at i=0 and i=4,
            // creating 8 buttons of which 6 are shown.
            int binder = i % TRAVEL_PLACE_BUTTON_WITHIN_LAYOUT_COUNT;

            // a new row of buttons starts every TRAVEL_PLACE_BUTTON_WITHIN_LAYOUT_COUNT items
            if(binder == TRAVEL_PLACE_BUTTON_WITHIN_FIRST_BUTTON) {
                makeTravelPlaceBtnLayout();
            }

            Tag item = inspirationItemList.get(i);

            // Index i always exists here because buttons are created four at a time, before the
            // first item of their row is read.
            travelPlaceBtnList.get(i).setVisibility(View.VISIBLE);

            travelPlaceBtnList.get(i).setText(item.getSubject());
        }
    }

    /****************************************************************************
     *
     *  Util - make inspiration button
     *
     */

    private void makeTravelPlaceBtnLayout() {

        // Height and margin are converted from dp to pixels for the current screen density.
        int tabletButtonHeight = Utility.convertDpToPx(getContext(), TRAVEL_PLACE_LAYOUT_HEIGHT);
        int topMargin = Utility.convertDpToPx(getContext(), TRAVEL_PLACE_LAYOUT_TOP_MARGIN);

        LinearLayout trabelButtonLayout = new LinearLayout(getContext());
        LinearLayout.LayoutParams trabelButtonLayoutLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, tabletButtonHeight);
        trabelButtonLayout.setLayoutParams(trabelButtonLayoutLayoutParams);
        trabelButtonLayout.setOrientation(LinearLayout.HORIZONTAL);

        inspirationLayout.addView(trabelButtonLayout);

        // These are the LinearLayout params set above, so the cast holds; the top margin added
        // here separates each row from the one before.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) trabelButtonLayout.getLayoutParams();
        params.topMargin = topMargin;
        trabelButtonLayout.setLayoutParams(params);

        for(int i = 0; i < TRAVEL_PLACE_BUTTON_WITHIN_LAYOUT_COUNT; i++) {
            TextView travelPlaceBtn = makeTravelPlaceBtn();

            trabelButtonLayout.addView(travelPlaceBtn);

            // addView gave the button default LinearLayout params, which are rewritten here: width
            // 0 with weight 1 splits the row into four equal slots.
            LinearLayout.LayoutParams buttonparams = (LinearLayout.LayoutParams) travelPlaceBtn.getLayoutParams();
            buttonparams.width = 0;
            buttonparams.height = LinearLayout.LayoutParams.MATCH_PARENT;
            buttonparams.weight = 1;

            // Only buttons after the first in a row get a left gap, so the row's outer edges line
            // up with the container.
            if(i != TRAVEL_PLACE_BUTTON_WITHIN_FIRST_BUTTON) {
                buttonparams.leftMargin = Utility.convertDpToPx(getContext(), TRAVEL_PLACE_BTN_LEFT_MARGIN);
            }

            travelPlaceBtn.setLayoutParams(buttonparams);
        }
    }

    private TextView makeTravelPlaceBtn() {
        TextView travelButton = new TextView(getContext());
        travelButton.setId(Utility.generateViewId());
        // The tag is the button's future index, taken as the list size before the add below.
        travelButton.setTag(travelPlaceBtnList.size());
        travelButton.setOnClickListener(this);
        travelButton.setIncludeFontPadding(false);
        // Stays invisible, still keeping its slot's width, until setInspirationItemList gives it a
        // label.
        travelButton.setVisibility(View.INVISIBLE);
        travelButton.setTypeface(tfTag);
        travelButton.setGravity(Gravity.CENTER);
        travelButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, TRAVEL_PLACE_BTN_TEXT_SIZE);
        travelButton.setBackgroundResource(R.drawable.selector_cmm_gray_background);
        travelButton.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333_opacity_70));

        travelPlaceBtnList.add(travelButton);

        return travelButton;
    }

    /****************************************************************************
     *
     *  Listener
     *
     */

    public void setInspirationLayoutListener(InspirationLayoutListener inspirationListener) {
        this.listener = inspirationListener;
    }

}
