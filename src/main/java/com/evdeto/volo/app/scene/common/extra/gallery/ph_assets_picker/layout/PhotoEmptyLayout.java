/*
 * Shows today's date and a camera area, and reports taps on the camera area to an optional
 * listener. After inflation it formats the current date with DATE_FORMAT_TYPE_NONE_YEAR into the
 * selectedCalendar text view. The binder routes clicks on the camera view to
 * onCameraLayoutClicked, which forwards them only when a PhotoEmptyLayoutListener has been set.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.evdeto.volo.R;

import lib.amoeba.bootstrap.library.app.ui.BaseRelativeLayout;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

public class PhotoEmptyLayout extends BaseRelativeLayout implements PhotoEmptyInterface {

    public interface PhotoEmptyLayoutListener {

        void onCameraLayoutClicked();
    }

    /**
     * This is a Joda-Time pattern giving the month without zero padding, a two-digit day and the
     * short weekday name in the default locale, with no year.
     */
    private static final String DATE_FORMAT_TYPE_NONE_YEAR = "M월 dd일 E";

    @Bind(R.id.text_selected_calendar)
    TextView selectedCalendar;

    private PhotoEmptyLayoutListener listener;

    public PhotoEmptyLayout(Context context) {
        super(context);
    }

    public PhotoEmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        DateTime today = new DateTime();
        selectedCalendar.setText(today.toString(DateTimeFormat.forPattern(DATE_FORMAT_TYPE_NONE_YEAR)));
    }



    @Override
    protected int getLayoutRes() {
        return R.layout.layout_photo_empty;
    }

    @OnClick(R.id.rlayout_camera)
    public void onCameraLayoutClicked() {
        if (listener != null) {
            listener.onCameraLayoutClicked();
        }
    }

    @Override
    public void initPhotoEmpty() {

    }

    public void setPhotoEmptyLayoutListener(PhotoEmptyLayoutListener listener) {
        this.listener = listener;
    }

}
