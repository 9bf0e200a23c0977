package com.evdeto.volo.component.widget.map;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.maps.SupportMapFragment;

/**
 * SupportMapFragment whose map view is wrapped in a TouchableWrapper, so touch, drag and release
 * on the map can be observed (MapStateListener uses them). The listener may be set before or after
 * the view is created.
 */
public class TouchableMapFragment extends SupportMapFragment {

    private TouchableWrapper touchView;
    private TouchableWrapper.OnTouchListener touchListener;

    public TouchableMapFragment() {
        super();
    }

    public static TouchableMapFragment newInstance() {
        return new TouchableMapFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View mapView = super.onCreateView(inflater, container, savedInstanceState);

        touchView = new TouchableWrapper(getActivity());
        // TouchableWrapper calls its listener without a null check, so it always gets this
        // forwarding listener; the real one may arrive later.
        touchView.setTouchListener(new TouchableWrapper.OnTouchListener() {
            @Override
            public void onTouch() {
                if (touchListener != null) touchListener.onTouch();
            }

            @Override
            public void onRelease() {
                if (touchListener != null) touchListener.onRelease();
            }

            @Override
            public void onDrag() {
                if (touchListener != null) touchListener.onDrag();
            }
        });

        if (mapView != null) {
            touchView.addView(mapView);
        }

        return touchView;
    }

    public void setTouchListener(TouchableWrapper.OnTouchListener listener) {
        this.touchListener = listener;
    }
}
