/*
 * Shows stickers as a paged set of cells with a page indicator, using a VerticalSlideTransformer
 * as its page animator. The type argument comes from the arguments bundle written by the generated
 * builder. The pager and indicator fields are filled by the generated view binder. When the base
 * class reports the view as created, setAdapter builds the pager adapter from the type and keeps
 * the indicator in step with the selected page. Most of the lifecycle overrides only delegate to
 * BaseFragment.
 */
package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker.adapter.StickerPickerCellAdapter;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker_cell.VLOTextEditorStickerPickerCellView;
import com.evdeto.volo.component.layout.indicator.IndicatorLayout;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOTextEditorStickerPickerFragment extends BaseFragment<VLOTextEditorStickerPickerView, VLOTextEditorStickerPickerPresenter> implements VLOTextEditorStickerPickerCellView {

    /**
     * Cell indices 0 and 1; setAdapter hands STICKER_GUILLAUNME_CELL to the adapter.
     */
    public static final int STICKER_GUILLAUNME_CELL = 0;
    public static final int STICKER_PAOLO_CELL = 1;

    /**===========================================================================================*
     * VLOTextEditorStickerPickerFragment Initializing
     *===========================================================================================*/
    @Arg
    int type;

    /**
     * Filled by the generated ViewBinder from views found by id; they are null before binding and
     * after unbind, so setAdapter must run while they are bound.
     */
    @Bind(R.id.vpager_sticker_picker_cell)          ViewPager stickerPickerCellVpager;
    @Bind(R.id.clayout_indicator)                   IndicatorLayout indicatorLayout;

    /**
     * Created anew on each setAdapter call and given the child fragment manager, so any fragments
     * it creates are nested in this one.
     */
    private StickerPickerCellAdapter stickerPickerCellAdapter;


    /**===========================================================================================*
     * Creates
     *===========================================================================================*/
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_text_editor_sticker_picker;
    }

    @Override
    public VLOTextEditorStickerPickerPresenter createPresenter() {
        return new VLOTextEditorStickerPickerPresenter();
    }


    /**===========================================================================================*
     * Fragment LifeCycle
     *===========================================================================================*/
    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request request) {
        super.onFragmentResult(requestCode, resultCode, request);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    @Override
    public void onFragmentViewCreated() {
        // Runs after super so the base class finishes its own view setup before the pager fields
        // are used.
        super.onFragmentViewCreated();

        setAdapter();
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
    public void onFragmentAnimated(int animType) {
        super.onFragmentAnimated(animType);
    }

    /**===========================================================================================*
     * Sticker Pager
     *===========================================================================================*/
    public void setAdapter() {
        // The adapter receives the injected sticker type, STICKER_GUILLAUNME_CELL (0) and 3, so
        // type must already be set from the arguments.
        stickerPickerCellAdapter = new StickerPickerCellAdapter(getChildFragmentManager(), type, STICKER_GUILLAUNME_CELL, 3);

        // Keeps two pages on each side of the current one alive: with the pager at page 0, pages 1
        // and 2 stay created while the user swipes.
        stickerPickerCellVpager.setOffscreenPageLimit(2);
        stickerPickerCellVpager.setAdapter(stickerPickerCellAdapter);
        stickerPickerCellVpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The indicator mirrors the selected position, so swiping to page 2 moves it to
                // position 2; the pager is then set to the same page without animation.
                indicatorLayout.setIndicatorPosition(position);
                stickerPickerCellVpager.setCurrentItem(position, false);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
