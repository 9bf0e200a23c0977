/*
 * Declares the data of a sticker set: id, name, hash, sticker list, description, deletion and
 * expiry state, download and icon URLs, artist, a downloaded flag and image views for its icons.
 * It also declares set-name and icon-path format constants. The class defines no constructors or
 * accessors, so its private fields are not read or written in this class.
 */
package com.evdeto.volo.repository.data.model;

import android.widget.ImageView;

import java.net.URL;
import java.util.ArrayList;
import java.util.Date;

public class VLOStickerSet {
    public static final String VLO_STICKER_PAOLOSET_NAME = "Paolo";
    public static final String VLO_STICKER_GYSET_NAME = "Traveling Stickman";

    public static final String VLO_ONICON_PATH_FORMAT = "sticker_icon_%@_onIcon";
    public static final String VLO_OFFICON_PATH_FORMAT = "sticker_icon_%@_offIcon";
    public static final String VLO_THUMBNAIL_PATH_FORMAT = "sticker_icon_%@_thumbnail";

    private Integer stickerId;
    private String stickerSetName;
    private String stickerHash;
    /**
     * A raw ArrayList, so the compiler does not check the element type.
     */
    private ArrayList stickers;
    private String stickerDescription;
    private Boolean isDeleted;
    private Date expiredAt;
    private URL stickerSetDownloadURL;
    private URL stickerOnButtonIconURL;
    private URL stickerOffButtonIconURL;
    private URL stickerThumbnailURL;
    private String artist;

    private Boolean isDownloaded;

    private ImageView thumbnailImage;
    private ImageView buttonIconOnImage;
    private ImageView buttonIconOffImage;

}
