package com.welbevia.mechanic.RayanDiag.retrofit;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Success means status 200 only; a null body is passed on to onSucess unchecked.
 */
public abstract class GeneralCallback4<T> implements Callback<T> {
    private static final String TAG = "netlog2";

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        Log.d(TAG, "onResponse GeneralCallBack3: "+response.toString());
        if (response.code() == 200) {

            Log.d(TAG, "onResponse GeneralCallBack3: "+response.toString());
            onSucess(response);
        } else {
            String errorMsg;
            try {
                if(response.errorBody()==null){
                    errorMsg = String.valueOf(response.code());
                }else{
                    // Error bodies are expected to be a JSON string literal; other JSON makes Gson
                    // throw.
                    errorMsg = new Gson().fromJson(response.errorBody().string(), String.class);
                }
            } catch (IOException e) {
                // A read error ends handling with no callback.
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
        // The caller gets no callback when the request fails at the network level.
        t.printStackTrace();
    }

    public abstract void onSucess(Response<T> response);
    public abstract void onError(String errorMsg);
}
