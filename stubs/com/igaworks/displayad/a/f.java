// Stand-in for an IGAWorks display-ad SDK internal (a.f), which builds the body of a tracking post
// for displayad/a/a.java: a(context, networkName, spotId, flag) gives the URL-encoded form
// "networkName=..&spotId=..".
package com.igaworks.displayad.a;

import android.content.Context;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

class f {

    String a(Context context, String networkName, String spotId, boolean flag) {
        return "networkName=" + encode(networkName) + "&spotId=" + encode(spotId);
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
