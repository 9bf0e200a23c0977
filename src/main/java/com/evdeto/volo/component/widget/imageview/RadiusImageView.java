/*
 * Rounds the corners by clipping rather than by reshaping the bitmap: setRadius converts dp to
 * pixels once and stores the result, and onDraw builds a rounded rectangle over the view's current
 * bounds, clips the canvas to it and lets ImageView draw inside. The path and rectangle are reused
 * on every draw, so onDraw allocates nothing.
 */
package com.evdeto.volo.component.widget.imageview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evdeto.volo.component.utility.Utility;

/**
 * 모서리가 둥근 ImageView. setRadius 의 값은 dp 이며, 그리는 내용 전체를 둥근 사각형으로 자른다.
 * 반지름이 0 이면 일반 ImageView 와 같다.
 */
public class RadiusImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF clipRect = new RectF();

    private float radiusPx;

    public RadiusImageView(Context context) {
        super(context);
    }

    public RadiusImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RadiusImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * @param radius 모서리 반지름 (dp)
     */
    public void setRadius(float radius) {
        float px = Utility.convertDpToPx(getContext(), radius);
        // Comparing pixels skips the redraw when the same radius is set again, e.g. on each list
        // bind.
        if (px != radiusPx) {
            radiusPx = px;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // A negative radius also falls back to plain drawing.
        if (radiusPx <= 0f) {
            super.onDraw(canvas);
            return;
        }

        // Rebuilt on every draw so the clip follows size changes without a layout hook.
        clipRect.set(0, 0, getWidth(), getHeight());
        clipPath.reset();
        clipPath.addRoundRect(clipRect, radiusPx, radiusPx, Path.Direction.CW);

        // Restoring to the saved count removes the clip, so nothing drawn afterwards on this
        // canvas is rounded.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
