/*
 * Declares one initialization hook, initPhotoEmpty, for the empty-photo view.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout;

public interface PhotoEmptyInterface {

    void initPhotoEmpty();
}
