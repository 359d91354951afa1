package com.welbevia.mechanic.RayanDiag.retrofit;

import android.util.Log;

import com.google.gson.Gson;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Only exactly 200 counts as success, and a 200 with an empty body still reaches onSucess.
 */
public abstract class GeneralCallBack7<T> implements Callback<T> {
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
                    // The error body must be a JSON string; any other JSON shape makes Gson throw
                    // out of onResponse.
                    errorMsg = new Gson().fromJson(response.errorBody().string(), String.class);
                }
            } catch (IOException e) {
                // A read error returns without calling either callback.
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
        // Network failures are not passed to onError.
        t.printStackTrace();
    }

    public abstract void onSucess(Response<T> response);

    public abstract void onError(String errorMsg);
}
