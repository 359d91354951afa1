/*
 * Keeps the app's session, account, registration and diagnostic state in one private
 * SharedPreferences file named "pref", read and written through static getters and setters. The
 * file handle and one shared editor are static fields set by the first init call, so init must run
 * before any other method, or that method throws NullPointerException. Each setter puts through
 * the shared editor and applies the change asynchronously. The access token and FTP info are
 * encrypted on write and decrypted on read through EncryptionUtils with the stored context, and
 * lists are flattened into delimited strings or numbered keys.
 */
package com.welbevia.mechanic.rayanActivation;

import android.content.Context;
import android.content.SharedPreferences;

import com.welbevia.mechanic.utils.security.EncryptionUtils;

import java.util.ArrayList;

public class Prefs {

    private static SharedPreferences sharedPreferences;
    /**
     * One editor reused by every setter; each apply writes out whatever has been put on it so far.
     */
    private static SharedPreferences.Editor editor;
    private Context context;
    private static Prefs prefs;

    private Prefs(Context context) {
        this.context = context;
        sharedPreferences = context.getSharedPreferences("pref", Context.MODE_PRIVATE);
        editor = sharedPreferences.edit();
        editor.apply();
    }

    /**
     * Only the first call's context is kept; the encrypt and decrypt calls use it through
     * prefs.context.
     */
    public static Prefs init(Context context) {
        if (prefs == null) {
            prefs = new Prefs(context);
        }
        return prefs;
    }

    public static void setTopicId(String id) {
        editor.putString("topicId", id);
        editor.apply();
    }

    public static String getTopicId() {
        return sharedPreferences.getString("topicId", "");
    }

    public static void setMqttUserName(String data) {
        editor.putString("mqttUserName", data);
        editor.apply();
    }

    public static String getMqttUsername() {
        return sharedPreferences.getString("mqttUserName", "");
    }

    public static void setDeviceSerial(String data) {
        editor.putString("deviceSerial", data);
        editor.apply();
    }

    public static String getDeviceSerial() {
        return sharedPreferences.getString("deviceSerial", "");
    }


    public static void setSaipaUserMode(boolean value) {
        editor.putBoolean("saipa_user_mode", value);
        editor.apply();
    }

    public static boolean isSaipaUserMode() {
        return sharedPreferences.getBoolean("saipa_user_mode", false);
    }

    /**
     * this clears all the sharedPref content when user logout
     */
    public static void logout() {
        // Removes every key, including the encrypted tokens and the blocked-request entries, and
        // writes the change asynchronously.
        sharedPreferences.edit().clear().apply();
    }

    public static void setMechanicState(String state) {
        editor.putString("mechanic_state", state);
        editor.apply();
    }

    public static String getMechanicState() {
        // Defaults to "NoService" when the value was never set or after a clear.
        return sharedPreferences.getString("mechanic_state", "NoService");
    }

    public static void setRegisterStatus(int status) {
        editor.putInt("register_status", status);
        editor.apply();
    }

    public static int getRegisterStatus() {
        return sharedPreferences.getInt("register_status", 0);
    }

    public static void setRegisterStep(int step) {
        editor.putInt("register_step", step);
        editor.apply();
    }

    public static int getRegisterStep() {
        return sharedPreferences.getInt("register_step", 0);
    }


    public static void clear() {
        // Unlike logout, commit writes the file synchronously and blocks until it is saved.
        sharedPreferences.edit().clear().commit();
    }


    public static void setshakeritoken(String enc) {
        editor.putString("shakeritoken", enc);
        editor.apply();
    }

    public static String getshakeritoken() {
        // Returns "-1", not an empty string, when no token has been stored.
        return sharedPreferences.getString("shakeritoken", "-1");
    }

    public static void setMobile(String enc) {
        editor.putString("mobile", enc);
        editor.apply();
    }

    public static String getMobile() {
        return sharedPreferences.getString("mobile", "");
    }

    public static void setUserName(String enc) {
        editor.putString("UserName", enc);
        editor.apply();
    }

    public static String getUserName() {
        return sharedPreferences.getString("UserName", "--");
    }


    /*******************refresh token********************/
    public static void setRefreshToken(String refreshtoken) {
        editor.putString("refreshtoken", refreshtoken);
        editor.apply();
    }

    public static String getRefreshToken() {
        // The callers of setRefreshToken store the token encrypted, so it is decrypted here; the
        // default "-1" comes back unchanged.
        return EncryptionUtils.decrypt(prefs.context, sharedPreferences.getString("refreshtoken", "-1"));
    }

    /*******************refresh token********************/


    public static void setNodetoken(String token) {
        editor.putString("Nodetoken", token);
        editor.apply();
    }

    public static String getNodetoken() {
        return sharedPreferences.getString("Nodetoken", "-1");
    }

    /**
     * The boxed argument is unboxed for putBoolean, so a null value throws NullPointerException.
     */
    public static void setfirebasetokensended(Boolean havesent) {
        editor.putBoolean("firebasetokensended", havesent);
        editor.apply();
    }

    public static Boolean getfirebasetokensended() {
        return sharedPreferences.getBoolean("firebasetokensended", false);
    }

    public static void setchatpassword(String key) {
        editor.putString("chatpassword", key);
        editor.apply();
    }

    public static String getchatpassword() {
        return sharedPreferences.getString("chatpassword", "-1");
    }

    public static void setlastsupportmsgid(String key) {
        editor.putString("lastsupportmsgid", key);
        editor.apply();
    }

    public static String getlastsupportmsgid() {
        return sharedPreferences.getString("lastsupportmsgid", "-1");
    }

    public static void sethavenewmsgfromsupport(Boolean key) {
        editor.putBoolean("havenewmsgfromsupport", key);
        editor.apply();
    }

    public static void setSupportChannelName(String key) {
        editor.putString("supportChannelName", key);
        editor.apply();
    }

    public static String getSupportChannelName() {
        return sharedPreferences.getString("supportChannelName", "");
    }

    public static Boolean gethavenewmsgfromsupport() {
        return sharedPreferences.getBoolean("havenewmsgfromsupport", false);
    }

    public static void setTempUserID(String data) {
        editor.putString("temp_user_id", data);
        editor.apply();
    }

    public static String getTempUserID() {
        return sharedPreferences.getString("temp_user_id", "");
    }

    public static void setUserID(String data) {
        editor.putString("user_id", data);
        editor.apply();
    }

    public static String getUserID() {
        return sharedPreferences.getString("user_id", "");
    }

    public static void setAccessToken(String data) {
        // Stored encrypted; getAccessToken decrypts it and adds the "Bearer " prefix.
        editor.putString("token", EncryptionUtils.encrypt(prefs.context, data));
        editor.apply();
    }

    public static String getAccessToken() {
        String res = sharedPreferences.getString("token", "");
        // An empty stored value is returned as is, with no prefix, so callers can tell that no
        // token is set; a stored token "abc" comes back as "Bearer abc".
        if (res.equals("")) return res;
        return "Bearer " + EncryptionUtils.decrypt(prefs.context, sharedPreferences.getString("token", ""));

    }

    public static void setProfileImage(String data) {
        editor.putString("profile_img", data);
        editor.apply();
    }

    public static String getProfileImage() {
        return sharedPreferences.getString("profile_img", "");
    }

    public static void setRank(String data) {
        // Keeps at most three characters, so "12345" is stored as "123"; a null argument throws
        // NullPointerException.
        if (data.length() > 3) {
            data = data.substring(0, 3);
        }
        editor.putString("rank", data);
        editor.apply();
    }

    public static String getRank() {
        return sharedPreferences.getString("rank", "");
    }

    public static void setEnteredNumber(String data) {
        editor.putString("entered_number", data);
        editor.apply();
    }

    public static String getEnteredNumber() {
        return sharedPreferences.getString("entered_number", "");
    }

    public static void setFirebaseToken(String data) {
        editor.putString("firebase_token", data);
        editor.apply();
    }

    public static String getFirebaseToken() {
        return sharedPreferences.getString("firebase_token", "");
    }

    public static void setValidationID(String data) {
        editor.putString("val_id", data);
        editor.apply();
    }

    public static String getValidationID() {
        return sharedPreferences.getString("val_id", "");
    }

    public static void setRegistrationID(String data) {
        editor.putString("regId", data);
        editor.apply();
    }

    public static String getRegistrationID() {
        return sharedPreferences.getString("regId", "");
    }

    public static void setSecret(String data) {
        editor.putString("secret", data);
        editor.apply();
    }

    public static String getSecret() {
        return sharedPreferences.getString("secret", "");
    }

    /**
     * Uses the key app_version_checked, which is separate from appVersionNew, used below; both
     * default to 0.
     */
    public static void setAppVersionCheck(int data) {
        editor.putInt("app_version_checked", data);
        editor.apply();
    }

    public static void setAppVersion(int version) {
        editor.putInt("appVersionNew", version);
        editor.apply();
    }

    public static int getAppVersion() {
        return sharedPreferences.getInt("appVersionNew", 0);
    }

    public static int getAppVersionCheck() {
        return sharedPreferences.getInt("app_version_checked", 0);
    }

    /**
     * The number of blocked requests; the entries live under service_id_1 up to service_id_N.
     */
    public static void setblockednum(int data) {
        editor.putInt("tedad_service_id", data);
        editor.apply();
    }


    public static int getblockednum() {
        return sharedPreferences.getInt("tedad_service_id", 0);
    }

    /**
     * Writes under the next number and then raises the count: with a count of 2, the id goes to
     * service_id_3 and the count becomes 3.
     */
    public static void blockRequest(String servide_id) {
        editor.putString("service_id_" + String.valueOf(getblockednum() + 1), servide_id);
        editor.apply();
        setblockednum(getblockednum() + 1);
    }

    public static void setMechanicCategory(String category) {
        editor.putString("mechanic_category", category);
        editor.apply();
    }

    public static String getMechanicCategory() {
        return sharedPreferences.getString("mechanic_category", "");
    }

    public static ArrayList<String> getListofBlockedRequests() {
        ArrayList<String> list = new ArrayList<>();
        // Reads service_id_1 up to service_id_N, where N is the stored count; a missing entry
        // comes back as an empty string.
        for (int i = 1; i < getblockednum() + 1; i++) {
            list.add(sharedPreferences.getString("service_id_" + i, ""));
        }
        return list;
    }

    // return IDIAG ECU Type Filters
    public static String getEcuTypeFilters() {
        // With nothing saved, returns a fixed default list joined by "@".
        return sharedPreferences.getString("ecuTypeFilters", "1@2@6@7@10@12@8");
    }

    public static void setFtpInfo(String data) {
        editor.putString("ftp_info", EncryptionUtils.encrypt(prefs.context, data));
        editor.apply();
    }


    public static String getFtpInfo() {
        String res = sharedPreferences.getString("ftp_info", "");
        // An empty value means nothing is stored and is returned without being decrypted.
        if (res.equals("")) return res;
        return EncryptionUtils.decrypt(prefs.context, sharedPreferences.getString("ftp_info", ""));
    }

    public static void setLastScheduleFilesRemoved(boolean data) {
        editor.putBoolean("isLastScheduleFilesRemoved", data);
        editor.apply();
    }


    public static boolean isLastScheduleFilesRemoved() {
        return sharedPreferences.getBoolean("isLastScheduleFilesRemoved", false);
    }

    /**
     * Joins the items with "@": ["a","b","c"] is stored as "a@b@c", and an empty list as "". An
     * item that contains "@" splits into separate items when read back.
     */
    public static void setSpdVersions(ArrayList<String> data) {
        StringBuilder spdItem = new StringBuilder();
        if (!data.isEmpty()) {
            spdItem.append(data.get(0));
        }
        for (int i = 1; i < data.size(); i++) {
            spdItem.append("@").append(data.get(i));
        }
        editor.putString("spdVersions", spdItem.toString());
        editor.apply();
    }


    public static ArrayList<String> getSpdVersions() {
        String spdItem = sharedPreferences.getString("spdVersions", "");
        ArrayList<String> spdList = new ArrayList<>();
        if (!spdItem.isEmpty()) {
            // split keeps the empty piece between two "@" signs and the check below drops it, so
            // "a@@b" reads back as [a, b]; the items that are kept are not trimmed.
            String[] spdItems = spdItem.split("@");
            for (String item : spdItems) {
                if (!item.trim().isEmpty()) {
                    spdList.add(item);
                }
            }
        }
        return spdList;
    }

    /**
     * Entries are "id@name@type" joined by "|". A duplicate check matches "ecuId@" at the start of
     * an entry, so id 1 does not match "11@"; a second save of an existing id is ignored.
     */
    public static void saveMechanicEcuForSession(int sessionId, int ecuId, String ecuName, int ecuType) {
        // Each session has its own key, so the ECU lists of different sessions never mix.
        String key = "idiag_mechanic_ecus_" + sessionId;
        String saved = sharedPreferences.getString(key, "");
        String payload = ecuId + "@" + ecuName + "@" + ecuType;
        if (saved.isEmpty()) {
            editor.putString(key, payload);
        } else if (!("|" + saved).contains("|" + ecuId + "@")) {
            editor.putString(key, saved + "|" + payload);
        }
        editor.apply();
    }

    public static String getMechanicEcusRawForSession(int sessionId) {
        // Returns the raw "|"-joined string with no parsing.
        return sharedPreferences.getString("idiag_mechanic_ecus_" + sessionId, "");
    }

    public static void clearMechanicEcusForSession(int sessionId) {
        // Session ids of zero or less are skipped, so nothing is removed for them.
        if (sessionId <= 0) return;
        editor.remove("idiag_mechanic_ecus_" + sessionId);
        editor.apply();
    }
}
