package com.evdeto.volo.repository.data;

import android.content.SharedPreferences;

import com.evdeto.volo.repository.data.extra.VLOUtility;

import java.util.HashSet;
import java.util.Set;

/**
 * Wrapper over the volo_pref SharedPreferences file. Each call looks the file up again through the
 * application context, so that context must be set before any call.
 */
public class VLOPreference {

    /**
     * volatile, so the double-checked locking in getInstance() never hands another thread a partly
     * built instance.
     */
    private static volatile VLOPreference sInstance = null;

    public static VLOPreference getInstance() {
        if (sInstance == null) {
            synchronized (VLOPreference.class) {
                if (sInstance == null) {
                    sInstance = new VLOPreference();
                }
            }
        }
        return sInstance;
    }

    /**
     * 해당 키의 value에 string 값을 저장하는 메소드.
     * @param key   해당 키값
     * @param value 저장할 value
     */
    public void putString(String key, String value) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        // commit() writes to disk synchronously on the calling thread, and its success result is
        // ignored. The same holds for every put method.
        pref.edit().putString(key, value).commit();
    }


    /**
     * 해당 키의 value에 string set 값을 저장하는 메소드.
     * @param key   해당 키값
     * @param set    value
     */
    public void putStringSet(String key, Set<String> set) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        pref.edit().putStringSet(key, set).commit();
    }

    /**
     * 해당 키의 value에 int 값을 저장하는 메소드.
     * @param key   해당 키값
     * @param value 저장할 value
     */
    public void putInt(String key, int value) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        pref.edit().putInt(key, value).commit();
    }

    /**
     * 해당 키의 value에 boolean 값을 저장하는 메소드.
     * @param key   해당 키값
     * @param value 저장할 value
     */
    public void putBoolean(String key, boolean value) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        pref.edit().putBoolean(key, value).commit();
    }

    /**
     * 해당 키의 value에 long값을 저장하는 메소드.
     * @param key   해당 키값
     * @param value 저장할 value
     */
    public void putLong(String key, long value) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        pref.edit().putLong(key, value).commit();
    }

    /**
     * 해당 키의 value에 string 값을 가져오는 메소드.
     * 값이 없으면 빈 문자열을 반환.
     * @param key    해당 키값
     * @return 반환되는 value
     */
    public String getString(String key) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        // A missing key returns "" instead of null, so callers cannot tell an absent value from a
        // stored empty string.
        return pref.getString(key, "");
    }
    /**
     * 해당 키의 value에 string 값을 가져오는 메소드.
     * @param key    해당 키값
     * @return 반환되는 value
     */
    public String getString(String key, String value) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        return pref.getString(key, value);
    }

    /**
     * 해당 키의 value에 string set 값을 가져오는 메소드.
     * 값이 없으면 null을 반환.
     * @param key    해당 키값
     * @return 반환되는 value
     */
    public HashSet<String> getStringSet(String key) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        // Treat the returned set as read-only. To change it, store a new set with putStringSet.
        return (HashSet<String>)pref.getStringSet(key, null);
    }

    /**
     * 해당 키의 value에 int 값을 가져오는 메소드.
     * 값이 없으면 0을 반환.
     * @param key    해당 키값
     * @return 반환되는 value
     */
    public int getInt(String key) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        // Reading a key with a different type than it was stored with throws ClassCastException,
        // for example getInt on a key written by putLong.
        return pref.getInt(key, 0);
    }

    /**
     * 해당 키의 value에 int 값을 가져오는 메소드.
     *
     * @param key          해당 키값
     * @param defaultValue value가 없을 시나 에러일 시에 return 되어질 초기값
     * @return 반환되는 value
     */
    public int getInt(String key, int defaultValue) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        return pref.getInt(key, defaultValue);
    }

    /**
     * 해당 키의 value에 boolean 값을 가져오는 메소드.
     * 값이 없으면 false를 반환.
     * @param key 해당 키값
     * @return 반환되는 value
     */
    public boolean getBoolean(String key) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        return pref.getBoolean(key, false);
    }


    /**
     * 해당 키의 value에 boolean 값을 가져오는 메소드.
     *
     * @param key          해당 키값
     * @param defaultValue value가 없을 시나 에러일 시에 return 되어질 초기값
     * @return 반환되는 value
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        return pref.getBoolean(key, defaultValue);
    }

    /**
     * 해당 키의 value에 long 값을 가져오는 메소드.
     * 값이 없으면 0을 반환.
     * @param key 해당 키값
     * @return 반환되는 value
     */
    public long getLong(String key) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        return pref.getLong(key, 0);
    }


    /**
     * 해당 키의 value에 long 값을 가져오는 메소드.
     * @param key          해당 키값
     * @param defaultValue value가 없을 시나 에러일 시에 return 되어질 초기값
     * @return 반환되는 value
     */
    public long getLong(String key, int defaultValue) {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        // The int default widens to long, so -1 stays -1.
        return pref.getLong(key, defaultValue);
    }

    /**
     * Preference clear. 모두 삭제
     */
    public void clearAll() {
        SharedPreferences pref = VLOUtility.getApplicationContext().getSharedPreferences(VLOConsts.Preferences.KEY, 0);
        SharedPreferences.Editor editor = pref.edit();
        // Removes every key in volo_pref, including the stored token.
        editor.clear().commit();
    }
}
