/*
 * Static helpers for the app that share one Context, stored by setContext; every method that
 * reaches it fails until setContext has run. The methods cover internal-storage files through
 * SimpleStorage, and SHA-1 hex hashing, which getPhotoIdWithPhotoHash builds photo ids from. They
 * also compute photo resize bounds and turn lists into semicolon-joined strings. Two OkHttp
 * interceptors attach request headers; one of them asks isGlobal, which judges from SIM, network
 * and locale country and picks the Accept-Language value. logout wipes local tables and
 * preferences but keeps one preference key.
 */
package com.evdeto.volo.repository.data.extra;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.net.Uri;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.SparseArray;
import android.util.TypedValue;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.onesignal.OneSignal;
import com.orhanobut.logger.Logger;
import com.evdeto.volo.R;
import com.evdeto.volo.app.VoloApplication;
import com.evdeto.volo.component.notifications.VLONotificationManager;
import com.evdeto.volo.env.config.NetworkConfig;
import com.evdeto.volo.exception.VLOException;
import com.evdeto.volo.repository.data.VLOPreference;
import com.evdeto.volo.repository.data.model.VLOUser;
import com.sromku.simple.storage.SimpleStorage;
import com.sromku.simple.storage.Storage;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.net.ssl.SSLHandshakeException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.joda.time.DateTime;

public class VLOUtility {

    public final static String VLOApplicationTypeLocalValue = "debug";
    public final static String VLOApplicationTypeAppStoreValue = "release";

    /**
     * Pixel bounds read by rePhotoSizeValue: the long side is reduced to PHOTO_SIZE, the short
     * side is raised back to at least PHOTO_MINSIZE, and the long side is then capped at
     * PHOTO_MAXSIZE.
     */
    public final static float PHOTO_SCALE_QUILITY = 1.5f;
    private final static float PHOTO_SIZE = 1280.0f;
    private final static float PHOTO_MINSIZE = 640.0f;
    private final static float PHOTO_MAXSIZE = 2880.0f;

    /**
     * Shared by every method here that needs a Context, including the interceptors; it stays null
     * until setContext is called.
     */
    private static Context context;
    public static void setContext( Context ctx ) {
        context = ctx;
    }
    public static Context getApplicationContext() {
        return context;
    }

    public static void showNetworkExceptionToast(Throwable e) {

        // A VLOException shows its own message; any other throwable, whatever its type, shows the
        // same generic network string resource.
        if (e instanceof VLOException) {
            VLOException vloException = (VLOException) e;
            Toast.makeText(context, vloException.getErrorMessage() , Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof UnknownHostException) {
            Toast.makeText(context, R.string.msg_err_network, Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof SocketTimeoutException) {
            Toast.makeText(context, R.string.msg_err_network, Toast.LENGTH_SHORT).show();
        }
        else if (e instanceof SSLHandshakeException) {
            Toast.makeText(context, R.string.msg_err_network, Toast.LENGTH_SHORT).show();
        }
        else {
            Toast.makeText(context, R.string.msg_err_network, Toast.LENGTH_SHORT).show();
        }
    }

    // 볼로 홈페이지 주소
    public static String voloWebsiteURL() {
        return "withvolo.com";
    }

    // 내부저장소 파일 읽어오기
    public static File readFile(String dirName, String fileName) {
        Storage storage = SimpleStorage.getInternalStorage(getApplicationContext());
        return storage.getFile(dirName, fileName);
    }

    // 내부저장소에 파일 쓰기
    public static String writeFileWithByteArray(String dirName, String fileName, byte[] byteArray)
    {
        // Any existing file is deleted first, so createFile always writes the new bytes rather
        // than meeting an old file; the returned value is the relative "dir/name" path, not an
        // absolute one.
        Storage storage = SimpleStorage.getInternalStorage(getApplicationContext());
        storage.createDirectory(dirName);
        if (storage.isFileExist(dirName, fileName)) {
            storage.deleteFile(dirName, fileName);
        }
        storage.createFile(dirName, fileName, byteArray);

        return dirName + "/" + fileName;
    }

    // 내부저장소에 파일 복사
    public static String copyFile(String dirName, String fileName, File sourceFile)
    {
        Storage storage = SimpleStorage.getInternalStorage(getApplicationContext());
        // The directory is created before copying so that a first copy into a new directory has a
        // target.
        storage.createDirectory(dirName);
        storage.copy(sourceFile, dirName, fileName);

        return dirName + "/" + fileName;
    }

    // 내부저장소 파일 삭제
    public static boolean deleteFile(String dirName, String fileName) {
        Storage storage = SimpleStorage.getInternalStorage(getApplicationContext());
        return storage.deleteFile(dirName, fileName);
    }

    // ByteArray 변환하기
    public static byte[] getByteArrayWithBitmap(Bitmap bitmap, int quality) {

        // Stays null if the flush or close throws, so callers get null instead of an exception;
        // quality is the 0–100 JPEG quality passed to Bitmap.compress.
        byte[] byteArray = null;

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, stream);
        try {
            stream.flush();
            byteArray = stream.toByteArray();
            stream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return byteArray;
    }

    // 해쉬키 변환하기
    public static String getHashWithByteArray(byte[] inputByte) {

        String hashKey = null;
        try {
            StringBuffer output = new StringBuffer();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            md.update(inputByte);
            byte[] byteHashData = md.digest();

            for (int i = 0; i < byteHashData.length; i++) {
                // The %02x format on a byte prints its unsigned value as two hex digits, so a
                // SHA-1 digest of 20 bytes always yields a 40-character string.
                output.append(String.format("%02x", byteHashData[i]));
            }
            hashKey = output.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashKey;
    }

    // 해쉬키 변환하기
    public static String getHashWithString(String inputString) {
        String hashKey = null;
        try {
            StringBuffer output = new StringBuffer();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            // The string is hashed as UTF-8 bytes; any exception, including a null input, is
            // caught and the method returns null.
            md.update(inputString.getBytes("UTF-8"));
            byte[] byteHashData = md.digest();

            for (int i = 0; i < byteHashData.length; i++) {
                output.append(String.format("%02x", byteHashData[i]));
            }
            hashKey = output.toString();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashKey;
    }

    // 해쉬키 변환하기, 자리수를 추가해서.
    public static String getHashWithString(String inputString, int length) {
        String hashKey = null;
        try {
            StringBuffer output = new StringBuffer();
            MessageDigest md = MessageDigest.getInstance("SHA-1");
            md.reset();
            md.update(inputString.getBytes("UTF-8"));
            byte[] byteHashData = md.digest();

            for (int i = 0; i < byteHashData.length; i++) {
                output.append(String.format("%02x", byteHashData[i]));
            }
            // The 40-character hex string is cut to at most length characters, so a length of 6
            // keeps the first six and a length of 50 keeps all 40; a negative length makes
            // substring throw, which the catch turns into a null result.
            hashKey = output.toString().substring(0, Math.min(length, output.toString().length()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hashKey;
    }

    // 사진 고유키를 만든다.
    // 결과 형식 : 초_밀리초_사진해시_검증해시(6자리)
    public static String getPhotoIdWithPhotoHash(String photoHash) {

        DateTime nowDate = DateTime.now();

        // Appending "000" to the millisecond clock gives 16 digits when that clock has 13, so the
        // split below yields 10 second digits and 6 sub-second digits; for 1234567890123 this
        // gives "1234567890" and "123000".
        String curMillis = String.valueOf(System.currentTimeMillis())+"000";
        String secString = curMillis.substring(0, 10);
        String msecString = curMillis.substring(10, curMillis.length());
        // The check hash covers the last 4 second digits, the last 4 sub-second digits and the
        // photo hash; with the example above the input is "7890" + "3000" + photoHash, and its
        // first 6 hex characters are kept.
        String validHashKey = VLOUtility.getHashWithString(String.format("%s%s%s", secString.substring(6, secString.length()), msecString.substring(2, msecString.length()), photoHash), 6);
        String photoId = String.format("%s_%s_%s_%s", secString, msecString, photoHash, validHashKey);

        Logger.i("nowDate : " + nowDate + ", photoHash : " + photoHash + ", secString : " + secString + ", msecString : " + msecString);
        Logger.i("validHashKey : " + validHashKey + ", photoId : " + photoId);

        return photoId;
    }

    // json 값 Escape 처리하기
    public static String syncEscapeValue(String originalValue) {

        if (originalValue != null) {
            // Backslashes are doubled before quotes are escaped, so the backslashes added for
            // quotes are not doubled again; a"b\c becomes a\"b\\c, and null is returned unchanged.
            originalValue = originalValue.replace("\\", "\\\\");
            originalValue = originalValue.replace("\"", "\\\"");
        }

        return originalValue;
    }

    // 썸네일 이미지 주소 만들기
    public static String imageURLWithBounds(String url, float width, float height) {
        // Locale.US fixes '.' as the decimal separator whatever the device locale is, and the size
        // segment asks for twice the bounds; width 100 and height 50 give
        // C=AR100.000000x50.000000/S=W200.000000,H100.000000.
        String thumnaulUrl = String.format(Locale.US, "%s/C=AR%.6fx%.6f/S=W%.6f,H%.6f/%s", NetworkConfig.URL_RESRC, width, height, width*2, height*2, url);

        VLOLogger.d("dev.image", "@url " + thumnaulUrl);

        return thumnaulUrl;
    }

    // 사진리사이징
    public static Bitmap reSizeBitmap (Bitmap bm)
    {

        // The int casts below truncate the computed bounds, so 213.33 becomes 213; the returned
        // bitmap is the scaled one.
        PointF resizeSize = rePhotoSizeValue(bm.getWidth(), bm.getHeight());

        Bitmap bitmap = Bitmap.createScaledBitmap(bm, (int)resizeSize.x, (int)resizeSize.y, true);

        ByteArrayOutputStream out = new ByteArrayOutputStream();

        if (bitmap != null) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 50, out);
        }

        try {
            out.flush();
            out.close();
        } catch (IOException e) {
            e.printStackTrace();
        }

        return bitmap;
    }

    // 사진리사이징 사이즈
    public static PointF rePhotoSizeValue(float w, float h) {

        float resizeW = 0;
        float resizeH = 0;

        // The long and short sides are handled alike for portrait and landscape and are mapped
        // back to width and height at the end; a square image takes w as its long side.
        float maxValue = w >= h ? w : h;
        float minValue = w >= h ? h : w;

        // The aspect ratio is kept at every step. For 4000x3000 the ratio is 0.75 and the result
        // is 1280x960; for 6000x1000 the short side 213.3 is raised to 640, making the long side
        // 3840, which is capped to 2880 with short side 480.
        float sizePer = minValue / maxValue;

        // Images whose long side is at most 1280 are returned at their own size, including 0x0,
        // where the NaN ratio is never used.
        if (maxValue > PHOTO_SIZE) {
            // 사이즈 줄이기
            maxValue = PHOTO_SIZE;
            minValue = maxValue * sizePer;

            if (minValue < PHOTO_MINSIZE) {
                minValue = PHOTO_MINSIZE;
                maxValue = minValue / sizePer;

                if (maxValue > PHOTO_MAXSIZE) {
                    maxValue = PHOTO_MAXSIZE;
                    minValue = maxValue * sizePer;
                }
            }
        }

        PointF returnSize = new PointF();

        resizeW = w >= h ? maxValue : minValue;
        resizeH = w >= h ? minValue : maxValue;

        returnSize.set(resizeW, resizeH);

        return returnSize;
    }

    // user 정보를 파라미터 userId 값으로 변환
    public static String getUserIdToString(ArrayList<VLOUser> userList) {

        if (userList == null) {
            return "";
        }

        // The result starts and ends with ';', so users a, b, a give ";a;b;"; an empty list gives
        // ";" while a null list gives "".
        StringBuilder userIdString = new StringBuilder(";");
        SparseArray userSparse = new SparseArray<String>();;

        for(VLOUser user : userList) {
            // 유저 정보를 로컬 데이터베이스에 저장
            VoloApplication.getVloLocalStorage().setUser(user);

            if (userSparse.size() >= 1) {
                int findIndex = indexOfEqualValue(userSparse, user.userId);

                if (findIndex >= 0) {
                    continue;
                }
            }

            // Keys run 0, 1, 2… in insertion order, so the sparse array serves as an ordered list
            // of ids already seen.
            userSparse.put(userSparse.size(), user.userId);
            userIdString.append(user.userId).append(";");
        }

        return userIdString.toString();
    }

    // tag 정보를 파라미터 tag 값으로 변환
    public static String getTagToString(ArrayList<String> tagList) {

        // Null or empty lists give "", unlike getUserIdToString; a list of only empty tags still
        // gives ";", and ["x","","y","x"] gives ";x;y;".
        if (tagList == null || tagList.size() < 1) {
            return "";
        }

        StringBuilder tagString = new StringBuilder(";");
        SparseArray tagSparse = new SparseArray<String>();

        for(String tag : tagList) {
            if(TextUtils.isEmpty(tag)) {
                continue;
            }

            if (tagSparse.size() >= 1) {
                int findIndex = indexOfEqualValue(tagSparse, tag);

                if (findIndex >= 0) {
                    continue;
                }
            }

            tagSparse.put(tagSparse.size(), tag);
            tagString.append(tag).append(";");
        }

        return tagString.toString();
    }

    /**
     * Linear search by equals with null matching null; it returns the position among the values,
     * or -1 when absent.
     */
    private static int indexOfEqualValue(SparseArray sparse, Object value) {
        for (int i = 0; i < sparse.size(); i++) {
            Object item = sparse.valueAt(i);
            if (item == null ? value == null : item.equals(value)) {
                return i;
            }
        }
        return -1;
    }

    // LikeUser 정보 변환하기
    public static String getLikeUserToString(String[] likeUserList, boolean mLikeThis, String userId) {

        String likeString = "";

        // The caller's own id is dropped from the list and appended at the end only when mLikeThis
        // is true, with no leading or trailing ';'. For ["a","me","b"] and userId "me" this gives
        // "a;b;me", or "a;b" when not liked.
        if (likeUserList != null && likeUserList.length > 0) {
            StringBuilder userIdString = new StringBuilder();

            for(String user : likeUserList) {

                if (user.equals(userId)) {
                    continue;
                }

                if(userIdString.toString().length() <= 0) {
                    userIdString.append(user);
                }
                else {
                    userIdString.append(";").append(user);
                }
            }

            if( mLikeThis) {
                userIdString.append(userIdString.toString().length() > 0 ? ";" : "").append(userId);
            }

            likeString = userIdString.toString();
        }
        else {
            // With no list, the result is just userId if liked, otherwise "".
            if(mLikeThis){
                likeString = userId;
            }
        }

        return likeString;
    }

    public static String getEndPoint() {
        return "https://api.withvolo.com/v1.0/";
    }

    // Accept-Language Header 값을 얻어오기 위해 사용하는 메소드
    public static String getAcceptLanguage() {

        // The device locale values are only logged; the returned header value depends on isGlobal
        // alone: "en" abroad, "ko" at home.
        Locale locale = Locale.getDefault();
        String current = VLOUtility.getApplicationContext().getResources().getConfiguration().locale.getCountry();
        String language = locale.getLanguage();
        Logger.i("[Locale] current : " + current);
        Logger.i("[Locale] language : " + language);

        // KR : '국내', GL : '해외'
        return isGlobal() ? "en" : "ko";
    }

    public static void logout( ) {
        // Tables are dropped and then recreated, so the local storage is empty but usable after
        // logout.
        VoloApplication.getVloLocalStorage().dropAllTables();
        VoloApplication.getVloLocalStorage().initTables();

        // UserPrefernce clear
        String playWorkThrough = VLOPreference.getInstance().getString("p.work.through", "WALK_THROUGH_VISIBLE");
        VLOPreference.getInstance().clearAll();
        VLOPreference.getInstance().putString("p.work.through", playWorkThrough);

        // clear all message
        VLONotificationManager.getInstance().cancelAll();

        // clear push registration
        OneSignal.setSubscription(false);
    }

    /**
     * The extension is taken from the absolute path and looked up in the MimeTypeMap singleton; an
     * unknown or missing extension gives null.
     */
    public static String getMimeType(File file) {
        MimeTypeMap type = MimeTypeMap.getSingleton();
        String mimeType = type.getMimeTypeFromExtension(MimeTypeMap.getFileExtensionFromUrl(file.getAbsolutePath()));
        return mimeType;
    }

    public static class LogJsonInterceptor implements Interceptor {

        @Override public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();
            Response response = chain.proceed(request);
            // A response body can be read only once, so after reading it to a string the response
            // is rebuilt with a new body of the same content type, letting later consumers read
            // it.
            String rawJson = response.body().string();
            return response.newBuilder().body(ResponseBody.create(response.body().contentType(), rawJson)).build();
        }
    }

    public static class HeaderInterceptor implements Interceptor {

        @Override public Response intercept(Chain chain) throws IOException {
            Request request = chain.request();

            // Runs on each request through the shared Context; the version name falls back to ""
            // when the package lookup fails, and Accept-Language calls isGlobal and so queries
            // telephony every time.
            Context context = VLOUtility.getApplicationContext();
            PackageManager pm = context.getPackageManager();
            String version = "";
            try {
                PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
                version = info.versionName;
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            request = request.newBuilder()
                    .addHeader("Content-Type", "application/json")
                    .addHeader("Accept", "application/json")
                    .addHeader("AppVersion", "1.7.2")
                    .addHeader("Accept-Language", VLOUtility.getAcceptLanguage())
                    .addHeader("User-Agent", System.getProperty("http.agent"))
                    // 볼로 버전명 헤더에 추가
                    .addHeader("VoloVersion", version)
                    .build();

            return chain.proceed(request);
        }
    }

    // 외부 갤러리 새로고침
    public static void galleryAddPic(String url) {
        // Broadcasts a media-scanner request for the file at this path.
        Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        File f = new File(url);
        Uri contentUri = Uri.fromFile(f);
        mediaScanIntent.setData(contentUri);
        context.sendBroadcast(mediaScanIntent);
    }

    // 기기의 사용가능한 가로 사이즈 받기
    public static int getScreenWidth (Activity mActivity) {
        // Reads the default display metrics of the given activity's window manager, in pixels.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        return screenWidth;
    }

    // 기기의 사용가능한 세로 사이즈 받기
    public static int getScreenHeight (Activity mActivity) {
        DisplayMetrics displayMetrics = new DisplayMetrics();
        mActivity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        int screenHeight = displayMetrics.heightPixels;
        return screenHeight;
    }

     // 플레이 스토어 어플인지 판별
    public static boolean installerPlayStore() {

        PackageManager mPm = context.getPackageManager();
        // True only when the installer package name reported for this app equals this fixed
        // package name; an unknown installer gives false.
        return "com.android.vending".equals(mPm.getInstallerPackageName(context.getPackageName()));
    }

    // 원스토어가 설치되어 있는지 판별
    public static boolean installedOneStore() {

        PackageManager mPm = context.getPackageManager();
        // Scans the installed applications and stops at the first one whose package name contains
        // the fixed string.
        List<ApplicationInfo>  appList = mPm.getInstalledApplications(0);
        int nSize=appList.size();
        boolean isInstalled = false;
        for(int i=0;i<nSize;i++){
            ApplicationInfo app=appList.get(i);
            if(app.packageName.indexOf("com.skt.skaf.A000Z00040")!=-1){
                isInstalled = true;
                break;
            }
        }
        return isInstalled;
    }

    // 현재 심의 국가 정보 가져오기
    public static String getCurrentSimCountry() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        VLOLogger.d("dev.network", "@sim : " + tm.getSimCountryIso());
        VLOLogger.d("dev.network", "@sim op" + tm.getSimOperator());
        // Returns the SIM country ISO code as the TelephonyManager reports it, which may be empty;
        // isGlobal lowercases it before comparing.
        return tm.getSimCountryIso();
    }

    // 현재 네트워크 국가 정보 가져오기
    public static String getCurrentNetworkCountry() {
        TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        VLOLogger.d("dev.network", "@network :" + tm.getNetworkCountryIso());
        VLOLogger.d("dev.network", "@network op" + tm.getNetworkOperator());
        return tm.getNetworkCountryIso();
    }

    // 해외 국가인가?
    // 판단 근거 : 현재 기기의 유심 국가, 네트워크 국가, 현재 설정된 시스템 언어
    // KR : '국내', GL : '해외'
    public static boolean isGlobal() {

        String isoSim = getCurrentSimCountry();
        String isoNetwork = getCurrentNetworkCountry();

        // Only the first non-empty source among SIM country and network country is checked, and a
        // locale country of KR marks the device as domestic in every branch. SIM "us" with locale
        // US gives true; SIM "us" with locale KR gives false; with neither SIM nor network only
        // the locale decides.
        boolean isGlobal = true;
        boolean isLanguageKR = context.getResources().getConfiguration().locale.getCountry().toLowerCase().equals("kr") ? true : false;

        if(!TextUtils.isEmpty(isoSim)) {

            if (isoSim.toLowerCase().equals("kr") || isLanguageKR) {
                isGlobal = false;
            }
        }
        else if (!TextUtils.isEmpty(isoNetwork)) {

            if(isoNetwork.toLowerCase().equals("kr") || isLanguageKR) {
                isGlobal = false;
            }
        }
        else {

            if (isLanguageKR) {
                isGlobal = false;
            }
        }

        return isGlobal;
    }

    // dp 를 px로 변경하기
    public static int dp2px(int dp) {
        Resources r = context.getResources();
        VLOLogger.d("dev.settings", "@density : " + r.getDisplayMetrics());
        // applyDimension multiplies by the display density and the cast truncates, so 10 dp at
        // density 2.625 gives 26.25 and returns 26.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, r.getDisplayMetrics());
    }
}
