/*
 * Bottom bar of the travel add screen, holding a tag button with a count, a camera button and a
 * date on/off toggle. Taps arrive through the @OnClick handlers and become calls on the
 * BottomBarLayoutListener. The date toggle keeps its state in the image button's selected flag.
 * The listener must be set through setBottomBarLayoutListener before any tap, because the handlers
 * call it directly.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseFrameLayout;

public class BottomInfoLayout extends BaseFrameLayout implements BottomInfoInterface {

    /**
     * These fields are package-private so the view binder in this package can assign them.
     */
    @Bind(R.id.text_tag_count)
    TextView tagCountText;

    @Bind(R.id.btn_tag)
    TextView tagBtn;

    @Bind(R.id.ct_tag)
    View ctTag;

    @Bind(R.id.btn_camera)
    TextView cameraBtn;

    @Bind(R.id.txt_use_date)
    ImageButton dateOnOffBtn;

    @Bind(R.id.ct_use_date)
    View ctUseDate;

    private BottomBarLayoutListener listener;

    public BottomInfoLayout(Context context) {
        super(context);
    }

    public BottomInfoLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_travel_list_add_bottom_bar;
    }

    @OnClick(R.id.ct_tag)
    public void onTagBtnClicked() {
        listener.onTagBtnClicked();
    }

    @OnClick(R.id.btn_camera)
    public void onCameraBtnClicked() {
        listener.onCameraBtnClicked();
    }

    @OnClick(R.id.ct_use_date)
    public void onDateBtnOnOffClicked() {
        // Flips the toggle first, so isSelected below reports the new state. For example, a tap
        // while off switches to the on image and passes true.
        if (dateOnOffBtn.isSelected()) {
            changeDateRecordBgOff();
        } else {
            changeDateRecordBgOn();
        }

        listener.onDateBtnOnOffClicked(dateOnOffBtn.isSelected());
    }

    @Override
    public void initBottomInfoLayout() {

    }

    /**
     * The image and the selected flag change together, and the selected flag is what
     * onDateBtnOnOffClicked reads back.
     */
    @Override
    public void changeDateRecordBgOn() {
        dateOnOffBtn.setImageResource(R.drawable.btn_date_on);
        dateOnOffBtn.setSelected(true);
    }

    @Override
    public void changeDateRecordBgOff() {
        dateOnOffBtn.setImageResource(R.drawable.btn_date_off);
        dateOnOffBtn.setSelected(false);
    }

    @Override
    public void changeTagCountText(int count) {
        // A count of 0 shows the plain tag icon and any other count shows the alternate one. For
        // example, 3 shows "3" next to ic_story_tag_p_16dp.
        if (count == 0) {
            tagBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_story_tag_16dp, 0, 0, 0);
        } else {
            tagBtn.setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_story_tag_p_16dp, 0, 0, 0);
        }
        tagCountText.setText(String.valueOf(count));
    }

    public void setBottomBarLayoutListener(BottomBarLayoutListener l) {
        listener = l;
    }

    /**
     * isOn is the toggle state after the tap has been applied.
     */
    public interface BottomBarLayoutListener {
        void onTagBtnClicked();
        void onCameraBtnClicked();
        void onDateBtnOnOffClicked(boolean isOn);
    }
}
