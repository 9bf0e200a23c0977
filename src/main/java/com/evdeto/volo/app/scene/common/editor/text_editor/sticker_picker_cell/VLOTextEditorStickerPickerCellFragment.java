package com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker_cell;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker.VLOTextEditorStickerPickerPresenter;
import com.evdeto.volo.app.scene.common.editor.text_editor.sticker_picker.VLOTextEditorStickerPickerView;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.adapter.StickerPickerAdapter;
import com.evdeto.volo.app.scene.common.editor.text_editor.text_editor.event.SelectStickerEvent;
import com.evdeto.volo.component.utility.Utility;

import java.util.Locale;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

/**
 * One page of the sticker picker: a grid of STICKER_ROWS x STICKER_COLUMNS stickers of the set
 * `type` (StickerPickerAdapter.STICKER_PICKER_GUILLAUNME or STICKER_PICKER_PAOLO), page `cell`.
 * A sticker's name is also its drawable name: "sticker_guillaunme_NN" or "sticker_paolo_NN", NN
 * counted from 01 across the pages (three pages of four: 01..12). Tapping a sticker posts SelectStickerEvent with that name, which the
 * text editor's presenter receives. Like the picker page that holds it, it uses the picker's
 * (stateless) presenter.
 */
@FragmentWithArgs
public class VLOTextEditorStickerPickerCellFragment extends BaseFragment<VLOTextEditorStickerPickerView, VLOTextEditorStickerPickerPresenter>
        implements VLOTextEditorStickerPickerView, VLOTextEditorStickerPickerCellView, View.OnClickListener {

    public static final int STICKER_ROWS = 2;
    public static final int STICKER_COLUMNS = 2;
    public static final int STICKERS_PER_CELL = STICKER_ROWS * STICKER_COLUMNS;

    private static final String STICKER_NAME_FORMAT_GUILLAUNME = "sticker_guillaunme_%02d";
    private static final String STICKER_NAME_FORMAT_PAOLO = "sticker_paolo_%02d";
    private static final String RESOURCE_TYPE_DRAWABLE = "drawable";
    private static final int STICKER_PADDING_DP = 6;

    /**
     * Page index within the set, from 0.
     */
    @Arg
    int cell;

    /**
     * Sticker set, as the pages of StickerPickerAdapter.
     */
    @Arg
    int type;

    @Bind(R.id.llayout_sticker_picker_cell_grid) LinearLayout stickerGridLayout;

    /*
    region :: Creates
     */
    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Here rather than in onFragmentViewCreated: this page lives in a child ViewPager, and
        // onViewCreated runs for every created view.
        renderStickers();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_text_editor_sticker_picker_cell;
    }

    @Override
    public VLOTextEditorStickerPickerPresenter createPresenter() {
        return new VLOTextEditorStickerPickerPresenter();
    }
    /*
    endregion
     */

    /*
    region :: Fragment LifeCycle
     */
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
        super.onFragmentViewCreated();
    }
    /*
    endregion
     */

    /*
    region :: Sticker Grid
     */
    @Override
    public void onClick(View v) {
        Object name = v.getTag();
        if (name instanceof String) {
            VoloApplication.getEventBus().post(new SelectStickerEvent(SelectStickerEvent.Type.SELECT_STICKER, (String) name));
        }
    }

    /**
     * The name of the sticker at index (0 .. STICKERS_PER_CELL - 1) of this page.
     */
    public String getStickerName(int index) {
        int number = cell * STICKERS_PER_CELL + index + 1;
        String format = (type == StickerPickerAdapter.STICKER_PICKER_PAOLO) ? STICKER_NAME_FORMAT_PAOLO : STICKER_NAME_FORMAT_GUILLAUNME;
        return String.format(Locale.US, format, number);
    }

    private void renderStickers() {
        // Built once per view; a recreated view starts from an empty grid.
        stickerGridLayout.removeAllViews();

        int padding = Utility.convertDpToPx(getContext(), STICKER_PADDING_DP);

        for (int row = 0; row < STICKER_ROWS; row++) {
            LinearLayout rowLayout = new LinearLayout(getContext());
            rowLayout.setOrientation(LinearLayout.HORIZONTAL);
            rowLayout.setGravity(Gravity.CENTER);
            stickerGridLayout.addView(rowLayout, new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

            for (int column = 0; column < STICKER_COLUMNS; column++) {
                String stickerName = getStickerName(row * STICKER_COLUMNS + column);

                ImageView stickerImage = new ImageView(getContext());
                stickerImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
                stickerImage.setPadding(padding, padding, padding, padding);
                stickerImage.setImageResource(Utility.getResID(getContext(), RESOURCE_TYPE_DRAWABLE, stickerName));
                stickerImage.setContentDescription(stickerName);
                stickerImage.setTag(stickerName);
                stickerImage.setOnClickListener(this);

                rowLayout.addView(stickerImage, new LinearLayout.LayoutParams(
                        0, LinearLayout.LayoutParams.MATCH_PARENT, 1f));
            }
        }
    }
    /*
    endregion
     */
}
