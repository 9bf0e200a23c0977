// Stand-in for the Facebook SDK's ShareDialog: the share page of the stand-in Facebook service.
// show() posts the content at once and reports success, with a new post id
// "<facebook id>_<n>", to the registered callback on the main looper. A link post needs an address
// and a photo post a picture; content without one is reported through onError. The posts made are
// kept in memory (sharedContents()).
package com.facebook.share.widget;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.share.Sharer;
import com.facebook.share.model.ShareContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.model.SharePhoto;
import com.facebook.share.model.SharePhotoContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class ShareDialog {

    public enum Mode {
        AUTOMATIC
    }

    private static final AtomicInteger POST_COUNT = new AtomicInteger();
    private static final List<ShareContent> SHARED = Collections.synchronizedList(new ArrayList<>());

    private FacebookCallback<Sharer.Result> callback;

    public ShareDialog(Fragment fragment) {
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<Sharer.Result> callback) {
        this.callback = callback;
    }

    public boolean canShow(ShareContent content, Mode mode) {
        if (content instanceof ShareLinkContent) {
            return ((ShareLinkContent) content).getContentUrl() != null;
        }
        if (content instanceof SharePhotoContent) {
            List<SharePhoto> photos = ((SharePhotoContent) content).getPhotos();
            if (photos.isEmpty()) return false;
            for (SharePhoto photo : photos) {
                if (photo.getBitmap() == null) return false;
            }
            return true;
        }
        return false;
    }

    public void show(ShareContent content, Mode mode) {
        final FacebookCallback<Sharer.Result> cb = callback;
        final boolean postable = canShow(content, mode);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!postable) {
                if (cb != null) cb.onError(new FacebookException("Nothing to share: " + content));
                return;
            }
            SHARED.add(content);
            String postId = poster() + "_" + POST_COUNT.incrementAndGet();
            Log.i("ShareDialog", "shared " + content + " as " + postId);
            if (cb != null) cb.onSuccess(new Sharer.Result(postId));
        });
    }

    // The posts made so far, oldest first.
    public static List<ShareContent> sharedContents() {
        synchronized (SHARED) {
            return new ArrayList<>(SHARED);
        }
    }

    private static String poster() {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token != null) return token.getUserId();
        String id = System.getProperty(LoginManager.PROPERTY_ID);
        return id != null && !id.trim().isEmpty() ? id.trim() : "0";
    }
}
