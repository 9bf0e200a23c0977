/*
 * Operations on the cover title editor: setup, text selection and focus, jobs run after the
 * keyboard shows or hides, and filling the title for a VLOTravelListAddFragment.Type with a trip
 * count.
 */
package com.evdeto.volo.app.scene.main.write_travel.travel_list_add.layout;

import com.evdeto.volo.app.scene.main.write_travel.travel_list_add.VLOTravelListAddFragment;

public interface CoverTitleInterface {

    void initCoverTitleLayout();

    void selectTextCoverTitleEdit();

    void requestFocusCoverTitleEdit();

    void clearFocusCoverTitleEdit();

    void setJobAfterShowKeyboard(Runnable job);

    void setJobAfterHideKeyboard(Runnable job);

    void setCoverTitle(String text, VLOTravelListAddFragment.Type type, int tripCount);
}
