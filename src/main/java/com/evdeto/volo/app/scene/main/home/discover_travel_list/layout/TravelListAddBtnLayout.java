/*
 * Shows the add button for a travel list with a tag label, and passes taps on to whoever
 * registered a TravelListAddBtnLayoutListener. Show and hide switch the visibility of the whole
 * container. changeBtnText puts the tag on the label with a "#" prefix. Taps are ignored until a
 * listener is set.
 */
package com.evdeto.volo.app.scene.main.home.discover_travel_list.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class TravelListAddBtnLayout extends BaseRelativeLayout implements TravelListAddBtnInterface {

    /******************************************************
     *
     * layout field
     *
     ******************************************************/

    @Bind(R.id.flayout_travel_list_add)     FrameLayout travelListAddLayout;
    /**
     * Bound by TravelListAddBtnLayout$$ViewBinder, which also sends the button's taps to
     * onTravelListAddBtnClicked.
     */
    @Bind(R.id.text_tag)                    TextView tagText;


    private TravelListAddBtnLayoutListener listener;

    /******************************************************
     *
     * constructor
     *
     ******************************************************/

    public TravelListAddBtnLayout(Context context) {
        super(context);
    }

    public TravelListAddBtnLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }


    /******************************************************
     *
     * init
     *
     ******************************************************/

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_travel_list_add_btn;
    }

    /******************************************************
     *
     * interface
     *
     ******************************************************/

    @OnClick(R.id.btn_travel_list_add)
    public void onTravelListAddBtnClicked() {
        // Without a listener, the tap does nothing.
        if (listener != null) {
            listener.onTravelListAddBtnClicked();
        }
    }

    @Override
    public void hideTravelListAddBtn() {
        // GONE also frees the container's space in the parent layout.
        travelListAddLayout.setVisibility(View.GONE);
    }

    @Override
    public void showTravelListAddBtn() {
        travelListAddLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeBtnText(String tag) {
        // For the tag "beach", the label reads "#beach".
        tagText.setText("#" + tag);
    }

    /******************************************************
     *
     * normal method
     *
     ******************************************************/

    public void setTravelListAddBtnLayoutListener(TravelListAddBtnLayoutListener listener) {
        // Replaces any earlier listener; passing null stops taps from being passed on.
        this.listener = listener;
    }


    /******************************************************
     *
     * interface define
     *
     ******************************************************/

    public static interface TravelListAddBtnLayoutListener {
        void onTravelListAddBtnClicked();
    }

}
