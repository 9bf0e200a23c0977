// Stand-in for the Facebook SDK's ShareContent: what a ShareDialog posts.
package com.facebook.share.model;

public abstract class ShareContent {

    ShareContent() {
    }
}
