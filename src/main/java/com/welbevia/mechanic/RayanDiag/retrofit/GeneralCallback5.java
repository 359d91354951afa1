/*
 * Base Retrofit callback that hands a 200 response to onSucess and turns any other response into
 * one message for onError. The message is the error body decoded as a JSON string if possible,
 * otherwise the status code as text. Calls that fail with no response report the throwable's
 * message, falling back to its toString.
 */
package com.welbevia.mechanic.RayanDiag.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GeneralCallback5<T> implements Callback<T> {
    private static final String TAG = "netlog2";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d(TAG, "onResponse GeneralCallBack3: "+response.toString());
        // Success means exactly 200; a 204 with no content still goes to onError.
        if (response.code() == 200) {

            Log.d(TAG, "onResponse GeneralCallBack3: "+response.toString());
            onSucess(response);
        } else {
            String errorMsg;
            try {
                if(response.errorBody()==null){
                    errorMsg = String.valueOf(response.code());
                }else{
                    // Only a JSON string decodes here; any other shape falls back to the
                    // status code.
                    errorMsg = new Gson().fromJson(response.errorBody().string(), String.class);
                }
            } catch (JsonParseException e) {
                // Setting null here lets the check below supply the status code.
                errorMsg = null;
            } catch (IOException e) {
                return;

            }
            // Also reached for a body of JSON null. For example, a 403 with that body reports
            // "403".
            if (errorMsg == null) {
                errorMsg = String.valueOf(response.code());
            }

            onError(errorMsg);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Network failures print a stack trace and are passed to onError.
        t.printStackTrace();
        onError(t.getMessage() != null ? t.getMessage() : t.toString());
    }

    public abstract void onSucess(Response<T> response);

    public abstract void onError(String errorMsg);
}
