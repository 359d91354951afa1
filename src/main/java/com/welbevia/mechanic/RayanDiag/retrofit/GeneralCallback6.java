/*
 * Base Retrofit callback that passes a 200 response to onSucess. Any other status goes to onError
 * as an untyped Object decoded from the error body. When the body is missing or decodes to null,
 * the Object is the status code as a String.
 */
package com.welbevia.mechanic.RayanDiag.retrofit;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GeneralCallback6<T> implements Callback<T> {
    private static final String TAG = "netlog2";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d(TAG, "onResponse GeneralCallBack3: "+response.toString());
        if (response.code() == 200) {

            Log.d(TAG, "onResponse GeneralCallBack3: "+response.toString());
            onSucess(response);
        } else {
            Object errorMsg;
            try {
                // Gson's untyped mapping gives a String for a JSON string, a map for an object, a
                // list for an array and a Double for a number, so onError implementations must
                // check the runtime type.
                errorMsg = response.errorBody() == null ? null
                        : new Gson().fromJson(response.errorBody().string(), Object.class);
            } catch (IOException e) {
                return;
            }
            if (errorMsg == null) {
                errorMsg = String.valueOf(response.code());
            }
            onError(errorMsg);

        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        t.printStackTrace();
    }

    public abstract void onSucess(Response<T> response);

    public abstract void onError(Object errorMsg);
}
