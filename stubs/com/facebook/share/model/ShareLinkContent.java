// Stand-in for the Facebook SDK's ShareLinkContent: a link post (address, picture, title,
// description and hashtag).
package com.facebook.share.model;

import android.net.Uri;

/**
 * Immutable link post filled through the nested Builder; every field left unset stays null, and
 * this build's ShareDialog.canShow only requires the content address to be set.
 */
public final class ShareLinkContent extends ShareContent {

    private final Uri contentUrl;
    private final Uri imageUrl;
    private final String contentTitle;
    private final String contentDescription;
    private final ShareHashtag shareHashtag;

    private ShareLinkContent(Builder builder) {
        this.contentUrl = builder.contentUrl;
        this.imageUrl = builder.imageUrl;
        this.contentTitle = builder.contentTitle;
        this.contentDescription = builder.contentDescription;
        this.shareHashtag = builder.shareHashtag;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }

    public Uri getImageUrl() {
        return imageUrl;
    }

    public String getContentTitle() {
        return contentTitle;
    }

    public String getContentDescription() {
        return contentDescription;
    }

    public ShareHashtag getShareHashtag() {
        return shareHashtag;
    }

    @Override
    public String toString() {
        return "{ShareLinkContent " + contentUrl + " title:" + contentTitle + "}";
    }

    public static final class Builder {

        private Uri contentUrl;
        private Uri imageUrl;
        private String contentTitle;
        private String contentDescription;
        private ShareHashtag shareHashtag;

        public Builder setContentUrl(Uri contentUrl) {
            this.contentUrl = contentUrl;
            return this;
        }

        public Builder setImageUrl(Uri imageUrl) {
            this.imageUrl = imageUrl;
            return this;
        }

        public Builder setContentTitle(String contentTitle) {
            this.contentTitle = contentTitle;
            return this;
        }

        public Builder setContentDescription(String contentDescription) {
            this.contentDescription = contentDescription;
            return this;
        }

        public Builder setShareHashtag(ShareHashtag shareHashtag) {
            this.shareHashtag = shareHashtag;
            return this;
        }

        public ShareLinkContent build() {
            return new ShareLinkContent(this);
        }
    }
}
