/*
 * A FrameLayout wrapper that reports touch gestures to one listener without consuming them. A
 * press calls onTouch and records the start point. A move past SCROLL_THRESHOLD on either axis
 * calls onDrag, and a lift calls onRelease. Each event is then passed on to the normal FrameLayout
 * dispatch, so the child views still receive it.
 */
package com.evdeto.volo.component.widget.map;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.evdeto.volo.component.utility.Utility;

public class TouchableWrapper extends FrameLayout {

    /**
     * Converted with Utility.convertDpToPx on every move check rather than once.
     */
    private static final float SCROLL_THRESHOLD = 12.5f;

    /**
     * Used without a null check on down, move and up events, so it has to be set before the first
     * touch arrives.
     */
    private TouchableWrapper.OnTouchListener onTouchListener;
    private float startX;
    private float startY;

    public TouchableWrapper(Context context) {
        super(context);
    }

    public void setTouchListener(TouchableWrapper.OnTouchListener listener) {

        onTouchListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                onTouchListener.onTouch();

                startX = event.getX();
                startY = event.getY();

                break;
            case MotionEvent.ACTION_MOVE:
                // Each axis is tested separately, and onDrag fires on every qualifying move, not
                // once per gesture. For example, if the threshold converts to 25 px, moves of 30
                // px and then 40 px from the start point each call onDrag.
                if (Math.abs(startX - event.getX()) > Utility.convertDpToPx(getContext(), SCROLL_THRESHOLD) || Math.abs(startY - event.getY()) > Utility.convertDpToPx(getContext(), SCROLL_THRESHOLD)) {

                    onTouchListener.onDrag();
                }

                break;
            case MotionEvent.ACTION_UP:
                onTouchListener.onRelease();

                break;
        }

        // The super call runs for every action, so children get the events whether or not a
        // listener callback ran.
        return super.dispatchTouchEvent(event);
    }

    public interface OnTouchListener {

        void onTouch();
        void onRelease();
        void onDrag();
    }
}
