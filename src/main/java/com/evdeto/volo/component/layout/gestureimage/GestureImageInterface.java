/*
 * Declares the crop view's operations: set how the image fits, size the crop window, load an image
 * from a path, and crop what is shown.
 */
package com.evdeto.volo.component.layout.gestureimage;

import com.alexvasilkov.gestures.Settings;

public interface GestureImageInterface {

    void initGestureImageLayout(Settings.Fit fit);

    void updateMovementArea(int MovementAreaWidth, int MovementAreaHeight);

    void changeImage(String imagePath);

    void cropImage();

}
