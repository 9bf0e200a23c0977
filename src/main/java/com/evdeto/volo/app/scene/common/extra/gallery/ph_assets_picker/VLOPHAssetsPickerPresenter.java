/*
 * Drives a photo picker screen. It builds folder-grouped photo lists on a background thread and
 * renders the remembered folder. Clicks on photo cells go to the camera, to cropping in single
 * mode, or to a selection change in the multiple modes. State lives in the presentation model,
 * which holds a committed selection list and a temporary one that clicks edit. The chosen folder
 * position is kept in preferences under PREF_SELECTED_DIRNAME and read back once loading ends, and
 * gallery picks arrive as bus events that become PhotoItems filed under their folder.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.event.GallerySelectEvent;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.event.PhotoItemClickEvent;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDateItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.data.model.VLOPhoto;
import com.evdeto.volo.repository.data.model.VLOTravel;
import com.squareup.otto.Subscribe;

import java.io.File;
import java.util.ArrayList;

import lib.amoeba.bootstrap.library.app.ui.BasePresenter;

import org.joda.time.DateTime;

/**
 * VOLO
 */
public class VLOPHAssetsPickerPresenter extends BasePresenter<VLOPHAssetsPickerView, VLOPHAssetsPickerPresentationModel> {
  @Override
  public void detachView(boolean retainInstance) {
    super.detachView(retainInstance);
  }

  @Override
  protected VLOPHAssetsPickerPresentationModel createModel() {
    return new VLOPHAssetsPickerPresentationModel();
  }

  public void saveType(VLOPHAssetsPickerFragment.Type type) {
    getModel().setType(type);
  }

  public void saveVLOTravel(VLOTravel travel) {
    getModel().setTravel(travel);
  }

  public void resetPhotoDirItemList() {
    getModel().resetPhotoData();
  }

  /**
   * The model builds the lists off the main thread. The view and activity are read again
   * afterwards because the fragment may have gone in the meantime, and then nothing is rendered.
   * Rendering is posted back with runOnUiThread since views must be touched on the UI thread.
   */
  public void createPhotoDirItemList() {

    if (isViewAttached()) {
      getView().showLoadingBar();
    }

    new Thread(() -> {
      getModel().createPhotoDirItemList(getContext());

      VLOPHAssetsPickerView view = getView();
      FragmentActivity activity = view != null ? ((Fragment) view).getActivity() : null;
      if (activity == null) {
        return;
      }
      activity.runOnUiThread(() -> {
        // UI Loading
        /* View Loadingbar Control */
        if (isViewAttached()) {
          getView().hideLoadingBar();
        }

        // Front rendering
        loadPhotoDateItemList(VLOPreference.getInstance().getInt("PREF_SELECTED_DIRNAME"));
      });

    }).start();
  }

  public void loadPhotoDirItemList() {
    if (isViewAttached()) {
      getView().renderPhotoDirItemList(getModel().getPhotoDirItemList());
    }
  }

  /**
   * A position past the end falls back to folder 0. For example, a stored position of 5 with 3
   * folders renders the first folder. An empty folder list shows the empty state instead.
   */
  public void loadPhotoDateItemList(int selectDirPosition) {
    PhotoDirItem photoDirItem;
    /* Load current */
    if (getModel().getPhotoDirItemList().size() > 0) {

      if (selectDirPosition >= getModel().getPhotoDirItemList().size()) {
        photoDirItem = getModel().getPhotoDirItemList().get(0);
      } else {
        photoDirItem = getModel().getPhotoDirItemList().get(selectDirPosition);
      }

      if (isViewAttached()) {
        getView().renderPhotoDateItemList(photoDirItem);
      }
    } else {
      if (isViewAttached()) {
        getView().showPhotoEmpty();
      }
    }
  }

  /**
   * Copies the temporary selection over the committed one; clear comes first so the committed list
   * ends up equal to the temporary list rather than appended to it.
   */
  public void prepareSelectedDataPhotoItemList() {
    if (isViewAttached()) {
      /* selectedPhotoItemList synchronize */
      getModel().getSelectedPhotoItemList().clear();
      getModel().getSelectedPhotoItemList().addAll(getModel().getSelectedTempPhotoItemList());

      if (getModel().getSelectedPhotoItemList().size() != 0) {
        getView().movePhotoLogEditorFragment(getModel().getSelectedPhotoItemList());
      } else {
        getView().enableActionDone();
      }
    }
  }

  public void savePhotoItem(Uri imageUri) {
    PhotoItem photoItem = new PhotoItem();
    // Only JPEG and PNG rows match the selection arguments. When a row is found, its file path and
    // DATE_ADDED are used; otherwise the URI path and the current time are used. The cursor is
    // closed on both branches.
    Cursor mCursor = getContext().getContentResolver().query(imageUri, null, "mime_type in(?, ?, ?)",
            new String[] {"image/jpg", "image/jpeg", "image/png"},
            "date_modified desc");

    if (mCursor != null && mCursor.getCount() > 0 && mCursor.moveToFirst()) {

      int pathColumn = mCursor.getColumnIndex(MediaStore.Images.Media.DATA);
      int dateColumn = mCursor.getColumnIndex(MediaStore.Images.Media.DATE_ADDED);

      String path = mCursor.getString(pathColumn);

      DateTime dateTime = new DateTime();
      // DATE_ADDED is in seconds, so it is scaled to milliseconds, e.g. 1500000000 becomes
      // 1500000000000.
      long dateTaken = mCursor.getLong(dateColumn) * 1000;
      dateTime = dateTime.withMillis(dateTaken);

      photoItem.setImagePath(path);

      Logger.e("saveGalleryPhotoItem : " + path);
      photoItem.setDate(dateTime);

      mCursor.close();
    } else {
      if (mCursor != null) {
        mCursor.close();
      }
      photoItem.setImagePath(imageUri.getPath());
      photoItem.setDate(new DateTime());
    }

    VLOUtility.galleryAddPic(photoItem.getImagePath());

    // photoItem Search to PhotoDateItem & PhotoDirItem
    File file = new File(photoItem.getImagePath());
    File parentDirectory = file.getParentFile();
    String dirPath = parentDirectory.getAbsolutePath();
    // Takes the last path segment as the folder name, e.g. "/storage/DCIM/Camera" gives "Camera".
    String dirName = dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length());

    getModel().createTakePicturePhotoItem(photoItem);

    getModel().addPhotoItem(dirPath, dirName, photoItem);

    // The selected folder is looked up by name after the item is added, so the re-render shows the
    // folder that now holds the new photo.
    getModel().setSelectedPhotoDirItemPosition(getModel().searchPhotoDirItemPosition(dirName));
    loadSelecedPhotoDateItemList();
  }

  /**
   * Decodes the picked image, saves it through VLOPhoto, and adds a PhotoItem for the saved file
   * to the temporary selection. In single mode it then goes straight to cropping. Any failure is
   * printed and no item is added.
   */
  public void saveGalleryPhotoItem(Uri imageUri) {
    Bitmap bitmap = null;
    try {
      bitmap = MediaStore.Images.Media
              .getBitmap(getContext().getContentResolver(), imageUri);

      VLOPhoto photo = new VLOPhoto();
      photo.savePhoto(bitmap);

      PhotoItem photoItem = new PhotoItem();
      File file = VLOUtility.readFile("photo", photo.imageName);
      photoItem.setImagePath(file.getPath());
      photoItem.setUserId(VoloApplication.getVloLocalStorage().getCurrentUser().userId);
      getModel().getSelectedTempPhotoItemList().add(photoItem);

      if (getModel().getType() == VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_SINGLE) {
        clickedSingleModePhotoItem(photoItem);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void saveSelecedPhotoDateItemPostion(String selectedDirName) {
    getModel().setSelectedPhotoDirItemPosition(getModel().searchPhotoDirItemPosition(selectedDirName));

    /* photoDirItemPosition */
    VLOPreference.getInstance().putInt("PREF_SELECTED_DIRNAME", getModel().getSelectedPhotoDirItemPosition());
  }

  public void loadSelecedPhotoDateItemList() {
    loadPhotoDateItemList(getModel().getSelectedPhotoDirItemPosition());
  }

  /**
   * Both lists receive the same items, so the done-state check in clickedMutipleModePhotoItem
   * starts with no difference.
   */
  public void saveSelectedPhotoItemList(ArrayList<PhotoItem> selectedPhotoItemList) {
    getModel().getSelectedPhotoItemList().addAll(selectedPhotoItemList);
    getModel().getSelectedTempPhotoItemList().addAll(selectedPhotoItemList);
  }

  public void saveEmptyCameraPhotoItemMode() {
    // Needs the first folder's first date group to hold at least two items; with fewer, get(1)
    // throws IndexOutOfBoundsException.
    getModel().createTakePicturePhotoItem(getModel().getPhotoDirItemList().get(0)
            .getPhotoDateItemList().get(0).getPhotoItemList().get(1));
  }

  private void clickedCamera() {
    /* Camera mode enter */
    getView().runCamera();
  }

  private void clickedSingleModePhotoItem(PhotoItem photoItem) {
    /* Single mode enter */
    getView().moveImageCropFragment(photoItem.getImagePath());
  }

  /**
   * After the model updates the temporary list, done is disabled if that list is empty and enabled
   * if the sizes differ. Otherwise paths are compared index by index, so order matters: committed
   * [a, b] against temporary [b, a] enables done.
   */
  private void clickedMutipleModePhotoItem(PhotoItem photoItem) {

    /* Phote list select(current) */
    getModel().changeSelectedPhotoItemList(photoItem);

    /* View rebinding */
    getView().refreshPhotoDateItemList();

    /* Enable done only when the selection differs from the saved one */
    if (getModel().selectedTempPhotoItemList.size() == 0) {
      getView().disableActionDone();
    } else if ((getModel().selectedPhotoItemList.size() != getModel().selectedTempPhotoItemList.size())) {
      getView().enableActionDone();
    } else {
      boolean bFlag = false;
      for (int i = 0; i < getModel().selectedPhotoItemList.size(); i++) {
        String photoItemPath = getModel().selectedPhotoItemList.get(i).getImagePath();
        String photoTempItemPath = getModel().selectedTempPhotoItemList.get(i).getImagePath();

        if (photoItemPath != null) {
          if (!photoItemPath.equals(photoTempItemPath)) {
            bFlag = true;
            break;
          }
        } else if (photoItemPath != photoTempItemPath) {
          bFlag = true;
          break;
        }
      }

      if (bFlag) {
        getView().enableActionDone();
      } else {
        getView().disableActionDone();
      }
    }
  }

  //Bus Event Subscribe
  @Subscribe
  public void onEvent(PhotoItemClickEvent event) {
    if (event.getType() == PhotoItemClickEvent.Type.PHOTO_ITEM_CLICK) {
      PhotoItem photoItem = event.getData();

      VLOPHAssetsPickerPresentationModel photoData = getModel();

      // An item whose path is the literal "Camera" marks the camera cell and opens the camera in
      // every mode.
      if ("Camera".equals(photoItem.getImagePath())) {
        clickedCamera();
      } else if (getModel().getType() == VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_SINGLE) {
        clickedSingleModePhotoItem(photoItem);
      } else if (getModel().getType() == VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_MULTIPLE
              || getModel().getType() == VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_MULTIPLE_MORE) {

        clickedMutipleModePhotoItem(photoItem);
      }
    }
  }

  @Subscribe
  public void onEvent(GallerySelectEvent event) {
    // The event carries the picked image URI, which savePhotoItem resolves and files into its
    // folder.
    if (event.getType() == GallerySelectEvent.Type.GALLERY_SELECT) {
      savePhotoItem(event.getData());
    }
  }
}
