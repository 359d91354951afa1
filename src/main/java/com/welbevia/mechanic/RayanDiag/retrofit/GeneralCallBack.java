/*
 * Base Retrofit callback that reduces every outcome to one of two calls. A 2xx status with a
 * non-null body goes to onSucess with the whole response; every other case goes to onError with a
 * message. For an error status the message is the error body's text, or the status code when that
 * text is empty or unreadable. An exception thrown anywhere in the success path, including inside
 * a subclass's onSucess, is caught and becomes an onError call.
 */
package com.welbevia.mechanic.RayanDiag.retrofit;

import android.util.Log;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GeneralCallBack<T> implements Callback<T> {

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        try {
            if (response.isSuccessful()) {
                if (response.body() != null) {
                    Log.d("GeneralCallBack2", "onResponse: success");
                    onSucess(response);
                } else {
                    Log.e("GeneralCallBack2", "Empty body in success response");
                    onError("Empty response");
                }
            } else {
                // Handle non-2xx responses
                String errorMsg = null;

                if (response.errorBody() != null) {
                    try {
                        errorMsg = response.errorBody().string(); // may be non-JSON
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                // A body that is empty or could not be read falls back to the status code, e.g.
                // "404".
                if (errorMsg == null || errorMsg.isEmpty()) {
                    errorMsg = String.valueOf(response.code());
                }

                Log.e("GeneralCallBack2", "Error response: " + errorMsg);
                onError(errorMsg);
            }

        } catch (Exception e) {
            Log.e("GeneralCallBack2", "Exception while parsing response: " + e.getMessage());
            e.printStackTrace();

            // In case errorBody access also crashes
            String safeErrorMsg;
            // The body may already have been read once above; a retry that fails or yields nothing
            // gives the fixed message.
            try {
                ResponseBody body = response.errorBody();
                safeErrorMsg = body != null ? body.string() : null;
            } catch (Exception ignore) {
                safeErrorMsg = null;
            }

            if (safeErrorMsg == null || safeErrorMsg.isEmpty()) {
                safeErrorMsg = "Malformed or non-JSON response";
            }

            onError(safeErrorMsg);
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        Log.e("GeneralCallBack2", "onFailure: " + t.getMessage());
        t.printStackTrace();
        // t.getMessage() can be null, so onError may receive null here.
        onError(t.getMessage());
    }

    public abstract void onSucess(Response<T> response);

    public abstract void onError(String errorMsg);
}
