/*
 * Shows a pager of transportation cells with a page indicator and a done button, and passes the
 * done tap to a registered listener. The listener must be set before
 * initRouteTransportationCellAdapter runs, because that method casts it to a support Fragment to
 * get the child fragment manager for the pager adapter. It must also be set before any done tap.
 * The keyboard jobs and the chosen transportation are only stored here, through their setters.
 */
package com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.layout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.widget.Button;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.adapter.RouteTransportationCellAdapter;
import com.evdeto.volo.app.scene.common.editor.route_editor.route_editor.item.RouteNodeItem;
import com.evdeto.volo.component.layout.indicator.IndicatorLayout;
import com.evdeto.volo.component.widget.basic.BackKeyClearFocusEditText;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class TransportationFieldLayout extends BaseRelativeLayout implements TransportationFieldInterface, BackKeyClearFocusEditText.BackKeyClearFocusListener {

    /**
     * These three fields are filled by the matching view binder, so they stay null until binding
     * has run.
     */
    @Bind(R.id.vpager_route_transportation_cell)
    ViewPager routeTransportationCellVpager;
    @Bind(R.id.clayout_indicator)
    IndicatorLayout indicatorLayout;
    @Bind(R.id.btn_transportation_done)
    Button transportationDoneBtn;

    /**
     * Created only in initRouteTransportationCellAdapter.
     */
    private RouteTransportationCellAdapter routeTransportationCellAdapter;
    private boolean hasFocus;
    private Runnable jobAfterShowKeyboard;
    private Runnable jobAfterHideKeyboard;

    private RouteNodeItem.transportationType transportation;

    private TransportationFieldLayoutListener listener;

    public TransportationFieldLayout(Context context) {
        super(context);
    }

    public TransportationFieldLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_transportation_field;
    }

    @OnClick(R.id.btn_transportation_done)
    public void onTransportationDoneBtnClicked() {
        // No null check, so a tap before setTransportationFieldLayoutListener throws
        // NullPointerException.
        listener.onTransportationDoneBtnClicked();
    }

    @Override
    public void initRouteTransportationCellAdapter() {
        // The listener must be a support Fragment, or this cast throws ClassCastException. Nested
        // fragments then belong to that fragment's child manager.
        routeTransportationCellAdapter = new RouteTransportationCellAdapter(((Fragment)listener).getChildFragmentManager(), 0);

        // Keeps two pages on each side of the current one alive instead of the default one, so
        // those cells are not destroyed on a swipe.
        routeTransportationCellVpager.setOffscreenPageLimit(2);
        routeTransportationCellVpager.setAdapter(routeTransportationCellAdapter);
        routeTransportationCellVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Keeps the indicator in step with every selection, whether it comes from a swipe
                // or from setCurrentPager.
                indicatorLayout.setIndicatorPosition(position);
                routeTransportationCellVpager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public boolean isHasFocus() {
        return hasFocus;
    }

    @Override
    public void setJobAfterShowKeyboard(Runnable job) {
        jobAfterShowKeyboard = job;
    }

    @Override
    public void setJobAfterHideKeyboard(Runnable jobAfterHideKeyboard) {
        this.jobAfterHideKeyboard = jobAfterHideKeyboard;
    }

    @Override
    public void setTransportation(RouteNodeItem.transportationType transportation) {
        this.transportation = transportation;
    }

    @Override
    public void setCurrentPager(int position) {
        // Selecting a page here fires the page-change listener above, which also moves the
        // indicator.
        routeTransportationCellVpager.setCurrentItem(position);
    }

    @Override
    public void onBackKeyClearFocusListener() {
        // Clearing focus with the back key drops any pending hide-keyboard job.
        jobAfterHideKeyboard = null;
    }

    /**
     * Call this before initRouteTransportationCellAdapter and before the done button can be
     * tapped.
     */
    public void setTransportationFieldLayoutListener(TransportationFieldLayoutListener listener) {
        this.listener = listener;
    }

    /**
     * The implementer is also cast to a Fragment in initRouteTransportationCellAdapter.
     */
    public interface TransportationFieldLayoutListener {
        void onTransportationDoneBtnClicked();
    }
}
