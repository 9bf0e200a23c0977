/*
 * Runs the caption step of the map editor: it shows the chosen place on a map and an editable
 * caption, passes each caption change to the presenter, and sends the result on when done is
 * tapped. Arguments injected by the builder decide the page animation and where the page goes
 * after saving. onFragmentViewCreated sets up the toolbar and listeners and hands any map log to
 * the presenter, which pushes its caption back through showCaption. The map is created only after
 * the enter animation, and onMapReady then places the marker. Actions that leave the page first
 * wait for the soft keyboard to hide by handing a Runnable to captionLayout.
 */
package com.evdeto.volo.app.scene.common.editor.map_editor.caption;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.Toolbar;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import butterknife.Bind;
import butterknife.OnTouch;

import com.google.android.gms.maps.model.LatLng;
import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout.CaptionLayout;
import com.evdeto.volo.app.scene.common.editor.map_editor.caption.layout.MapLayout;
import com.evdeto.volo.app.scene.common.editor.map_editor.map_editor.VLOMapEditorFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragment;
import com.evdeto.volo.app.scene.common.timeline.timeline.VLOTimelineFragmentBuilder;
import com.evdeto.volo.app.scene.common.timeline.timeline.event.MapEditorModeEvent;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.repository.data.model.VLOMapLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.component.keyboard.KeyboardVisibility;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.SlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * 지도 에디터의 텍스트를 입력하는 프래그먼트
 */
@FragmentWithArgs
public class VLOMapEditorCaptionFragment extends BaseFragment<VLOMapEditorCaptionView, VLOMapEditorCaptionPresenter> implements VLOMapEditorCaptionView, View.OnClickListener, MapLayout.MapLayoutListener, CaptionLayout.CaptionLayoutListener {

    /**
     * Optional; when null, no caption is preloaded and no marker is shown.
     */
    @Arg(required = false)
    VLOMapLog mapLog;
    @Arg(required = false)
    boolean isChangeDate;
    @Arg(required = true)
    VLOTravel travel;
    /**
     * Optional; when null it takes the non-default path everywhere: a vertical slide, and on
     * leaving, no event is posted before finish.
     */
    @Arg(required = false)
    VLOMapEditorFragment.Type type;
    @Arg(required = true)
    VLOUser user;

    @Bind(R.id.toolbar)
    Toolbar toolbar;

    @Bind(R.id.clayout_map)
    MapLayout mapLayout;

    @Bind(R.id.clayout_caption)
    CaptionLayout captionLayout;

    @Bind(R.id.scroll_caption)
    ScrollView captionScroll;

    /**
     * Action view of the done menu item, kept so onClick can tell its taps apart by id.
     */
    private View actionbarItemMenu;

    //----------------- Override Android Life Cycle

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_map_editor_caption;
    }

    @Override
    public VLOMapEditorCaptionPresenter createPresenter() {
        return new VLOMapEditorCaptionPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    //----------------- Override BaseFragment Life Cycle

    @Override
    public PageAnimator onCreatePageAnimator() {
        // Only the default type slides horizontally; every other type, including null, slides
        // vertically.
        if(type == VLOMapEditorFragment.Type.VLOMapEditorTypeDefault) {
            return new SlideTransformer();
        } else {
            return new VerticalSlideTransformer();
        }
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        toolbar.setTitle(R.string.menuButton_Location);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_white_24dp);
        toolbar.inflateMenu(R.menu.menu_done);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // With the keyboard hidden it goes back at once; otherwise the back job is handed
                // to captionLayout to run after the keyboard hides, and focus is cleared from the
                // caption edit.
                if(!KeyboardVisibility.isKeyboardVisible(getActivity())) {
                    getOnBackPressedJob().run();
                } else {
                    captionLayout.setJobAfterHideKeyboard(getOnBackPressedJob());
                    captionLayout.clearFocusCaptionEdit();
                }
            }
        });

        // The click listener goes on the item's action view rather than through the menu, so taps
        // arrive in onClick at the end of this class.
        actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
        actionbarItemMenu.setOnClickListener(this);

        //----------------- Set View Listener
        mapLayout.setMapLayoutListener(this);
        captionLayout.setCaptionLayoutListener(this);
        // The edit starts without focus; a touch on the caption scroll area requests it through
        // onCaptionScrollTouched.
        captionLayout.clearFocusCaptionEdit();

        //----------------- Start Data Job
        initWithArgs();

        //----------------- Send Analytics
        VLOAnalyticsManager.sendGAScreen("MapCaptionEditor");
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();
    }

    @Override
    public void onFragmentDeactivated() {
        super.onFragmentDeactivated();
    }

    @Override
    public void onFragmentDestroyed() {
        super.onFragmentDestroyed();
    }

    @Override
    public void onFragmentAnimated(int direction) {
        super.onFragmentAnimated(direction);

        // the map is created once the page has animated in
        if(direction == 1) {
            mapLayout.createMapFragment();
        }
    }

    //-----------------  Event Callback for View
    
    @OnTouch(R.id.scroll_caption)
    public boolean onCaptionScrollTouched(MotionEvent event) {
        // On ACTION_DOWN with the keyboard hidden, focus moves to the caption edit, so touching
        // anywhere in the scroll area starts editing; returning false leaves the event to the
        // ScrollView so it still scrolls.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(!KeyboardVisibility.isKeyboardVisible(getActivity())) {
                    captionLayout.requestFocusCaptionEdit();
                }
                break;
        }
        return false;
    }

    //------------------ VLOMapEditorCaptionView

    @Override
    public void showCaption(String caption) {
        captionLayout.setCaption(caption);
    }

    @Override
    public void moveVLOTimelineFragment(VLOMapLog mapLog) {
        // Same keyboard-first order as the back button: the navigation job is deferred until
        // captionLayout reports the keyboard hidden.
        if(!KeyboardVisibility.isKeyboardVisible(getActivity())) {
            getMoveVLOTimelineFragmentJob(mapLog).run();
        } else {
            captionLayout.setJobAfterHideKeyboard(getMoveVLOTimelineFragmentJob(mapLog));
            captionLayout.clearFocusCaptionEdit();
        }
    }

    //------------------ MapLayoutListener

    @Override
    public void onMapReady() {
        // Without a map log there is no place to mark, so the map stays as created.
        if(mapLog == null) {
            return;
        }
        LatLng coordinates = new LatLng(mapLog.place.coordinates.latitude, mapLog.place.coordinates.longitude);
        // The zoom is cast to int before use, so any fractional part is dropped, e.g. 15.8 becomes
        // 15.
        mapLayout.showSelectedMapMarker(coordinates, (int) mapLog.zoom, mapLog.place.name);
    }

    //------------------ CaptionLayoutListener

    @Override
    public void onCaptionEditTextChanged() {
        // Every text change overwrites the model caption, so the presenter holds the latest text
        // when done is tapped.
        getPresenter().saveCaption(captionLayout.getCaption());
    }

    //------------------ Override Other Function

    public VLOMapEditorCaptionFragment() {}

    /**
     * Only a preset map log is pushed to the presenter, which also shows its caption when that
     * caption is non-null.
     */
    private void initWithArgs() {
        if(mapLog != null) {
            getPresenter().saveVLOMapLog(mapLog);
        }
    }

    private Runnable getMoveVLOTimelineFragmentJob(VLOMapLog mapLog) {
        return () -> {
            // The default type removes any timeline fragment tagged with its simple class name and
            // starts a new one for this travel and user, focused on the log. Other types return
            // the log and the date flag through a MapEditorModeEvent posted 500 ms later, then
            // finish this page.
            if(type == VLOMapEditorFragment.Type.VLOMapEditorTypeDefault) {
                removeFragment(VLOTimelineFragment.class.getSimpleName());
                startFragment(new VLOTimelineFragmentBuilder(travel, user)
                        .log(mapLog)
                        .build());
            } else {
                // Receivers read the log under the UPDATE_LOG key and the date flag under
                // IS_CHANGE_DATE.
                Request request  = new Request();
                request.putExtra("UPDATE_LOG", mapLog);
                request.putExtra("IS_CHANGE_DATE", isChangeDate);
                if(type == VLOMapEditorFragment.Type.VLOMapEditorTypeModification) {
                    VoloApplication.getEventBus().postDelayed(new MapEditorModeEvent(MapEditorModeEvent.Type.MAP_MODIFT, request), 500);
                } else if(type == VLOMapEditorFragment.Type.VLOMapEditorTypeAddToBelow) {
                    VoloApplication.getEventBus().postDelayed(new MapEditorModeEvent(MapEditorModeEvent.Type.MAP_ADD_TO_BELOW, request), 500);
                }
                finish();
            }
        };
    }

    /**
     * Wraps onBackPressed in a Runnable so the same step can run now or after the keyboard hides.
     */
    private Runnable getOnBackPressedJob() {
        return () -> {
            onBackPressed();
        };
    }

    @Override
    public void onClick(View v) {
        // Only the done action view triggers the save; the presenter then normalises the caption
        // and starts the save use case.
        if(v.getId() == actionbarItemMenu.getId()) {
            getPresenter().doneAddMapLog();
        }
    }

}
