/*
 * Sends signed HTTP requests to the app's server and returns the reply parsed as a JSON object.
 * Each request signs its lower-cased, key-sorted parameters plus the stored key and a timestamp
 * with HMAC-SHA256. It sends that signature with the key, access token and timestamp as headers,
 * and the parameters as a form body for POST or a query string for GET. On a 401 or 404 reply the
 * inner task asks for a new token with a second instance, stores it and repeats the first request
 * once, guarded by the refreshed flag.
 */
package com.welbevia.mechanic.utils;

import android.content.Context;
import android.os.AsyncTask;
import android.os.StrictMode;
import android.util.Log;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.UrlList;
import com.welbevia.mechanic.rayanActivation.Prefs;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.json.JSONException;
import org.json.JSONObject;

public class ApiAccess {

    /**
     * Lookup table for getHex: index 0 to 15 gives the lowercase hex digit of one nibble.
     */
    protected static final String HEXES = "0123456789abcdef";
    /**
     * Connect timeout in milliseconds (120 s); the 10 s read timeout below is applied only on the
     * POST path.
     */
    protected static final int DEFAULT_TIMEOUT = 120000;
    protected final String API_KEY_HEADER = "API-KEY";
    protected final String API_TOKEN_HEADER = "API-TOKEN";
    protected final String API_SIGNATURE_HEADER = "X-HASH";
    protected final String TIME_STAMP_HEADER = "API-REQUEST-TIME";
    protected final int DEFAULT_READ_TIMEOUT = 10000;
    String TAG = "ApiAccess";
    /**
     * Set once in the constructor, so every request made by one instance, including a retry, signs
     * and sends the same timestamp.
     */
    protected String time_stamp;
    private String api_key, token;
    private String api_secret;
    private HttpURLConnection conn;
    private StringBuilder result;
    private JSONObject jObj;
    private String Val_id;
    private Context context;
    /**
     * Marks that a token refresh was already tried on this instance, so a request is refreshed and
     * retried at most once.
     */
    private boolean refreshed;

    /**
     * An exception from any Prefs read is swallowed, so fields after the failing read, context
     * included, keep their defaults.
     */
    public ApiAccess(Context context) {
        try {
            this.time_stamp = String.valueOf(System.currentTimeMillis());
            api_key = Prefs.getRegistrationID();
            api_secret = Prefs.getSecret();
            Val_id = Prefs.getValidationID();
            this.context = context;
        } catch (Exception e) {
        }
    }

    public JSONObject makeHttpRequest(String url, String method, HashMap<String, String> params) {
        // The unmapped path is kept so a retry can pass it through UrlList.server again.
        String path = url;
        url = UrlList.server(url);
        // Read on every call rather than in the constructor, so the retry after a refresh sends
        // the newly stored token.
        token = Prefs.getAccessToken();
        String signature = getSignature(params);
        HashMap<String, String> headers = getHeaders(signature);

        Iterator<String> headerAskerator = headers.keySet().iterator();

        StringBuilder postParams = new StringBuilder();
        int count = 0;
        // Joins parameters as key=value pairs separated by '&', encoding only the values, e.g.
        // {a:"x y"} becomes "a=x+y"; order follows HashMap iteration, not the sorted order used
        // for the signature.
        for (String key : params.keySet()) {
            try {
                if (count != 0) {
                    postParams.append("&");
                }
                postParams.append(key).append("=").append(URLEncoder.encode(params.get(key), "UTF-8"));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            count++;
        }

        if (method.equals("POST")) {

            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept-Charset", "UTF-8");

                while (headerAskerator.hasNext()) {
                    String key = headerAskerator.next();
                    String val = headers.get(key);
                    conn.setRequestProperty(key, val);
                }

                conn.setReadTimeout(DEFAULT_READ_TIMEOUT);
                conn.setConnectTimeout(DEFAULT_TIMEOUT);

                // permitAll lifts StrictMode checks on the current thread, so the blocking network
                // calls below are not rejected when this runs on the main thread.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder()
                        .permitAll().build();
                StrictMode.setThreadPolicy(policy);
                conn.connect();
                String paramsString = postParams.toString();
                // The form body is written after connect(); the response is read further down.
                DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());

                outStream.writeBytes(paramsString);
                outStream.flush();
                outStream.close();

            } catch (IOException e) {
                e.printStackTrace();
            }

        } else if (method.equals("GET")) {
            // GET carries the parameters only in the query string and sends no body.
            if (postParams.length() != 0) {
                url += "?" + postParams.toString();
            }
            try {

                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoOutput(false);
                conn.setRequestMethod("GET");
                conn.setRequestProperty("Accept-Charset", "UTF-8");
                while (headerAskerator.hasNext()) {
                    String key = headerAskerator.next();
                    String val = headers.get(key);
                    conn.setRequestProperty(key, val);
                }
                conn.setConnectTimeout(DEFAULT_TIMEOUT);
                conn.connect();

            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {

            // Expired or unknown token: refresh it once, here on the caller's thread, and return
            // the retried request's answer
            if (!refreshed && (conn.getResponseCode() == 401 || conn.getResponseCode() == 404)) {
                Log.d(TAG, "makeHttpRequest connection response code -> " + conn.getResponseCode());
                // Set before refreshing, so if the retried request also answers 401 or 404 its
                // body is read instead of refreshing again.
                refreshed = true;
                getNewToken newToken = new getNewToken(path, method, params);
                // Calling doInBackground and onPostExecute directly runs both on this thread, so
                // retried is set before returning; it stays null when the refresh reply is null or
                // not successful.
                newToken.onPostExecute(newToken.doInBackground());
                return newToken.retried;
            }

            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            result = new StringBuilder();

            String line;
            // Lines are concatenated without separators; JSON parsing does not need them.
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();

            return null;
        }

        conn.disconnect();

        try {
            // The body must be a JSON object; an array or plain text ends in the catch and null is
            // returned.
            jObj = new JSONObject(result.toString());
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
            return null;
        }

        return jObj;
    }

    protected String getSignature(HashMap<String, String> params) {

            // Keys are lower-cased and values kept; if two keys differ only by case, the one
            // iterated later overwrites the other.
            HashMap<String, String> hashMap = new HashMap<>();
            for (Map.Entry<String, String> entry : params.entrySet()) {
                hashMap.put(entry.getKey().toString().toLowerCase(), entry.getValue().toString());
            }

            TreeMap<String, String> sorted_params = new TreeMap<String, String>(hashMap);

            // Android's JSONObject keeps insertion order, so the serialized keys follow the
            // TreeMap's sorted order, e.g. {Command:"x"} gives {"command":"x"} followed by the key
            // and timestamp.
            JSONObject jObject = new JSONObject(sorted_params);
            String string_jObject = jObject.toString();
            Log.e("sorted_params", String.valueOf(sorted_params.keySet()));
            string_jObject += (api_key + time_stamp);
            Log.e("stringtohash", String.valueOf(sorted_params.keySet()) + ":" +
                    time_stamp);
            // If the HMAC setup throws, the empty string is sent as the signature header.
            String signature = "";
            try {
                signature = encode(api_secret, string_jObject);

            } catch (NoSuchAlgorithmException | InvalidKeyException | UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            Log.e("signature_sec", String.valueOf(signature.length()));
            return signature;


    }

    /**
     * Returns the HMAC-SHA256 of the UTF-8 data under the UTF-8 key as 64 lowercase hex characters
     * (32 bytes).
     */
    public String encode(String key, String data) throws NoSuchAlgorithmException,
            InvalidKeyException, UnsupportedEncodingException {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] mac_data = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
        // String.valueOf on a byte array logs the array's identity, not its contents.
        Log.e("mac_sec", String.valueOf(mac_data));
        return getHex(mac_data);
    }

    private String getHex(byte[] mac_data) {

        if (mac_data == null) {
            return null;
        }
        StringBuilder hex_data = new StringBuilder(2 * mac_data.length);
        for (byte b : mac_data) {
            // Masking with 0xF0 before shifting keeps negative bytes in range, e.g. byte 0xA7
            // gives 'a' then '7'.
            hex_data.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        Log.e("hex_sec", String.valueOf(hex_data.length()));
        return hex_data.toString();
    }

    protected HashMap<String, String> getHeaders(String signature) {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(API_KEY_HEADER, api_key);
        headers.put(API_TOKEN_HEADER, token);
        headers.put(API_SIGNATURE_HEADER, signature);
        headers.put(TIME_STAMP_HEADER, time_stamp);
        Log.e("headers_sec", String.valueOf(headers.keySet()));
        return headers;
    }

    /**
     * Fetches a new access token and repeats a failed request; makeHttpRequest calls its methods
     * directly instead of execute().
     */
    private final class getNewToken extends AsyncTask<Void, Void, JSONObject> {

        private String url, method;
        private HashMap<String, String> params;
        private JSONObject retried;

        public getNewToken(String url, String method, HashMap<String, String> params) {
            this.url = url;
            this.method = method;
            this.params = params;
        }

        @Override
        protected JSONObject doInBackground(Void... arg0) {
            Log.d(TAG, "doInBackground: add vehicle activity -> " + Prefs.getDeviceSerial());
            JSONObject result = new JSONObject();
            HashMap<String, String> loginParams = new HashMap<>();
            // A separate instance gets its own timestamp; with refreshed set, a 401 on the refresh
            // call itself is read as a normal reply instead of recursing.
            ApiAccess apiAccess = new ApiAccess(context);
            apiAccess.refreshed = true;
            // The base_url resource is passed as the path, so it too goes through UrlList.server.
            String url = context.getString(R.string.base_url);
            loginParams.put("command", "get_new_token");
            // The refresh token is sent as a signed POST parameter alongside the command.
            loginParams.put("refresh_token", Prefs.getRefreshToken());
            try {
                result = apiAccess.makeHttpRequest(url, "POST", loginParams);
                Log.e("get_new_token",String.valueOf(result != null) );
            } catch (Exception e) {
                Log.e(TAG, "" + e);

            }
            return result;

        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            if (result == null) return;

            try {
                int success = result.getInt("success");
                int status = result.getInt("status");
                // The token is stored only when both fields equal 1; a missing field throws
                // JSONException and leaves retried null.
                if (success == 1 && status ==1) {
                    Prefs.setAccessToken(result.getString("token"));
                    // Runs on the outer instance, whose refreshed flag is already true, so this
                    // retry cannot trigger another refresh.
                    retried = makeHttpRequest(url,method,params);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }
}
