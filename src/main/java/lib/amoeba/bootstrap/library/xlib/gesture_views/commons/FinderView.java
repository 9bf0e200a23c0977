package lib.amoeba.bootstrap.library.xlib.gesture_views.commons;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Crop finder overlay: darkens everything outside the movement area of the attached gesture
 * Settings and draws its border. The drawing is GestureViews' own FinderView (setSettings,
 * setRounded, setBorderColor, update); this class gives it the package the app's layouts name.
 */
public class FinderView extends com.alexvasilkov.gestures.commons.FinderView {

    public FinderView(Context context) {
        super(context);
    }

    public FinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
