/*
 * Sends signed HTTP requests and parses the JSON reply. The constructor reads the key, secret and
 * an id from default shared preferences and fixes a timestamp once. makeHttpRequest adds the id
 * and token to the caller's params and asks getSignature for an HMAC-SHA256 of the key-sorted
 * params plus key and timestamp. It sends key, signature and timestamp as headers built by
 * getHeaders, then writes the params as a form body for POST or a query string for GET. Every
 * request made through one instance reuses the same timestamp.
 */
package com.welbevia.mechanic.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.StrictMode;
import android.preference.PreferenceManager;
import android.util.Log;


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

public class ApiAccessNode {

    protected static final String HEXES = "0123456789abcdef";
    /**
     * Connect timeout in milliseconds, two minutes; the read timeout below is ten seconds.
     */
    protected static final int DEFAULT_TIMEOUT = 120000;
    protected final String API_KEY_HEADER = "API-KEY";
    protected final String API_SIGNATURE_HEADER = "X-HASH";
    protected final String TIME_STAMP_HEADER = "API-REQUEST-TIME";
    protected final int DEFAULT_READ_TIMEOUT = 10000;

    /**
     * Epoch milliseconds taken once in the constructor, sent as a header and mixed into the
     * signature.
     */
    protected String time_stamp;
    private String api_key;
    private String api_secret;
    private HttpURLConnection conn;
    private StringBuilder result;
    private JSONObject jObj;
    private String Val_id;

    public ApiAccessNode(Context context) {
        this.time_stamp = String.valueOf(System.currentTimeMillis());
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(context);
        api_key = sp.getString("regId", "");
        api_secret = sp.getString("secret", "");
        Val_id = sp.getString("Validate_id", "");
    }

    public JSONObject makeHttpRequest(String url, String method, HashMap<String, String> params, String node_token) {
        // The caller's map is changed in place, and these two entries take part in both the
        // signature and the sent params.
        params.put("Val_id", Val_id);
        params.put("X-AUTH-TOKEN", node_token);

        // Signing must come before the headers are built because the signature becomes one of
        // them.
        String signature = getSignature(params);
        HashMap<String, String> headers = getHeaders(signature);

        Iterator<String> headerAskerator = headers.keySet().iterator();
        StringBuilder postParams = new StringBuilder();
        int count = 0;
        // Pairs are joined as key=value with '&', values URL-encoded as UTF-8 and keys left as
        // they are. This uses HashMap order, not the sorted order used for signing.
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

        // Only the exact, case-sensitive strings "POST" and "GET" open a connection.
        if (method.equals("POST")) {

            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setDoOutput(true);
                conn.setRequestMethod("POST");
                conn.setRequestProperty("Accept-Charset", "UTF-8");
                // Only POST sets the token as a header; GET sends it only as a query parameter.
                conn.setRequestProperty("X-AUTH-TOKEN", node_token);

                while (headerAskerator.hasNext()) {

                    String key = headerAskerator.next();
                    String val = headers.get(key);
                    conn.setRequestProperty(key, val);
                }

                // Only the POST branch sets a read timeout; both branches use DEFAULT_TIMEOUT for
                // connecting.
                conn.setReadTimeout(DEFAULT_READ_TIMEOUT);
                conn.setConnectTimeout(DEFAULT_TIMEOUT);

                // Replaces this thread's StrictMode policy with one that permits everything, so
                // the network calls that follow are not flagged.
                StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
                StrictMode.setThreadPolicy(policy);
                conn.connect();
                String paramsString = postParams.toString();
                DataOutputStream outStream = new DataOutputStream(conn.getOutputStream());
                outStream.writeBytes(paramsString);
                outStream.flush();
                outStream.close();

            } catch (IOException e) {
                e.printStackTrace();
                return null;
            }

        } else if (method.equals("GET")) {

            // The encoded params are appended after '?' to form the query string.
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
                Log.e("sdvsdvsdvsd",e.toString() );
                return null;
            }
        }

        try {


            // An HTTP error status makes getInputStream throw, so such replies also return null.
            // Lines are joined without separators, which JSON tolerates because raw newlines there
            // are only whitespace.
            BufferedInputStream in = new BufferedInputStream(conn.getInputStream());
            BufferedReader reader = new BufferedReader(new InputStreamReader(in));
            result = new StringBuilder();

            String line;
            while ((line = reader.readLine()) != null) {
                result.append(line);
            }

        } catch (IOException e) {
            e.printStackTrace();
            conn.disconnect();
            return null;
        }

        conn.disconnect();

        // On a parse error the method returns the field's previous value, which is null if it was
        // never set.
        try {
            jObj = new JSONObject(result.toString());
        } catch (JSONException e) {
            Log.e("JSON Parser", "Error parsing data " + e.toString());
        }

        return jObj;
    }

    /**
     * Copies params into a TreeMap so keys are in natural string order, serialises it as a JSON
     * object, and appends api_key and time_stamp. It then returns the lowercase hex HMAC-SHA256 of
     * that text keyed by api_secret. For example, {b=2, a=1} signs {"a":"1","b":"2"} followed by
     * key and timestamp. If HMAC setup fails, the empty string is returned.
     */
    protected String getSignature(HashMap<String, String> params) {

        HashMap<String, String> hashMap = new HashMap<>();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Each value must be non-null, since toString is called on it.
            hashMap.put(entry.getKey().toString(), entry.getValue().toString());
        }

        TreeMap<String, String> sorted_params = new TreeMap<String, String>(hashMap);

        JSONObject jObject = new JSONObject(sorted_params);
        String string_jObject = jObject.toString();
        Log.e("sorted_params", String.valueOf(sorted_params.keySet()));
        string_jObject += (api_key + time_stamp);
        Log.e("stringtohash", String.valueOf(sorted_params.keySet()) + ":" +
                time_stamp);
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
     * Returns 64 hex characters, two for each of the 32 bytes of an HMAC-SHA256 digest.
     */
    public String encode(String key, String data) throws NoSuchAlgorithmException,
            InvalidKeyException, UnsupportedEncodingException {
        Mac sha256_HMAC = Mac.getInstance("HmacSHA256");
        SecretKeySpec secret_key = new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256");
        sha256_HMAC.init(secret_key);
        byte[] mac_data = sha256_HMAC.doFinal(data.getBytes("UTF-8"));
        Log.e("mac_sec", String.valueOf(mac_data));
        return getHex(mac_data);
    }

    private String getHex(byte[] mac_data) {

        if (mac_data == null) {
            return null;
        }
        StringBuilder hex_data = new StringBuilder(2 * mac_data.length);
        for (byte b : mac_data) {
            // Each byte is split into its high and low nibble, each mapped to a HEXES character:
            // byte 0x3F gives '3' then 'f'. Masking before the shift keeps negative bytes from
            // sign-extending, so 0xFF gives "ff".
            hex_data.append(HEXES.charAt((b & 0xF0) >> 4)).append(HEXES.charAt((b & 0x0F)));
        }
        Log.e("hex_sec", String.valueOf(hex_data.length()));
        return hex_data.toString();
    }

    /**
     * Builds the three signing headers; makeHttpRequest copies each onto the connection.
     */
    protected HashMap<String, String> getHeaders(String signature) {

        HashMap<String, String> headers = new HashMap<String, String>();
        headers.put(API_KEY_HEADER, api_key);
        headers.put(API_SIGNATURE_HEADER, signature);
        headers.put(TIME_STAMP_HEADER, time_stamp);
        Log.e("headers_sec", String.valueOf(headers.keySet()));
        return headers;
    }
}
