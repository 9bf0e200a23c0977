/*
 * A relative layout that holds a menu button and an icon, which callers show or hide together, and
 * that reports menu-button clicks to a registered listener. A click reaches onEditorMenuBtnClicked
 * through the bound click handler. That method checks the current mode and forwards the click to
 * the listener when one is set. The listener is optional, so clicks that arrive before
 * setFloatingMoreBtnLayoutListener is called are dropped silently.
 */
package com.evdeto.volo.app.scene.common.timeline.timeline.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;
import com.evdeto.volo.component.utility.ClickGuard;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

public class FloatingBtnLayout extends BaseRelativeLayout implements FloatingBtnInterface {

    public enum Type {
        MENU_EDIT_MODE
    }

    @Bind(R.id.btn_menu)    Button menuBtn;
    @Bind(R.id.img_icon)    ImageView iconImg;

    private FloatingMenuBtnLayoutListener listener;
    /**
     * Starts as MENU_EDIT_MODE, and changeEditMenuMode sets it to that same value; since the enum
     * has only this one constant, the switch in the click handler always takes the edit branch.
     */
    private Type modeType = Type.MENU_EDIT_MODE;

    public interface FloatingMenuBtnLayoutListener {
        void onEditorMenuBtnClicked();
    }

    public FloatingBtnLayout(Context context) {super(context);}

    public FloatingBtnLayout(Context context, AttributeSet attrs) {super(context, attrs);}

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Hands the menu button to ClickGuard once inflation has finished, which requires menuBtn
        // to be set by this point.
        ClickGuard.guard(menuBtn);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_floating_btn;
    }

    /**
     * @Brief Click The Menu Button
     * In menu edit mode, notifies the listener that the editor menu button was clicked.
     */
    @OnClick(R.id.btn_menu)
    public void onEditorMenuBtnClicked() {
        // Only MENU_EDIT_MODE forwards to the listener; a new Type constant would do nothing on
        // click until it gets its own case here.
        switch (modeType) {
            case MENU_EDIT_MODE:
                if(listener != null) listener.onEditorMenuBtnClicked();
                break;
        }
    }

    @Override
    public void hideFloatingMenuBtn() {
        // GONE rather than INVISIBLE, so the button and the icon give up their layout space while
        // they are hidden.
        menuBtn.setVisibility(View.GONE);
        iconImg.setVisibility(View.GONE);
    }

    @Override
    public void showFloatingMenuBtn() {
        menuBtn.setVisibility(View.VISIBLE);
        iconImg.setVisibility(View.VISIBLE);
    }

    @Override
    public void changeEditMenuMode() {
        modeType = Type.MENU_EDIT_MODE;
    }

    /**
     * @Brief Set FloatingMenuBtnLayoutListener
     * @param listener FloatingMenuBtnLayoutListener
     */
    public void setFloatingMoreBtnLayoutListener(FloatingMenuBtnLayoutListener listener) {
        this.listener = listener;
    }
}
