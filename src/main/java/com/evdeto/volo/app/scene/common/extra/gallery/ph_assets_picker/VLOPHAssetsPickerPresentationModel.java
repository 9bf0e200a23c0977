/*
 * Holds the state of a photo picker screen and builds its album data from the device media store.
 * createPhotoDirItemList reads images newest-first and groups them by parent directory and then by
 * calendar day. It places an "all photos" root at position 0, followed by the other albums sorted
 * by name, and puts a camera tile at the front of each album's newest day group. The current
 * selection lives in selectedTempPhotoItemList, where each chosen item's selectCount equals its
 * 1-based position; the selection, reset and album-building methods keep those counts in step.
 * resetPhotoData empties the albums before they are rebuilt, and the whole model is parcelled
 * field by field through the companion helper.
 */
package com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.provider.MediaStore;

import com.hannesdorfmann.parcelableplease.annotation.ParcelablePlease;
import com.evdeto.volo.R;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDateItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoDirItem;
import com.evdeto.volo.app.scene.common.extra.gallery.ph_assets_picker.item.PhotoItem;
import com.evdeto.volo.repository.data.extra.VLODate;
import com.evdeto.volo.repository.data.extra.VLOSortRule;
import com.evdeto.volo.repository.data.model.VLOTravel;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;
import lombok.Data;

import org.joda.time.DateTime;

@ParcelablePlease
@Data
public class VLOPHAssetsPickerPresentationModel extends BaseModel {

	/**
	 * Index right after the camera tile in a day group, where a newly taken photo is inserted.
	 */
	public static final int NEXT_CAMERA_INDEX = 1;
	/**
	 * The camera tile always occupies index 0 of an album's newest day group.
	 */
	public static final int CAMERA_INDEX = 0;
	/**
	 * Image path that marks the camera tile instead of a real file.
	 */
	public static final String CAMERA_PATH = "Camera";
	/**
	 * Cap on selections, enforced by changeSelectedPhotoItemList.
	 */
	public static final int MAXIMUM_NUMBER_OF_SELECTION_PHOTO = 10;

	public static final int NOTHING_SELETED = -1;
	public static final int INIT_SELECTED_DIRNAME_POSITON = 0;
	public final static String PREF_SELECTED_DIRNAME = "PREF_SELECTED_DIRNAME";

	public VLOPHAssetsPickerFragment.Type type = VLOPHAssetsPickerFragment.Type.PH_ASSETS_PICKER_SINGLE;
	public ArrayList<PhotoDirItem> photoDirItemList = new ArrayList<PhotoDirItem>();
	/**
	 * Selected items in pick order; each item's selectCount is its index plus one, and 0 means
	 * unselected.
	 */
	public ArrayList<PhotoItem> selectedTempPhotoItemList = new ArrayList<PhotoItem>();
	public ArrayList<PhotoItem> selectedPhotoItemList = new ArrayList<PhotoItem>();
	/**
	 * The one item currently flagged as just taken; createTakePicturePhotoItem moves the flag.
	 */
	public PhotoItem takePicturePhotoItem;
	public int selectedPhotoDirItemPosition;
	public VLOTravel travel;
	
	public VLOPHAssetsPickerPresentationModel() {

	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		VLOPHAssetsPickerPresentationModelParcelablePlease.writeToParcel(this, dest, flags);
	}

	public static final Parcelable.Creator<VLOPHAssetsPickerPresentationModel> CREATOR = new Parcelable.Creator<VLOPHAssetsPickerPresentationModel>() {
		public VLOPHAssetsPickerPresentationModel createFromParcel(Parcel source) {
			VLOPHAssetsPickerPresentationModel target = new VLOPHAssetsPickerPresentationModel();
			VLOPHAssetsPickerPresentationModelParcelablePlease.readFromParcel(target, source);
			return target;
		}

		public VLOPHAssetsPickerPresentationModel[] newArray(int size) {
			return new VLOPHAssetsPickerPresentationModel[size];
		}
	};

	/**
	 * 1) 사용자가 선택했던 temp 폴더안에 있는 photoItem이 삭제되었으면 temp 폴더안에서도 삭제한다.<br>
	 * 2) 남은 photoItem의 selectCount를 재정렬하고 photo dir item 리스트를 비운다.
	 */
	public void resetPhotoData() {
		// Paths are collected first and removed in a second pass, so the list is not changed while
		// the index loop scans it.
		List<String> photoItemToRemoveList = new ArrayList<>();
		
		for (int i = 0; i < selectedTempPhotoItemList.size(); i++) {
			PhotoItem item = selectedTempPhotoItemList.get(i);
			
			if(item.getImagePath() != null) {
				File file = new File(item.getImagePath());
				
				if(!file.exists()) {
					photoItemToRemoveList.add(item.getImagePath());
				}
			}
			
		}
		for (String removeItem : photoItemToRemoveList) {
			for (PhotoItem item : selectedTempPhotoItemList) {
				if(item.getImagePath() != null && item.getImagePath().equals(removeItem)) {
					// The break ends the for-each right after the removal, so the iterator is
					// never advanced over the modified list.
					selectedTempPhotoItemList.remove(item);
					break;
				}
			}
		}
		
		// Renumbers the survivors, e.g. if selections 1, 2, 3 existed and the file of 2 was
		// deleted, the remaining two become 1 and 2.
		for (int i = 0; i < selectedTempPhotoItemList.size(); i++) {
			selectedTempPhotoItemList.get(i).setSelectCount(i + 1);
		}
		
		// createPhotoDirItemList appends to this list, so clearing it here keeps a rebuild from
		// duplicating albums.
		photoDirItemList.clear();
	}

	public void createPhotoDirItemList(Context context) {
		// Appends to photoDirItemList, so the list should be empty first, as resetPhotoData leaves
		// it.
		Map<String, PhotoDirItem> photoDirItemMap = createPhotoDirItemMap(context);
        Set<String> keys = photoDirItemMap.keySet();
        PhotoDirItem root = null;
        for (String key : keys) {
            // The "/" root is held aside so it is not sorted with the named albums.
            if (key.equals("/")) {
                root = photoDirItemMap.get(key);
                continue;
            }
            photoDirItemList.add(photoDirItemMap.get(key));
        }
        Collections.sort(photoDirItemList, new VLOSortRule.DirName());
        // The root always ends up at index 0; createPhotoDirItemMap always creates the "/" entry,
        // so root is set here.
        photoDirItemList.add(0, root);
	}

	/*
	ㅁ 사용자가 선택한 사진을 삭제하면서 selectCount를 재정렬함.
	ㅁ PhotoItem에 selectCount가 존재한다면 선택 되었음을 의미함
	 */
	public boolean changeSelectedPhotoItemList(PhotoItem selectPhotoItem) {
		// Returns false only when an unselected item would push the selection past the cap;
		// otherwise the item is toggled.
		boolean result = true;
		if(selectPhotoItem.getSelectCount() == 0 && selectedTempPhotoItemList.size() >= MAXIMUM_NUMBER_OF_SELECTION_PHOTO) {
			result = false;
			return result;
		}
		// Adding: with 3 items already selected, the new item is appended and gets selectCount 4.
		if (selectPhotoItem.getSelectCount() == 0) {
			selectedTempPhotoItemList.add(selectPhotoItem);
			selectPhotoItem.setSelectCount(selectedTempPhotoItemList.size());
		} else if (selectPhotoItem.getSelectCount() <= selectedTempPhotoItemList.size()) {
			// Removing uses selectCount as a 1-based index: removing count 2 of 3 drops index 1,
			// and the loop turns the former count 3 into 2. Counts larger than the list size fall
			// through unchanged.
			selectedTempPhotoItemList.remove(selectPhotoItem.getSelectCount() - 1);
			selectPhotoItem.setSelectCount(0);
			
			for (int i = 0; i < selectedTempPhotoItemList.size(); i++) {
				selectedTempPhotoItemList.get(i).setSelectCount(i + 1);
			}
		}
		
		return result;
	}
	
	/**
	 * Inserts a newly taken photo into the album named dirName, relying on each album's first day
	 * group being the newest and holding the camera tile at index 0.
	 */
	public void addPhotoItem(String dirPath, String dirName, PhotoItem photoItem) {
		for (int i = 0; i < photoDirItemList.size(); i++) {
			
			if(!photoDirItemList.get(i).getDirName().equals(dirName)) continue;
			
			PhotoDirItem photoDirItem = photoDirItemList.get(i);
			List<PhotoDateItem> photoDateItemList = photoDirItem.getPhotoDateItemList();
			PhotoDateItem photoDateItem = photoDateItemList.get(0);//가장 최신 날짜.
			
			//새로 찍은 사진을 최신 날짜 아이템 그룹에 추가.
			
			if(photoDateItem.getDate().getYear() == photoItem.getDate().getYear() && photoDateItem.getDate().getMonthOfYear() == photoItem.getDate().getMonthOfYear() && photoDateItem.getDate().getDayOfMonth() == photoItem.getDate().getDayOfMonth()) {
				List<PhotoItem> photoItemList = photoDateItem.getPhotoItemList();
				photoItemList.add(NEXT_CAMERA_INDEX, photoItem);
			} else {//새로운 날짜가 추가되는 경우
				
				// A new day: the camera tile is taken off the old newest group, a new group is put
				// in front, and createCameraItem puts a fresh tile at index 0 of that new group
				// before the photo is appended after it.
				photoDateItem.getPhotoItemList().remove(CAMERA_INDEX);
				PhotoDateItem newPhotoDateItem = new PhotoDateItem();
				photoDateItemList.add(CAMERA_INDEX, newPhotoDateItem);
				
				createCameraItem(photoDirItem);
				
				newPhotoDateItem.setDate(photoItem.getDate());
				newPhotoDateItem.getPhotoItemList().add(photoItem);
			}
			
			// Only the first album whose name matches is updated.
			return;
		}
		
		//새로운 dir에 사진을 찍어 넣은 경우.
		PhotoDirItem photoDirItem = new PhotoDirItem();
		// No album matched: a new one is built with a single day group holding the camera tile at
		// 0 and the photo at 1, and appended at the end without re-sorting.
		photoDirItem.setDirPath(dirPath);
		photoDirItem.setDirName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length()));
		List<PhotoDateItem> photoDateItemList = photoDirItem.getPhotoDateItemList();
		photoDateItemList.add(new PhotoDateItem());
		List<PhotoItem> photoItemList = photoDateItemList.get(CAMERA_INDEX).getPhotoItemList();
		
		createCameraItem(photoDirItem);
		
		photoDateItemList.get(CAMERA_INDEX).setDate(photoItem.getDate());
		// Index 1 is valid because createCameraItem has just added the tile at index 0.
		photoItemList.add(NEXT_CAMERA_INDEX, photoItem);
		
		photoDirItemList.add(photoDirItem);
	}
	
	/**
	 * 촬영된 사진을 삽입하기 위해 dirName을 가진 photo dir item을 검색함.
	 */
	public int searchPhotoDirItemPosition(String dirName) {
		// Returns the first album whose name matches; with no match it falls back to 0, the "all
		// photos" root after createPhotoDirItemList.
		for (int i = 0; i < photoDirItemList.size(); i++) {
			if(photoDirItemList.get(i).getDirName().equals(dirName)) {
				return i;
			}
		}
		return 0;
	}
	
	public void createTakePicturePhotoItem(PhotoItem photoItem) {
		// Clearing the previous flag keeps at most one item marked as just taken.
		if(takePicturePhotoItem != null) {
			takePicturePhotoItem.setTakePictureItem(false);
		}
		
		takePicturePhotoItem = photoItem;
		takePicturePhotoItem.setTakePictureItem(true);
	}

	/**
	 * 특정 폴더에 대한 사진파일들을 같은 날짜끼리 묶어서 반환한다.
	 */
	private List<PhotoDateItem> sortPhotoDateWithinDirItem(List<PhotoItem> photoItemList) {
		// Groups consecutive items that share a calendar day, so the groups follow the order of
		// the input list.
		List<PhotoDateItem> photoDateItemList = new ArrayList<PhotoDateItem>();
		DateTime headerDate = null;

		// With no header yet these stay 0, so the first item falls to the else branch and opens
		// the first group.
		int headerYear = 0;
		int headerMonth = 0;
		int headerDay = 0;
		for (int j = 0; j < photoItemList.size(); j++) {
			PhotoItem photoItem = photoItemList.get(j);
			
			DateTime date = photoItem.getDate();

			if (headerDate != null) {
				headerYear = headerDate.getYear();
				headerMonth = headerDate.getMonthOfYear();
				headerDay = headerDate.getDayOfMonth();
			}
			
			int year = date.getYear();
			int month = date.getMonthOfYear();
			int day = date.getDayOfMonth();
			
			// Only the most recently opened group is compared, e.g. days A, A, B, A yield three
			// groups: A with two items, then B, then A.
			if ( headerYear == year && headerMonth == month && headerDay == day) {
//					해당 날짜의 존재함.
				PhotoDateItem headerPhotoDateItem = photoDateItemList.get(photoDateItemList.size() - 1);
				headerPhotoDateItem.getPhotoItemList().add(photoItem);
			} else {
//					해당 날짜가 존재하지 않음.
				headerDate = date;
				PhotoDateItem headerPhotoDateItem = new PhotoDateItem();
				headerPhotoDateItem.setDate(headerDate);
				headerPhotoDateItem.getPhotoItemList().add(photoItem);
				photoDateItemList.add(headerPhotoDateItem);
			}
		}
		return photoDateItemList;
	}


	private Map<String, PhotoDirItem> createPhotoDirItemMap(Context context) {
		Map<String, PhotoDirItem> photoDirItemMap = new HashMap<String, PhotoDirItem>();
        // Photo lists are kept per directory key until every row is read, then turned into day
        // groups in the loop below.
        Map<String, List<PhotoItem>> photoItemListMapTemp = new HashMap<String, List<PhotoItem>>();
        
     // 첫번째 PhotoDirItem/PhotoItem 리스트 생성
        PhotoDirItem rootItem = new PhotoDirItem();
        rootItem.setDirName(context.getString(R.string.str_album_all));
        rootItem.setDirPath("/");
        photoDirItemMap.put("/", rootItem);
        photoItemListMapTemp.put("/", new ArrayList<PhotoItem>());

        Uri imageUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;

        ContentResolver mContentResolver = context.getContentResolver();
        // Only JPEG and PNG rows are read, newest modification first; the dates stored on items
        // come from date_added instead.
        Cursor mCursor = mContentResolver.query(imageUri, null, "mime_type in(?, ?, ?)", new String[] { "image/jpg", "image/jpeg", "image/png" }, MediaStore.Images.Media.DATE_MODIFIED + " desc");

        int pathIndex = mCursor.getColumnIndex("_data");
        int dateIndex = mCursor.getColumnIndex("date_added");

        if (mCursor != null && mCursor.getCount() > 0 && mCursor.moveToFirst()) {
            do {
                String path = mCursor.getString(pathIndex);
                File parentFile = new File(path).getParentFile();
                
                if(parentFile != null) {
                	String dirPath = parentFile.getAbsolutePath();
                	// date_added is in seconds, so it is scaled to milliseconds, e.g.
                	// 1,500,000,000 becomes 1,500,000,000,000.
                	long dateMilliseconds = mCursor.getLong(dateIndex) * 1000L;
                	DateTime date = VLODate.getDateTimeWithMillis(dateMilliseconds);
                	
                	// Each photo goes into its directory's list and into the root list, so the
                	// root album holds every image read.
                	if (photoDirItemMap.containsKey(dirPath)) {
                		PhotoItem photoItem = new PhotoItem();
                		photoItem.setImagePath(path);
                		photoItem.setDate(date);
                		
                		List<PhotoItem> photoItemListTemp = photoItemListMapTemp.get(dirPath);
                		List<PhotoItem> listAllPhoto = photoItemListMapTemp.get("/");
                		photoItemListTemp.add(photoItem);
                		listAllPhoto.add(photoItem);
                		
                		// Carries over any existing selection onto the freshly built item.
                		changeAfterCompareSelectedPhotoItemList(photoItem);
                	} else {
                		PhotoDirItem photoDirItem = new PhotoDirItem();
                		List<PhotoItem> photoItemListTemp = new ArrayList<PhotoItem>();
                		
                		PhotoItem photoItem = new PhotoItem();
                		photoItem.setImagePath(path);
                		photoItem.setDate(date);
                		
                		photoItemListTemp.add(photoItem);
                		photoItemListMapTemp.get("/").add(photoItem);
                		
                		photoDirItem.setDirPath(dirPath);
                		// The album name is the last path segment, e.g.
                		// /storage/emulated/0/DCIM/Camera gives "Camera".
                		photoDirItem.setDirName(dirPath.substring(dirPath.lastIndexOf(File.separator) + 1, dirPath.length()));
                		
                		photoItemListMapTemp.put(dirPath, photoItemListTemp);
                		photoDirItemMap.put(dirPath, photoDirItem);
                		
                		changeAfterCompareSelectedPhotoItemList(photoItem);
                	}
                }
                // 상위 폴더가 없는 항목도 건너뛰어야 무한 반복하지 않음
                mCursor.moveToNext();
            } while (!mCursor.isAfterLast());
        }
        mCursor.close();
        
        Set<String> keys = photoDirItemMap.keySet();
        
        for (String key : keys) {
        	List<PhotoItem> photoItemListTemp = photoItemListMapTemp.get(key);
        	List<PhotoDateItem> photoDateItemList = sortPhotoDateWithinDirItem(photoItemListTemp);
        	if (photoDateItemList.isEmpty()) {
        		// With no photos, an empty group still holds the camera tile.
        		PhotoDateItem emptyPhotoDateItem = new PhotoDateItem();
        		emptyPhotoDateItem.setDate(new DateTime());
        		photoDateItemList.add(emptyPhotoDateItem);
        	}
        	PhotoDirItem photoDirItem = photoDirItemMap.get(key);
        	photoDirItem.setPhotoDateItemList((ArrayList<PhotoDateItem>) photoDateItemList);
        	
        	// The camera tile goes into every album, including the root, at index 0 of its first
        	// day group.
        	createCameraItem(photoDirItem);
		}

        return photoDirItemMap;
	}

	/**
	 * Requires at least one day group; createPhotoDirItemMap adds an empty group when a directory
	 * has no photos.
	 */
	private void createCameraItem(PhotoDirItem photoDirItem) {
		PhotoItem photoItem = new PhotoItem();
		photoItem.setImagePath(CAMERA_PATH);
		photoDirItem.getPhotoDateItemList().get(0).getPhotoItemList().add(CAMERA_INDEX, photoItem);
	}

	/*
	ㅁ 전체 앨범 또는 특정 앨범에서 들어온 photoItem을 저장된 selectedTempPhotoItemList와 비교함.
	ㅁ photoItem이 selectedTempPhotoItemList에 포함됨을 확인한 경우 selectCount를 재설정함.
	 */
	private void changeAfterCompareSelectedPhotoItemList(PhotoItem photoItem) {
		// Replaces the stored selected object with the newly built one that has the same path, so
		// later toggles act on the items the albums now show, and copies its selectCount across.
		if(selectedTempPhotoItemList == null || selectedTempPhotoItemList.size() == 0) return;

		int position = -1;
		for (int i = 0; i < selectedTempPhotoItemList.size(); i++) {
			// Every entry is checked; if several share the path, the last match sets the count and
			// position.
			if(selectedTempPhotoItemList.get(i).getImagePath() != null && selectedTempPhotoItemList.get(i).getImagePath().equals(photoItem.getImagePath())) {
				photoItem.setSelectCount(selectedTempPhotoItemList.get(i).selectCount);
				position = i;
			}
		}
		
		if(position != -1) {
			selectedTempPhotoItemList.remove(position);
			selectedTempPhotoItemList.add(position, photoItem);
		}
	}
}
