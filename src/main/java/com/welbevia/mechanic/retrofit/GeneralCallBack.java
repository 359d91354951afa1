/*
 * Subclasses only implement the three abstract hooks, and this class decides which one each reply
 * reaches. The first 401 has a side effect: a refresh-token request is sent, and the returned
 * access token is stored in Prefs. After that, a header-adjusted copy of the failed request is
 * sent through OkHttp and its reply is posted back into onResponse on ApiClient.MAIN_THREAD.
 * originalCall and refreshed belong to the instance, and refreshed is never cleared, so one
 * instance should serve one request. Error text comes from the server's JSON message when present,
 * otherwise from the raw body or the status code.
 */
package com.welbevia.mechanic.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.models.requests.GetAccessTokenRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetAccessTokenResponseModel;

import java.io.IOException;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Base Retrofit callback that routes every outcome to one of three hooks and handles a 401 by
 * refreshing the access token once, then sending the failed request again and handing its reply
 * to this same callback.
 */
public abstract class GeneralCallBack<T> implements Callback<T> {
    /**
     * The Retrofit call last seen by onResponse. retryOriginalCall copies its request and passes
     * it back into onResponse with the new reply.
     */
    private Call<T> originalCall;
    /** Set once the token was refreshed for this request, so a 401 on its retry is an error. */
    private boolean refreshed;

   @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Recorded before branching, because the token refresh finishes later on another callback
        // and still needs the call to copy.
        originalCall = call;
        if (response.isSuccessful()) {
            Log.d("tracer2", "onResponse: " + response.toString());
            try {
                // A 2xx reply without a body, such as a 204, is treated as an error, so onSucess
                // can rely on body() being non-null.
                if (response.body() != null) {
                    onSucess(response);
                }else {
                    onError("جوابی از سرور دریافت نشد!");
                }
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                // onSucess may throw these checked exceptions, which Callback.onResponse cannot
                // declare, so they are rethrown unchecked.
                throw new RuntimeException(e);
            }
        } else {
            // The flag is set before the asynchronous refresh starts, so a 401 on the retried
            // request falls to the else branch and ends in onError instead of refreshing again.
            if (response.code() == 401 && !refreshed) {
                refreshed = true;
                handleTokenRefresh(call);
            } else {
                String errorMsg = getErrorMessage(response);
                onError(errorMsg);
            }
        }
    }
    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // The offline case is tested first, and every other failure gets the same fixed message.
        if (t instanceof NoConnectivityException) {
            onConnectivityError();
        } else {
            t.printStackTrace();
            onError("خطایی پیش آمد");
        }
    }
    private void handleTokenRefresh(Call<T> originalCall) {
        this.originalCall = originalCall;
        // The refresh reply goes to this anonymous callback rather than back through the 401
        // branch above, so a 401 on the refresh itself ends in onError and cannot loop.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        GetAccessTokenRequest request = new GetAccessTokenRequest();
        request.setRefresh_token(Prefs.getRefreshToken());
        Call<GetAccessTokenResponseModel> call = apiService.getAccessToken(request);
        call.enqueue(new Callback<GetAccessTokenResponseModel>() {
            @Override
            public void onResponse(Call<GetAccessTokenResponseModel> call, Response<GetAccessTokenResponseModel> response) {
                Log.d("sfdfsdsfd", "sddsdsd");
                if (response.isSuccessful() && response.body() != null) {
                    // The token must be stored before the retry, because retryOriginalCall reads
                    // it back from Prefs to build the new headers.
                    Prefs.setAccessToken(response.body().getAccessToken());
                    retryOriginalCall();
                } else {
                    // A rejected refresh is reported with the server's message, and the original
                    // request is not sent again.
                    String errorMsg = getErrorMessage(response);
                    onError(errorMsg);
                }
            }
            @Override
            public void onFailure(Call<GetAccessTokenResponseModel> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    Log.e("TAG", "onFailure connectivity exception : " + t.getMessage());
                    onConnectivityError();
                } else {
                    Log.d("onError", "5");
                    onError("خطایی پیش آمد");
                }
            }
        });
    }
    /**
     * Builds a copy of the failed request carrying the new token and sends it once through OkHttp;
     * its reply, converted as Retrofit would, goes to onResponse on the main thread like a first
     * reply.
     */
    private void retryOriginalCall() {
        try {
            Call<T> originalCallClone = originalCall;

            // Each guard ends in onError and sends nothing.
            if (originalCallClone == null) {
                onError("درخواست اصلی موجود نیست");
                return;
            }
            Request originalRequest = originalCallClone.request();

            if (originalRequest == null) {
                onError("درخواست اصلی موجود نیست");
                return;
            }

            String newToken = Prefs.getAccessToken();
            // A missing or empty stored token stops the retry rather than sending a header with no
            // token after the Bearer prefix.
            if (newToken == null || newToken.isEmpty()) {
                onError("توکن معتبر نیست");
                return;
            }

            // newBuilder keeps the method, URL, body and other headers of the failed request, so
            // only the headers set below change.
            Request.Builder requestBuilder = originalRequest.newBuilder();

            String authHeader = originalRequest.header("Authorization");
            // The header is rewritten only if the failed request carried it, and always in Bearer
            // form: with new token abc it becomes Bearer abc. header() replaces the old value
            // rather than adding a second one.
            if (authHeader != null) {
                requestBuilder.header("Authorization", "Bearer " + newToken);
            }

            String authHeaderLower = originalRequest.header("authorization");
            if (authHeaderLower != null) {
                requestBuilder.header("authorization", "Bearer " + newToken);
            }

            String apiKeyHeader = originalRequest.header("X-API-KEY");
            if (apiKeyHeader != null) {
                String oldToken = Prefs.getAccessToken();
                // The header becomes the bare new token only when its value equals the token now
                // in Prefs, with or without a Bearer prefix; any other value is left as it was.
                if (apiKeyHeader.equals(oldToken) || apiKeyHeader.equals("Bearer " + oldToken)) {
                    requestBuilder.header("X-API-KEY", newToken);
                }
            }

            Request newRequest = requestBuilder.build();

            // The copy goes straight through the shared OkHttp client rather than Retrofit, so its
            // reply is converted by hand below.
            okhttp3.Call okHttpCall = ApiClient.getOkHttpClient().newCall(newRequest);

            okHttpCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // OkHttp runs these callbacks on its own worker thread, so every hook call is
                    // posted to ApiClient.MAIN_THREAD.
                    ApiClient.MAIN_THREAD.execute(() -> onError("خطا در ارتباط با سرور: " + e.getMessage()));
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response okHttpResponse) throws IOException {
                    try {
                        // The reply's body type is the one the Retrofit method declares.
                        Response<T> response = ApiClient.asRetrofitResponse(newRequest, okHttpResponse);
                        // Passing the original call sends the retried reply through the same rules
                        // as a first reply. Because refreshed is now true, a second 401 reaches
                        // onError.
                        ApiClient.MAIN_THREAD.execute(() -> GeneralCallBack.this.onResponse(originalCall, response));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApiClient.MAIN_THREAD.execute(() -> onError("خطا در پردازش پاسخ"));
                    }
                }
            });

        } catch (Exception e) {
            e.printStackTrace();
            // Catches failures that happen while building or enqueuing the copy, before any reply
            // exists.
            onError("خطا در اجرای مجدد درخواست: " + e.getMessage());
        }
    }
    private void retryWithClone() {
        try {
            Call<T> newCall = originalCall.clone();
            // Re-enqueuing with this same callback means a second 401 is reported as an error, as
            // the token was refreshed once already.
            newCall.enqueue(this);
        } catch (Exception e) {
            e.printStackTrace();
            onError("خطا در اجرای مجدد درخواست");
        }
    }

    /**
     * The error body is read once, since its stream can be consumed only once. A body of
     * {"message":"x"} gives x, and a body that is not JSON or has no message is returned as raw
     * text. With no error body, the result is a fixed prefix followed by the code, for example
     * 500.
     */
    private String getErrorMessage(Response<?> response) {
        try {
            if (response.errorBody() != null) {
                String errorString = response.errorBody().string();

                try {
                    EnhancedResponse errorResponse = new Gson().fromJson(errorString, EnhancedResponse.class);
                    if (errorResponse != null && errorResponse.getMessage() != null) {
                        return errorResponse.getMessage();
                    }
                } catch (Exception e) {
                }
                return errorString;
            }
        } catch (IOException e) {
            e.printStackTrace();
        }

        return "خطای " + response.code();
    }

    /**
     * Called only for a 2xx reply with a non-null body.
     */
    public abstract void onSucess(Response<T> response) throws NoSuchAlgorithmException, KeyManagementException;
    /**
     * Receives every failure except a lost connection, including a refresh that failed.
     */
    public abstract void onError(String errorMessage);
    /**
     * Called when a NoConnectivityException ends either the request or the token refresh.
     */
    public abstract void onConnectivityError();
}
