/*
 * Screen for picking photos from the device's albums, or for taking a new one with the camera. The
 * fragment is the view side and VLOPHAssetsPickerPresenter does the loading: the fragment asks the
 * presenter to build the album list, and the presenter calls back the render, loading-bar and
 * done-button methods. After the forward slide animation ends, the fragment checks storage read
 * permission, starts the load and hands the travel, type and preselected photos to the presenter.
 * Camera and gallery results come back through onActivityResult, and the Type argument decides
 * whether a confirmed selection opens the photo-log editor or is returned to the caller.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.hannesdorfmann.fragmentargs.annotation.Arg;
import com.hannesdorfmann.fragmentargs.annotation.FragmentWithArgs;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragment;
import com.evdeto.volo.app.scene.common.editor.photo_log_editor.VLOPhotoLogEditorFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.gallery.image_crop.VLOImageCropFragmentBuilder;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout.PhotoDirListLayout;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout.PhotoEmptyLayout;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.layout.PhotoListLayout;
import com.evdeto.volo.component.analytics.VLOAnalyticsManager;
import com.evdeto.volo.component.layout.progress.ProgressBarLayout;
import com.evdeto.volo.repository.data.model.VLOLog;
import com.evdeto.volo.repository.data.model.VLOPhotoLog;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lib.amoeba.bootstrap.library.app.ui.BaseFragment;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.PageAnimator;
import lib.amoeba.bootstrap.library.xlib.fragment.animator.VerticalSlideTransformer;
import lib.amoeba.bootstrap.library.xlib.fragment.app.Request;

@FragmentWithArgs
public class VLOPHAssetsPickerFragment extends BaseFragment<VLOPHAssetsPickerView, VLOPHAssetsPickerPresenter>
        implements VLOPHAssetsPickerView, View.OnClickListener, PhotoEmptyLayout.PhotoEmptyLayoutListener,
                PhotoListLayout.PhotoListLayoutListener, PhotoDirListLayout.PhotoDirListLayoutListener,
                ActivityCompat.OnRequestPermissionsResultCallback {

    /**
     * Selection mode. MULTIPLE and MULTIPLE_MORE get a done button. When the selection is
     * confirmed, MULTIPLE opens the photo-log editor and MULTIPLE_MORE returns the list as a
     * result, while SINGLE takes neither branch in movePhotoLogEditorFragment.
     */
    public enum Type {
        PH_ASSETS_PICKER_SINGLE, PH_ASSETS_PICKER_MULTIPLE, PH_ASSETS_PICKER_MULTIPLE_MORE
    }

    /**
     * Result key under which MULTIPLE_MORE mode returns the selected PhotoItem list to the caller.
     */
    public static final String EXTRA_SELECTED_DATE = "EXTRA_SELECTED_DATE";
    /**
     * onActivityResult tells the three launched activities apart by these request codes. NONE is
     * the idle value of the requestCode field, and only the empty-screen camera path ever changes
     * that field.
     */
    private static final int INTENT_EMPTY_CAMERA_REQUEST_CODE = 2;
    private static final int INTENT_GALLERY_REQUEST_CODE = 3;
    private static final int INTENT_CAMERA_REQUEST_CODE = 1;
    private static final int INTENT_REQUESTCODE_NONE = -1;
    /**
     * Folder name under external storage where runCamera writes captures. After a capture, the
     * same name is given to the presenter as the album to select.
     */
    private final String photoSaveDir = "Volo";

    /**
     * Has the same value as INTENT_CAMERA_REQUEST_CODE, but its answer arrives in
     * onRequestPermissionsResult rather than onActivityResult, so the two never meet in one
     * switch.
     */
    private static final int REQUEST_PERMISSION = 1;
    //path of captured image
    private Uri mImageCaptureUri;

    /**
     * Set when a capture started from the empty screen succeeds. The next renderPhotoDateItemList
     * reads it and resets it, so saveEmptyCameraPhotoItemMode runs exactly once per such capture.
     */
    private int requestCode = INTENT_REQUESTCODE_NONE;

    @Bind(R.id.toolbar) Toolbar toolbar;
    @Bind(R.id.toolbar_title) TextView txtTitle;
    @Bind(R.id.clayout_photo_empty) PhotoEmptyLayout photoEmptyLayout;
    @Bind(R.id.clayout_photo_list) PhotoListLayout photoListLayout;
    @Bind(R.id.clayout_photo_dir_list) PhotoDirListLayout photoDirListLayout;
    @Bind(R.id.clayout_progress_bar) ProgressBarLayout progressBarLayout;

    /**
     * Action view of the done menu item. It is assigned only in the MULTIPLE modes and stays null
     * otherwise.
     */
    private View actionbarItemMenu;

    /**
     * Optional arguments that VLOPHAssetsPickerFragmentBuilder.injectArguments fills from bundle
     * keys of the same names. An argument that was never set stays null.
     */
    @Arg(required = false) Type type;
    @Arg(required = false) ArrayList<PhotoItem> selectedPhotoItemList;
    @Arg(required = false) VLOLog lastLog;
    @Arg(required = false) VLOPhotoLog photoLog;
    @Arg(required = false) VLOPhotoLogEditorFragment.Type photoEditorType;
    @Arg(required = false) VLOUser user;
    @Arg(required = false) VLOTravel travel;

    /**
     * isPhotoLoaded turns true once the first album load has been started. isPhotoAdded tells the
     * next onFragmentActivated to skip its reload, and that method clears it after each
     * activation.
     */
    private boolean isPhotoLoaded;
    private boolean isPhotoAdded;

    @Override
    protected int getLayoutRes() {
        return R.layout.fragment_ph_assets_picker;
    }

    @Override
    public VLOPHAssetsPickerPresenter createPresenter() {
        return new VLOPHAssetsPickerPresenter();
    }

    @Override
    public void onFragmentResult(int requestCode, int resultCode, Request data) {
        super.onFragmentResult(requestCode, resultCode, data);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public PageAnimator onCreatePageAnimator() {
        return new VerticalSlideTransformer();
    }

    /**
     * Only RESULT_OK is handled. A cancelled camera or picker leaves every field as it was,
     * including mImageCaptureUri from the last runCamera.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == INTENT_CAMERA_REQUEST_CODE) {
                // Stops the activation that follows this return from resetting and rebuilding the
                // album list.
                isPhotoAdded = true;
                // 카메라로 찍은 사진 처리
                Uri resultUri;
                // runCamera passed an output file, so the photo sits at mImageCaptureUri. The
                // intent's data is read only when no such URI was recorded.
                if (mImageCaptureUri != null) {
                    resultUri = mImageCaptureUri;
                } else {
                    resultUri = data.getData();
                }
                getPresenter().savePhotoItem(resultUri);
                // Selects the capture folder as the current album, using the same name that
                // runCamera wrote into.
                getPresenter().saveSelecedPhotoDateItemPostion(photoSaveDir);

            } else if (requestCode == INTENT_EMPTY_CAMERA_REQUEST_CODE) {
                // A photo taken from the empty screen may mean that albums now exist, so the empty
                // layout is hidden and the album list is built. The stored request code switches
                // the presenter into empty-camera mode on the next album render.
                photoEmptyLayout.setVisibility(View.GONE);
                getPresenter().createPhotoDirItemList();
                this.requestCode = INTENT_EMPTY_CAMERA_REQUEST_CODE;
            } else if (requestCode == INTENT_GALLERY_REQUEST_CODE) {
                // This is the fallback after permission was denied. The picked URI is saved and
                // the selection is prepared at once, without an album list ever being shown.
                Uri resultUri = data.getData();
                getPresenter().saveGalleryPhotoItem(resultUri);
                getPresenter().prepareSelectedDataPhotoItemList();
            }
        }
    }

    @Override
    public void onFragmentViewCreated() {
        super.onFragmentViewCreated();

        txtTitle.setText(R.string.title_album);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.ic_close_white_24dp);

        txtTitle.setOnClickListener(this);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Only the multiple modes inflate the done menu. Its button starts disabled until the
        // presenter calls enableActionDone, and in SINGLE mode no menu is added.
        switch (type) {
            case PH_ASSETS_PICKER_MULTIPLE:
            case PH_ASSETS_PICKER_MULTIPLE_MORE:
                toolbar.inflateMenu(R.menu.menu_done);
                actionbarItemMenu = toolbar.getMenu().findItem(R.id.action_done).getActionView();
                actionbarItemMenu.setOnClickListener(this);
                actionbarItemMenu.setEnabled(false);
                break;
        }


        photoEmptyLayout.setPhotoEmptyLayoutListener(this);
        photoListLayout.initPhotoList(type);
        photoListLayout.setPhotoListLayoutListener(this);
        photoDirListLayout.setPhotoDirListLayoutListener(this);

        // GA Screen Tracker 보내기, GA 대시보드 화면에 적용
        VLOAnalyticsManager.sendGAScreen("PhotoAlbum");
    }

    @Override
    public void onFragmentAnimated(int direction) {
        super.onFragmentAnimated(direction);

        // forward page animation finished
        if (direction == 1) {

            // With permission, the albums load now. Without it, the request dialog opens and
            // loading moves to onRequestPermissionsResult. initWithArgs runs in both branches,
            // after the load call.
            if (checkPermmission()) {
                getPresenter().createPhotoDirItemList();
                isPhotoLoaded = true;
            } else {
                requestPermmission();
            }
            initWithArgs();
        }
    }

    @Override
    public void onFragmentActivated() {
        super.onFragmentActivated();

        // Every activation after the first load resets and rebuilds the album list. The rebuild is
        // skipped once when isPhotoAdded was set by a camera result or a permission grant.
        if (isPhotoLoaded) {
            if (!isPhotoAdded) {
                getPresenter().resetPhotoDirItemList();
                getPresenter().createPhotoDirItemList();
            }
        }

        // Cleared on every activation, so the skip applies only to the activation that immediately
        // follows.
        isPhotoAdded = false;
    }

    @Override
    public void onClick(View v) {

        // Tapping the title toggles the album dropdown, and the dropdown's items are loaded each
        // time it opens.
        if (v.getId() == R.id.toolbar_title) {

            if (photoDirListLayout.getVisibility() == View.GONE) {
                showPhotoDirContainer();

                getPresenter().loadPhotoDirItemList();

            } else {
                hidePhotoDirContainer();
            }
        } else if (v.getId() == actionbarItemMenu.getId()) {
            // Disabled before the presenter is asked to prepare the selection, so a second tap
            // cannot start that work twice; a disabled view gets no clicks.
            actionbarItemMenu.setEnabled(false);
            getPresenter().prepareSelectedDataPhotoItemList();
        }
    }

    @Override
    public void showLoadingBar() {
        progressBarLayout.show();
    }

    @Override
    public void hideLoadingBar() {
        progressBarLayout.hide();
    }

    @Override
    public void enableActionDone() {
        actionbarItemMenu.setEnabled(true);
    }

    @Override
    public void disableActionDone() {
        actionbarItemMenu.setEnabled(false);
    }

    @Override
    public void renderPhotoDirItemList(List<PhotoDirItem> photoDirItemList) {
        photoDirListLayout.setPhotoDirItemList(photoDirItemList);
    }

    /**
     * Called by the presenter and also directly by onPhotoDirItemClicked. It titles the screen
     * with the album name and shows the album's date items in the list.
     */
    @Override
    public void renderPhotoDateItemList(PhotoDirItem photoDirItem) {
        // Only the first render after an empty-screen capture enters this branch.
        if (requestCode == INTENT_EMPTY_CAMERA_REQUEST_CODE) {
            //인텐트로 부터 돌아왔을 때 requestCode 원상 복귀
            requestCode = INTENT_REQUESTCODE_NONE;

            getPresenter().saveEmptyCameraPhotoItemMode();
        }

        changeTitleBar(photoDirItem.getDirName());

        photoListLayout.setPhotoDateItemList(photoDirItem.getPhotoDateItemList());
    }

    @Override
    public void refreshPhotoDateItemList() {
        photoListLayout.refreshPhotoList();
    }

    /**
     * The casts to ArrayList need the presenter to pass an ArrayList, since any other List type
     * would throw ClassCastException. MULTIPLE opens the editor with the editor arguments this
     * fragment received, MULTIPLE_MORE returns the list under EXTRA_SELECTED_DATE and closes, and
     * SINGLE does nothing here.
     */
    @Override
    public void movePhotoLogEditorFragment(List<PhotoItem> selectedPhotoItemList) {
        switch (type) {
            case PH_ASSETS_PICKER_MULTIPLE:
                startFragment(new VLOPhotoLogEditorFragmentBuilder(travel, user)
                        .selectedPhotoItemList((ArrayList<PhotoItem>) selectedPhotoItemList)
                        .type(photoEditorType)
                        .lastLog(lastLog)
                        .photoLog(photoLog)
                        .build());

                break;
            case PH_ASSETS_PICKER_MULTIPLE_MORE:
                Request result = new Request();
                result.putExtra(EXTRA_SELECTED_DATE, (ArrayList<PhotoItem>) selectedPhotoItemList);
                setResult(Activity.RESULT_OK, result);
                finish();
                break;
        }
    }

    @Override
    public void moveImageCropFragment(String imagePath) {
        startFragment(new VLOImageCropFragmentBuilder().imagePath(imagePath).build());
    }

    /**
     * Creates the capture folder if it is missing, then names the file volo_<current millis>.jpg
     * so that captures in the same folder differ by time. The URI is kept in mImageCaptureUri
     * because the camera writes to EXTRA_OUTPUT and onActivityResult reads the photo from that
     * field.
     */
    @Override
    public void runCamera() {
        Storage storage = SimpleStorage.getExternalStorage();
        if (!storage.isDirectoryExists(photoSaveDir)) {
            storage.createDirectory(photoSaveDir);
        }

        String path = Environment.getExternalStorageDirectory() + "/" + photoSaveDir;

        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        String url = "volo_" + String.valueOf(System.currentTimeMillis()) + ".jpg";
        mImageCaptureUri = Uri.fromFile(new File(path, url));
        intent.putExtra(MediaStore.EXTRA_OUTPUT, mImageCaptureUri);
        startActivityForResult(intent, INTENT_CAMERA_REQUEST_CODE);

    }

    @Override
    public void showPhotoEmpty() {
        photoEmptyLayout.setVisibility(View.VISIBLE);
    }

    /**
     * Closes the dropdown, records the album name with the presenter and renders the album
     * directly, without a round trip through the presenter.
     */
    @Override
    public void onPhotoDirItemClicked(PhotoDirItem photoDirItem) {
        hidePhotoDirContainer();
        changeTitleBar(photoDirItem.getDirName());

        getPresenter().saveSelecedPhotoDateItemPostion(photoDirItem.getDirName());

        renderPhotoDateItemList(photoDirItem);
    }

    /**
     * No EXTRA_OUTPUT is given here, so the camera app chooses where to save. The result is
     * handled only by rebuilding the album list, not by reading a URI.
     */
    @Override
    public void onCameraLayoutClicked() {
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        startActivityForResult(intent, INTENT_EMPTY_CAMERA_REQUEST_CODE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        // Stays true for any other request code, so loading goes ahead in that case.
        boolean isSuccess = true;

        switch (requestCode) {
            case REQUEST_PERMISSION:
                // An empty result array counts as a denial, and a single denied entry also fails
                // the whole request.
                isSuccess = grantResults.length > 0;
                for (int i = 0; i < grantResults.length; i++) {
                    if (grantResults[i] != PackageManager.PERMISSION_GRANTED) {
                        isSuccess = false;
                    }
                }
                break;
        }

        if (isSuccess) {
            getPresenter().createPhotoDirItemList();
            isPhotoLoaded = true;
            // The page is activated again right after the permission dialog; that activation must
            // not start a second load.
            isPhotoAdded = true;
        } else {
            // without storage permission, fall back to the system picker
            Intent intent = new Intent(Intent.ACTION_PICK);
            // The picker returns one image URI, which the INTENT_GALLERY_REQUEST_CODE branch of
            // onActivityResult handles.
            intent.setType("vnd.android.cursor.dir/image");
            intent.setData(MediaStore.Images.Media.EXTERNAL_CONTENT_URI);

            startActivityForResult(intent, INTENT_GALLERY_REQUEST_CODE);
        }
    }

    /**
     * Forwards only non-null arguments, so an optional argument that was never set does not
     * overwrite what the presenter already holds.
     */
    private void initWithArgs() {
        if (travel != null) {
            getPresenter().saveVLOTravel(travel);
        }

        if (type != null) {
            getPresenter().saveType(type);
        }

        if (selectedPhotoItemList != null) {
            //선택했던 사진 정보 저장
            getPresenter().saveSelectedPhotoItemList(selectedPhotoItemList);
        }
    }

    private void showPhotoDirContainer() {
        photoDirListLayout.setVisibility(View.VISIBLE);
    }

    private void hidePhotoDirContainer() {
        photoDirListLayout.setVisibility(View.GONE);
    }

    /**
     * Used both when an album is tapped and when the presenter renders one, so the title names the
     * album that is shown.
     */
    private void changeTitleBar(String title) {
        txtTitle.setVisibility(View.VISIBLE);
        txtTitle.setText(title);
    }

    /**
     * ContextCompat also works on versions before runtime permissions, where the answer depends
     * only on the manifest.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private boolean checkPermmission() {

        int storagePermissionCheck =
                ContextCompat.checkSelfPermission(getContext(),
                        Manifest.permission.READ_EXTERNAL_STORAGE);

        if (storagePermissionCheck != PackageManager.PERMISSION_GRANTED) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * The answer arrives in this fragment's onRequestPermissionsResult under REQUEST_PERMISSION.
     */
    private void requestPermmission() {
        requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                REQUEST_PERMISSION);
    }
}
