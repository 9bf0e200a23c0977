package com.evdeto.volo.app.scene.common.extra.webview;

import android.webkit.JavascriptInterface;
import android.widget.Toast;

import com.evdeto.volo.repository.data.extra.VLOUtility;

public class VLOJavaScriptInterface {

    // Invoked from the web page's JavaScript to log the user out
    @JavascriptInterface
    public void callLogOut() {

        // This object holds no Context, so the toast uses the application context.
        Toast.makeText(VLOUtility.getApplicationContext(), "로그아웃 했습니다", Toast.LENGTH_SHORT).show();
        VLOUtility.logout();
    }
}
