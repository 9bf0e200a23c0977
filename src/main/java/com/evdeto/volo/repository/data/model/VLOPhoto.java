/*
 * Models one photo or cover image: it is built from a network entity, a JSON object, a database
 * row or a parcel, and it keeps both the server location and a local JPEG file. The savePhoto
 * overloads compress a bitmap or take raw bytes, hash them to name the file under "photo", and
 * derive photoId from that hash when none is set. Status codes from the server are mapped to the
 * enum through a parallel list, while database rows and parcels store the enum ordinal. Parceling
 * passes the owner through the static vloUserMap, so writeToParcel must run before the Parcel
 * constructor reads it back.
 */
package com.evdeto.volo.repository.data.model;

import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

import com.orhanobut.logger.Logger;
import com.evdeto.volo.repository.data.extra.VLOUtility;
import com.evdeto.volo.repository.local.sqlbrite.Db;
import com.evdeto.volo.repository.remote.entity.SearchListEntity;
import com.evdeto.volo.repository.remote.entity.TravelEntity;
import com.evdeto.volo.repository.remote.entity.activity.ActivityEntity;
import com.evdeto.volo.repository.remote.entity.common.CoverImageEntity;
import com.evdeto.volo.repository.remote.entity.common.CropEntity;
import com.evdeto.volo.repository.remote.entity.common.ImageEntity;
import com.evdeto.volo.repository.remote.entity.common.ProfileImageEntity;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import lib.amoeba.bootstrap.library.app.ui.BaseModel;

import org.json.JSONException;
import org.json.JSONObject;

public class VLOPhoto extends BaseModel {

    public static final String VLOPhotoNetworkSyncStatusWaiting = "waiting";
    public static final String VLOPhotoNetworkSyncStatusUploaded = "uploaded";
    public static final String VLOPhotoNetworkSyncStatusDeleted = "deleted";

    /**
     * JPEG quality passed to every bitmap compression below; changing it changes the bytes, and so
     * the hash, file name and derived photoId of newly saved photos.
     */
    private static final int VLO_PHOTO_QUALITY = 50;

    public String photoId;
    public String serverId;
    public int isPortrait;

    // 파일 정보
    public String imageName;

    //image Info
    public String serverUrl;
    public String serverPath;

    public VLOUser user;

    /**
     * Set only when crop metadata is present; validateCropRect can turn it off again.
     */
    public boolean isCropped;
    public VLOPhotoStatusType status;

    /**
     * Starts as an empty rect so it is non-null unless a parcel or a constructor replaces it.
     */
    public RectF cropRect = new RectF();

    /**
     * Shared across all instances, keyed by getPKHash(); writeToParcel puts the owner here and the
     * Parcel constructor removes it, so both sides must run in the same process.
     */
    public static Map<Long, VLOUser> vloUserMap = new HashMap<Long, VLOUser>();

    //Cache
    public transient Bitmap cachedImageForViewMode;
    /**
     * Transient only affects Java serialization; writeToParcel still writes both bitmaps
     * explicitly.
     */
    public transient Bitmap thumbnailImage;

    /**
     * Server status codes, index-aligned with VLOPhotoStatusType: 15 codes for 15 constants, so
     * "CU" at index 7 maps to VLOUpdatedCoverStatus; adding a constant or a code needs the same
     * position in both.
     */
    public static final ArrayList<String> VLOPhotoStatusTypeArray = new ArrayList<String>(Arrays.asList("P0", "PN", "PU", "PR", "Pe", "PE", "CN", "CU", "CR", "FN", "FU", "FR", "MN", "MU", "MR"));

    /**
     * The declaration order is stored: parcels and the photo_status column hold ordinal(), so
     * reordering or inserting constants changes how existing data is read.
     */
    public enum VLOPhotoStatusType {
        VLOPastPhotoStatus,
        VLONewPhotoStatus,
        VLOUpdatedPhotoStatus,
        VLORetriedPhotoStataus,
        VLOErrorPhotoStatusClient,
        VLOErrorPhotoStatusServer,

        VLONewCoverStatus,
        VLOUpdatedCoverStatus,
        VLORetriedCoverStatus,

        VLONewFullPhotoStatus,
        VLOUpdatedFullPhotoStatus,
        VLORetriedFullPhotoStatus,

        VLONewVideoStatus,
        VLOUpdatedVideoStatus,
        VLORetriedVideoStatus
    }

    /**
     * Holds an absolute file path, the marker "cached" set by the view-mode save, or null until
     * getImagePath resolves it.
     */
    public String imagePath;

    public VLOPhoto() {}

    /**
     * Reads fields in exactly the order writeToParcel writes them, starting with the long key into
     * vloUserMap.
     */
    public VLOPhoto(Parcel src){

        // remove() both returns the owner and clears the entry, so the same parcel read twice gets
        // a null user the second time.
        this.user = vloUserMap.remove(src.readLong());

        photoId = src.readString();
        imageName = src.readString();
        imagePath = src.readString();
        serverId = src.readString();
        serverUrl = src.readString();
        serverPath = src.readString();
        isPortrait = src.readInt();

        thumbnailImage = src.readParcelable(Bitmap.class.getClassLoader());
        cachedImageForViewMode = src.readParcelable(Bitmap.class.getClassLoader());

        isCropped = src.readInt() == 1;

        cropRect = src.readParcelable(RectF.class.getClassLoader());
        // Maps the stored ordinal back through values(); this relies on the enum order being
        // unchanged since writing.
        status = VLOPhotoStatusType.values()[src.readInt()];
    }

    /**
     * Search-list cover owned by a user: photoId and serverId are both the entity id and status is
     * fixed to VLONewCoverStatus.
     */
    public VLOPhoto(VLOUser owner, SearchListEntity.UsersEntity.ProfileImageEntity coverImage) {
        this.user = owner;

        this.photoId = coverImage.id;
        this.serverUrl = coverImage.origin;
        this.serverPath = coverImage.path;
        this.status = VLOPhotoStatusType.VLONewCoverStatus;
        this.serverId = coverImage.id;

        if (coverImage.meta != null) {
            CropEntity cropEntity = coverImage.meta.crop;
            if (cropEntity != null) {
                this.isCropped = true;
                this.cropRect = new RectF(Float.valueOf(cropEntity.getX()), Float.valueOf(cropEntity.getY()), Float.valueOf(cropEntity.getWidth()), Float.valueOf(cropEntity.getHeight()));
            }
        }
    }

    /**
     * Unlike the other profile constructor, this leaves photoId unset, so a later savePhoto will
     * derive it from the file hash.
     */
    public VLOPhoto(VLOUser owner, TravelEntity.UsersEntity.ProfileImageEntity profileImageEntity) {
        this.user = owner;
        this.serverUrl = profileImageEntity.origin;
        this.serverPath = profileImageEntity.path;
        this.serverId = profileImageEntity.id;

        if (profileImageEntity.meta != null) {
            TravelEntity.UsersEntity.ProfileImageEntity.MetaEntity.Crop cropEntity = profileImageEntity.meta.crop;
            if (cropEntity != null) {
                this.isCropped = true;
                this.cropRect = new RectF(Float.valueOf(cropEntity.x), Float.valueOf(cropEntity.y), Float.valueOf(cropEntity.width), Float.valueOf(cropEntity.height));
            }
        }

        String status = profileImageEntity.status;
        if (status != null) {
            // The code must be one of VLOPhotoStatusTypeArray's entries; for example "PU" gives
            // index 2 and VLOUpdatedPhotoStatus, while an unlisted code gives indexOf -1 and the
            // array access throws.
            this.status = VLOPhotoStatusType.values()[VLOPhotoStatusTypeArray.indexOf(status)];
        }
    }

    /**
     * Sets photoId from the entity id as well as serverId, and maps the status code the same way
     * as the travel profile constructor.
     */
    public VLOPhoto(VLOUser owner, ProfileImageEntity profileImageEntity) {
        this.user = owner;

        serverUrl = profileImageEntity.getOrigin();
        serverPath = profileImageEntity.getPath();
        serverId = profileImageEntity.getId();

        this.photoId = profileImageEntity.getId();

        if (profileImageEntity.getMeta() != null) {
            CropEntity cropEntity = profileImageEntity.getMeta().getCrop();
            if (cropEntity != null) {
                this.isCropped = true;
                this.cropRect = new RectF(Float.valueOf(cropEntity.getX()), Float.valueOf(cropEntity.getY()), Float.valueOf(cropEntity.getWidth()), Float.valueOf(cropEntity.getHeight()));
            }
        }

        String status = profileImageEntity.getStatus();
        if (status != null) {
            this.status = VLOPhotoStatusType.values()[VLOPhotoStatusTypeArray.indexOf(status)];
        }
    }

    /**
     * Cover images always start as VLONewCoverStatus, whatever the server sent.
     */
    public VLOPhoto(CoverImageEntity coverImage) {
        this.photoId = coverImage.getId();
        this.serverUrl = coverImage.getOrigin();
        this.serverPath = coverImage.getPath();
        this.status = VLOPhotoStatusType.VLONewCoverStatus;
        this.serverId = coverImage.getId();

        if (coverImage.getMeta() != null) {
            CropEntity cropEntity = coverImage.getMeta().getCrop();
            if (cropEntity != null) {
                this.isCropped = true;
                this.cropRect = new RectF(Float.valueOf(cropEntity.getX()), Float.valueOf(cropEntity.getY()), Float.valueOf(cropEntity.getWidth()), Float.valueOf(cropEntity.getHeight()));
            }
        }
    }

    /**
     * Same mapping as the other cover constructors, for search-list entities.
     */
    public VLOPhoto(SearchListEntity.CoverImageEntity coverImage) {
        this.photoId = coverImage.id;
        this.serverUrl = coverImage.origin;
        this.serverPath = coverImage.path;
        this.status = VLOPhotoStatusType.VLONewCoverStatus;
        this.serverId = coverImage.id;

        if (coverImage.meta != null) {
            CropEntity cropEntity = coverImage.meta.crop;
            if (cropEntity != null) {
                this.isCropped = true;
                this.cropRect = new RectF(Float.valueOf(cropEntity.getX()), Float.valueOf(cropEntity.getY()), Float.valueOf(cropEntity.getWidth()), Float.valueOf(cropEntity.getHeight()));
            }
        }
    }

    public VLOPhoto(TravelEntity.CoverImageEntity coverImage) {
        this.photoId = coverImage.id;
        this.serverUrl = coverImage.origin;
        this.serverPath = coverImage.path;
        this.status = VLOPhotoStatusType.VLONewCoverStatus;
        this.serverId = coverImage.id;

        if (coverImage.meta != null) {
            CropEntity cropEntity = coverImage.meta.crop;
            if (cropEntity != null) {
                this.isCropped = true;
                this.cropRect = new RectF(Float.valueOf(cropEntity.getX()), Float.valueOf(cropEntity.getY()), Float.valueOf(cropEntity.getWidth()), Float.valueOf(cropEntity.getHeight()));
            }
        }
    }

    /**
     * Sets no photoId and no status, so status stays null until set; writeToParcel calls
     * status.ordinal() and needs it.
     */
    public VLOPhoto(ActivityEntity.ImagePathEntity activity) {
        serverUrl = activity.getOrigin();
        serverPath = activity.getPath();
        serverId = activity.getId();

        if (activity.getMeta() != null) {
            CropEntity cropEntity = activity.getMeta().getCrop();
            if (cropEntity != null) {
                this.isCropped = true;
                this.cropRect = new RectF(Float.valueOf(cropEntity.getX()), Float.valueOf(cropEntity.getY()), Float.valueOf(cropEntity.getWidth()), Float.valueOf(cropEntity.getHeight()));
            }
        }
    }

    /**
     * Like the activity constructor, but also maps the server status code through
     * VLOPhotoStatusTypeArray when present.
     */
    public VLOPhoto(ImageEntity imageEntity) {
        serverUrl = imageEntity.getOrigin();
        serverPath = imageEntity.getPath();
        serverId = imageEntity.getId();

        if (imageEntity.getMeta() != null) {
            CropEntity cropEntity = imageEntity.getMeta().getCrop();
            if (cropEntity != null) {
                this.isCropped = true;
                this.cropRect = new RectF(Float.valueOf(cropEntity.getX()), Float.valueOf(cropEntity.getY()), Float.valueOf(cropEntity.getWidth()), Float.valueOf(cropEntity.getHeight()));
            }
        }

        if (imageEntity.getStatus() != null) {
            this.status = VLOPhotoStatusType.values()[VLOPhotoStatusTypeArray.indexOf(imageEntity.getStatus())];
        }
    }

    /**
     * Without "id" nothing is set. The keys are read in order, so if "id" and "path" exist but
     * "origin" does not, serverId and serverPath are kept and serverUrl stays null after the
     * exception is printed.
     */
    public VLOPhoto(JSONObject jsonObject) {
        if(jsonObject.has("id")) {
            try {
                serverId = jsonObject.getString("id");
                serverPath = jsonObject.getString("path");
                serverUrl = jsonObject.getString("origin");
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Clears isCropped when the rect has no width or no height, for example left equal to right;
     * it never sets isCropped, and a null rect is left alone.
     */
    public void validateCropRect() {
        if (cropRect != null) {
            if ((cropRect.width() == 0 || cropRect.height() == 0)) {
                this.isCropped = false;
            }
        }
    }

    /**
     * Twenty fixed ids read only through getCoverImageId.
     */
    public static final String[] coverImageId = new String[] {
        "f5d7c7f097f396536c2716cb0bda9a410e85f51b",
        "32126303615852207d15a6377b0241d7dfc83fb7",
        "d179f5e586a6800cb91ec0bc30e14489c3bebb4e",
        "e89116bac049e61fd7e838aac83829b150c8d6cc",
        "89742106e441dbc6be18503d9566ac7f07bf5820",
        "d34b285277bd22cb7b87a7c0f02926de7ea8dd78",
        "5c29b7c3d8d4af7d4abbb39c271ca0b026e2be5d",
        "4512e219906e2a55504bc5c4309cfd574eef6845",
        "13351995874045ca6d9576c8d03f796da1e79ac2",
        "a2088b7c04dc8915e2aef09042dc2a5afb9dc197",
        "99ad334e5727d37fe6bdb203adf859160b6cf6dc",
        "e7728f394dd4e117ba35315edaef79d03938e1fe",
        "ca4ef37d27ebbc87cc99fac80333dcb19d00e576",
        "6869d9de8c5c06cbfde8ae006340b96fda5914f5",
        "49a37305f4ae39754b24f468049567cc2e6368b0",
        "b13f0fb89711a77a72898bcc39bcfa25c32c35e9",
        "d7396a2c274840231dc1abd5f8184cb4698ce774",
        "148c05315f9bd3d99cd5cacfe0f7b7b2738b7d4a",
        "c52419d20b19d064a36fd54f70e22adeb90470a8",
        "320b1f22b0b91a630604dcea37599ee2246ec44a"
    };

    /**
     * The argument is 1-based: 1 gives the first entry and 20 the last; 0 or anything above 20
     * throws ArrayIndexOutOfBoundsException.
     */
    public String getCoverImageId(int randomNumber) {
        return coverImageId[randomNumber -1];
    }

    /**
     * Column names follow the local photo table; photo_status holds the enum ordinal, not the
     * server code.
     */
    public VLOPhoto(Cursor cursor) {
        imageName = Db.getString(cursor, "image_name");
        photoId = Db.getString(cursor, "photo_id");
        serverId = Db.getString(cursor, "photo_server_id");
        serverUrl = Db.getString(cursor, "server_url");
        serverPath = Db.getString(cursor, "server_path");
        status = VLOPhotoStatusType.values()[Db.getInt(cursor, "photo_status")];

        // The four crop columns are read only when this flag is set; otherwise cropRect keeps its
        // empty default.
        boolean isCropped = Db.getBoolean(cursor, "meta_is_cropped");
        if(isCropped) {
            this.isCropped = true;
            cropRect = new RectF(Db.getDouble(cursor, "meta_crop_x").floatValue(),
                    Db.getDouble(cursor, "meta_crop_y").floatValue(),
                    Db.getDouble(cursor, "meta_crop_width").floatValue(),
                    Db.getDouble(cursor, "meta_crop_height").floatValue());
        }
    }

    /**
     * Returns false only for null input; otherwise the file is written and true is returned
     * whatever writeFileWithByteArray produced.
     */
    public boolean savePhoto(byte[] imageByteArray) {
        if (imageByteArray == null) {
            return false;
        }

        // The name is the content hash plus ".jpg", so saving identical bytes again gives the same
        // file name.
        String photoHash = VLOUtility.getHashWithByteArray(imageByteArray);
        imageName = String.format("%s.jpg", photoHash);
        imagePath = VLOUtility.writeFileWithByteArray("photo", imageName, imageByteArray);
        Logger.i("imagePath : " + imageName);

        // An existing photoId, such as one set from a server id, is kept; only a missing one is
        // derived from the hash.
        if (photoId == null) {
            photoId = VLOUtility.getPhotoIdWithPhotoHash(photoHash);
        }

        Logger.i("[Sync Flow] savePhoto (imagePath : " + imageName
                        + ", imagePath : " + imagePath
                        + ", photoId : " + photoId
        );

        return true;
    }

    /**
     * Compresses at VLO_PHOTO_QUALITY and then follows the same hash, name and write steps as the
     * byte-array overload; the bitmap must be non-null.
     */
    public boolean savePhoto(Bitmap imageBitmap) {

        byte[] imageByteArray = VLOUtility.getByteArrayWithBitmap(imageBitmap, VLO_PHOTO_QUALITY);
        String photoHash = VLOUtility.getHashWithByteArray(imageByteArray);
        imageName = String.format("%s.jpg", photoHash);
        imagePath = VLOUtility.writeFileWithByteArray("photo", imageName, imageByteArray);
        Logger.i("imagePath : " + imageName);

        if (photoId == null) {
            photoId = VLOUtility.getPhotoIdWithPhotoHash(photoHash);
        }

        Logger.i("[Sync Flow] savePhoto (imagePath : " + imageName
                        + ", imagePath : " + imagePath
                        + ", photoId : " + photoId
                        + ", imageInfo : " + imageBitmap.getWidth() + ", " + imageBitmap.getHeight() + ")"
        );

        return true;
    }

    /**
     * With isUpdate true nothing is compressed, written or recycled, and the existing name, path
     * and id are only logged.
     */
    public boolean savePhoto(Bitmap imageBitmap, RectF cropRect, boolean isUpdate) {
        if (isUpdate == false) {
            byte[] imageByteArray = VLOUtility.getByteArrayWithBitmap(imageBitmap, VLO_PHOTO_QUALITY);
            String photoHash = VLOUtility.getHashWithByteArray(imageByteArray);
            imageName = String.format("%s.jpg", photoHash);
            imagePath = VLOUtility.writeFileWithByteArray("photo", imageName, imageByteArray);
            Logger.i("imagePath : " + imageName);

            if (photoId == null) {
                photoId = VLOUtility.getPhotoIdWithPhotoHash(photoHash);
            }

            // The bitmap is released once it has been written to disk
            imageBitmap.recycle();
        }

        Logger.i("[Sync Flow] savePhoto isUpdate : " + isUpdate
                        + ", (imageName : " + imageName
                        + ", imagePath : " + imagePath
                        + ", photoId : " + photoId
                        + ", imageInfo : " + imageBitmap.getWidth() + ", " + imageBitmap.getHeight() + ")"
        );

        return true;
    }

    /**
     * In view mode the bitmap is compressed and hashed only to derive photoId; no file is written
     * and imagePath is set to the marker "cached". Otherwise it defers to the single-bitmap
     * overload.
     */
    public boolean savePhoto(Bitmap imageBitmap, boolean isViewMode) {
        if (isViewMode) {
            byte[] imageByteArray = VLOUtility.getByteArrayWithBitmap(imageBitmap, VLO_PHOTO_QUALITY);
            String photoHash = VLOUtility.getHashWithByteArray(imageByteArray);
            if (photoId == null) {
                photoId = VLOUtility.getPhotoIdWithPhotoHash(photoHash);
            }
            imagePath = "cached";
        } else {
            return savePhoto(imageBitmap);
        }

        return true;
    }

    /**
     * Lazily resolves the path from imageName and caches it, so later calls skip the lookup; a
     * path that is already set, including "cached", is returned as is.
     */
    public String getImagePath() {
        if(imagePath == null && imageName != null) {
            File f = VLOUtility.readFile("photo", imageName);
            if (f != null) {
                imagePath = f.getAbsolutePath();
            }
        }
        return imagePath;
    }

    /**
     * Unlike getImagePath, this looks the file up on every call and caches nothing.
     */
    public File getImageFile() {
        File imageFile = null;

        if (imageName != null) {
            imageFile = VLOUtility.readFile("photo", imageName);
        }

        return imageFile;
    }
    /********** Parcelable **********/
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Widens hashCode() to a long; it is the key under which writeToParcel stores the owner in
     * vloUserMap.
     */
    public long getPKHash() {
        return this.hashCode();
    }

    @Override
    public void writeToParcel(Parcel destination, int flags) {

        // The user is kept in the shared map under this photo's hash instead of being written to
        // the parcel; only the hash is written, first, where the reader reads it.
        vloUserMap.put(this.getPKHash(), user);
        destination.writeLong(this.getPKHash());

        // The remaining writes must stay in the same order and types as the reads in the Parcel
        // constructor.
        destination.writeString(photoId);
        destination.writeString(imageName);
        destination.writeString(imagePath);
        destination.writeString(serverId);
        destination.writeString(serverUrl);
        destination.writeString(serverPath);
        destination.writeInt(isPortrait);
        destination.writeParcelable(thumbnailImage, flags);
        destination.writeParcelable(cachedImageForViewMode, flags);
        destination.writeInt((isCropped ?1 :0));

        destination.writeParcelable(cropRect, flags);
        // Stored as the ordinal, so status must be set before parceling.
        destination.writeInt(status.ordinal());
    }


    /**
     * Raw Creator; createFromParcel runs the Parcel constructor, which also takes the owner out of
     * vloUserMap.
     */
    public static final Parcelable.Creator CREATOR = new Parcelable.Creator() {
        public VLOPhoto createFromParcel(Parcel in) {
            return new VLOPhoto(in);
        }

        public VLOPhoto[] newArray(int size) {
            return new VLOPhoto[size];
        }
    };
}
