/*
 * Stores app settings in an encrypted SharedPreferences file named "RAYAN", reached through the
 * one shared instance that getInstance returns. Strings, booleans and longs are written directly.
 * String lists and FavoriteModel lists are written as Gson JSON strings and read back the same
 * way. Writes use apply, which updates memory at once and saves to disk in the background.
 */
package com.welbevia.mechanic.rayanActivation;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.security.crypto.EncryptedSharedPreferences;
import androidx.security.crypto.MasterKeys;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.welbevia.mechanic.rayanActivation.Menu.favorite_menu.FavoriteModel;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

@SuppressLint("ApplySharedPref")
public class SaveSettings {
    private SharedPreferences sharedPreferences;
    public static SaveSettings saveSettings;

    /**
     * Keys are encrypted with AES256-SIV, which is deterministic, so the same key always maps to
     * the same stored name. Values are encrypted with AES256-GCM under a master key kept in the
     * Android Keystore. If creation throws, the error is only printed and sharedPreferences stays
     * null.
     */
    private SaveSettings(Context context) {
        try {
            sharedPreferences = EncryptedSharedPreferences.create(
                    "RAYAN",
                    MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
                    context,
                    EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
                    EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
            );
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The first caller's context builds the instance; later calls return that instance and ignore
     * their own context.
     */
    public static SaveSettings getInstance(Context context) {
        if (saveSettings == null)
            saveSettings = new SaveSettings(context);
        return saveSettings;
    }

    public void saveData(String key, String value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.apply();
    }

    public void saveData(String key, boolean value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.apply();
    }

    public void saveData(String key, long value) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(key, value);
        editor.apply();
    }

    /**
     * Writes an empty string instead of removing the key, so getData then returns "", the same as
     * for a missing key.
     */
    public void clearData(String key) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, "");
        editor.apply();
    }

    public String getData(String key) {
        // Returns "" when the encrypted store could not be created, as getLongData and getIntData
        // return 0.
        if (sharedPreferences != null)
            return sharedPreferences.getString(key, "");
        else return "";
    }

    public long getLongData(String key) {
        if (sharedPreferences != null)
            return sharedPreferences.getLong(key, 0);
        else return 0;
    }

    public int getIntData(String key) {
        if (sharedPreferences != null)
            return sharedPreferences.getInt(key, 0);
        else return 0;
    }

    public boolean getBooleanData(String key) {
        return sharedPreferences.getBoolean(key, false);
    }

    public void saveData(String key, ArrayList<String> list) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public void saveData(String key, List<FavoriteModel> list) {
        SharedPreferences.Editor editor = sharedPreferences.edit();
        Gson gson = new Gson();
        String json = gson.toJson(list);
        editor.putString(key, json);
        editor.apply();
    }

    public ArrayList<String> getArrayListData(String key) {
        Gson gson = new Gson();
        // A missing key gives a null json string, and Gson returns null for it, so callers get
        // null, not an empty list.
        String json = sharedPreferences.getString(key, null);
        Type type = new TypeToken<ArrayList<String>>() {}.getType();
        return gson.fromJson(json, type);
    }
    public List<FavoriteModel> getFavoriteECUList(String key) {
        Gson gson = new Gson();
        // A missing key likewise makes this method return null, not an empty favorites list.
        String json = sharedPreferences.getString(key, null);
        Type type = new TypeToken<List<FavoriteModel>>() {}.getType();
        return gson.fromJson(json, type);
    }
}
