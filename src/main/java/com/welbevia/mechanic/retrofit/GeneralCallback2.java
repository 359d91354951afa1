/*
 * The refresh-and-resend handling matches GeneralCallBack, but the reply type must extend
 * EnhancedResponse, and errors reach subclasses as an EnhancedResponse object rather than a
 * string. Every non-2xx reply other than the first 401 has its error body parsed by Gson, and any
 * exception while reading or parsing it yields a generic EnhancedResponse built from a fixed
 * message. On the first 401 a refresh request stores a new access token in Prefs. A
 * header-adjusted copy of the failed request is then sent through OkHttp, and its reply re-enters
 * onResponse on ApiClient.MAIN_THREAD. The refreshed flag belongs to the instance and is never
 * cleared, so one instance should serve one request.
 */
package com.welbevia.mechanic.retrofit;

import android.util.Log;

import com.google.gson.Gson;
import com.welbevia.mechanic.rayanActivation.Prefs;
import com.welbevia.mechanic.retrofit.models.requests.GetAccessTokenRequest;
import com.welbevia.mechanic.retrofit.models.responses.EnhancedResponse;
import com.welbevia.mechanic.retrofit.models.responses.GetAccessTokenResponseModel;

import java.io.IOException;

import okhttp3.Request;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class GeneralCallback2<T extends EnhancedResponse> implements Callback<T> {
    /**
     * The call last seen by onResponse, used as the template for the resend and handed back to
     * onResponse with the retried reply.
     */
    private Call<T> originalCall;
    /** Set once the token was refreshed for this request, so a 401 on its retry is an error. */
    private boolean refreshed;
    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // Stored before branching so the token refresh, which completes later, can still copy this
        // call's request.
        originalCall = call;
        Log.e("okhttp", "okhttp response code: "+response.code() );
        if (response.isSuccessful()) {
            // Any 2xx reply reaches onSuccess here, even one with a null body such as a 204, so
            // onSuccess has to check body() itself.
            onSuccess(response);
        } else {
            // The flag is set before the asynchronous refresh, so a 401 on the retried request is
            // parsed as an error instead of refreshing again.
            if (response.code() == 401 && !refreshed) {
                refreshed = true;
                handleTokenRefresh(call);
            } else {
                try {
                    Gson gson = new Gson();
                    // If errorBody() is null, the resulting exception lands in the catch just like
                    // a Gson parse error on non-JSON text, and both become the generic error.
                    EnhancedResponse enhancedResponse = gson.fromJson(response.errorBody().string(), EnhancedResponse.class);
                    Log.d("onError", "1");
                    onError(enhancedResponse);
                } catch (Exception e) {
                    Log.d("onError", "2");
                    onError(new EnhancedResponse(false, "خطایی پیش آمد", -1));
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Offline failures go to onConnectivityError, all others get the generic error, and both
        // print the stack trace below.
        if (t instanceof NoConnectivityException) {
            Log.e("TAG", "onFailure connectivity exception : " + t.getMessage());
            onConnectivityError();
        } else {
            Log.d("onError", "3");
            onError(new EnhancedResponse(false, "خطایی پیش آمد", -1));
        }
         t.printStackTrace();
    }

    private void handleTokenRefresh(Call<T> originalCall) {
        this.originalCall = originalCall;
        // The refresh reply goes to this anonymous callback rather than through the 401 branch, so
        // a 401 on the refresh itself cannot start another refresh.
        ApiService apiService = ApiClient.getClient().create(ApiService.class);
        GetAccessTokenRequest request = new GetAccessTokenRequest();
        request.setRefresh_token(Prefs.getRefreshToken());
        Call<GetAccessTokenResponseModel> call = apiService.getAccessToken(request);
        call.enqueue(new Callback<GetAccessTokenResponseModel>() {
            @Override
            public void onResponse(Call<GetAccessTokenResponseModel> call, Response<GetAccessTokenResponseModel> response) {
                if (response.isSuccessful() && response.body() != null) {
                    Log.d("inja", "1");
                    // The token must be in Prefs before the retry, because retryOriginalCall reads
                    // it back from there to build the headers.
                    Prefs.setAccessToken(response.body().getAccessToken());
                    retryOriginalCall();
                } else {
                    try {
                        // A missing error body is parsed as an empty string instead of being
                        // dereferenced, and any read or parse exception falls back to the generic
                        // error; the original request is not resent.
                        EnhancedResponse enhancedResponse = new Gson()
                                .fromJson(response.errorBody() != null ? response.errorBody().string() : "",
                                        EnhancedResponse.class);
                        Log.d("onError", "4");
                        onError(enhancedResponse);
                    }catch (Exception e){
                        e.printStackTrace();
                        onError(new EnhancedResponse(false, "خطایی پیش آمد", -1));
                    }
                }
            }
            @Override
            public void onFailure(Call<GetAccessTokenResponseModel> call, Throwable t) {
                if (t instanceof NoConnectivityException) {
                    Log.e("TAG", "onFailure connectivity exception : " + t.getMessage());
                    onConnectivityError();
                } else {
                    Log.d("onError", "5");
                    onError(new EnhancedResponse(false, "خطایی پیش آمد", -1));
                }
            }
        });
    }

    private void retryOriginalCall() {
        try {
            Call<T> originalCallClone = originalCall;
            // Each guard reports onError and sends nothing.
            if (originalCallClone == null) {
                onError(new EnhancedResponse(false, "درخواست اصلی موجود نیست", -1));
                return;
            }

            Request originalRequest = originalCallClone.request();
            if (originalRequest == null) {
                onError(new EnhancedResponse(false, "درخواست اصلی موجود نیست", -1));
                return;
            }

            // A missing or empty stored token stops the retry rather than sending a Bearer header
            // with no token.
            String newToken = Prefs.getAccessToken();
            if (newToken == null || newToken.isEmpty()) {
                onError(new EnhancedResponse(false, "توکن معتبر نیست", -1));
                return;
            }
            // newBuilder keeps the method, URL, body and other headers, so only the headers set
            // below change.
            Request.Builder requestBuilder = originalRequest.newBuilder();
            String originalAuthHeader = originalRequest.header("Authorization");
            // Rewritten only if the failed request had the header, always in Bearer form: with new
            // token abc it becomes Bearer abc. header() replaces rather than adds.
            if (originalAuthHeader != null) {
                requestBuilder.header("Authorization", "Bearer " + newToken);
            }

            String originalAuthorizationHeader = originalRequest.header("authorization");
            if (originalAuthorizationHeader != null) {
                requestBuilder.header("authorization", "Bearer " + newToken);
            }

            String originalXApiKey = originalRequest.header("X-API-KEY");
            if (originalXApiKey != null) {
                String currentToken = Prefs.getAccessToken();
                // The header becomes the bare new token when its value equals the token now in
                // Prefs or newToken, with or without a Bearer prefix. With newToken abc, both abc
                // and Bearer abc become abc, and any other value is kept.
                if (originalXApiKey.equals(currentToken) ||
                        originalXApiKey.equals("Bearer " + currentToken) ||
                        originalXApiKey.equals(newToken) ||
                        originalXApiKey.equals("Bearer " + newToken)) {
                    requestBuilder.header("X-API-KEY", newToken);
                }
            }

            Request newRequest = requestBuilder.build();
            // The copy bypasses Retrofit and goes through the shared OkHttp client, so its reply
            // is converted by hand below.
            okhttp3.Call okHttpCall = ApiClient.getOkHttpClient().newCall(newRequest);

            okHttpCall.enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(okhttp3.Call call, IOException e) {
                    // OkHttp calls back on a worker thread, so every hook is posted to
                    // ApiClient.MAIN_THREAD.
                    ApiClient.MAIN_THREAD.execute(() -> onError(new EnhancedResponse(false, "خطا در ارتباط با سرور: " + e.getMessage(), -1)));
                }

                @Override
                public void onResponse(okhttp3.Call call, okhttp3.Response okHttpResponse) throws IOException {
                    try {
                        // The reply of this one send, converted to the type the Retrofit method
                        // declares, goes to onResponse on the main thread like a first reply.
                        Response<T> response = ApiClient.asRetrofitResponse(newRequest, okHttpResponse);
                        // Handing back the original call sends this reply through the normal
                        // rules. With refreshed already true, a second 401 ends in onError.
                        ApiClient.MAIN_THREAD.execute(() -> GeneralCallback2.this.onResponse(originalCall, response));
                    } catch (Exception e) {
                        e.printStackTrace();
                        ApiClient.MAIN_THREAD.execute(() -> onError(new EnhancedResponse(false, "خطا در پردازش پاسخ", -1)));
                    }
                }
            });

        } catch (Exception e) {
            // Catches failures while building or enqueuing the copy, before any reply exists.
            e.printStackTrace();
            onError(new EnhancedResponse(false, "خطا در اجرای مجدد درخواست: " + e.getMessage(), -1));
        }
    }

    private void retryWithClone() {
        try {
            Call<T> newCall = originalCall.clone();
            // A 401 on the clone is reported as an error, as the token was refreshed once already.
            newCall.enqueue(this);
        } catch (Exception e) {
            e.printStackTrace();
            onError(new EnhancedResponse(false, "خطا در اجرای مجدد درخواست", -1));
        }
    }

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
     * Receives every 2xx reply, including one whose body is null.
     */
    public abstract void onSuccess(Response<T> response);
    /**
     * Receives the parsed server error, or a generic one when the body could not be read or
     * parsed.
     */
    public abstract void onError(EnhancedResponse errorResponse);
    /**
     * Called when a NoConnectivityException ends either the request or the token refresh.
     */
    public abstract void onConnectivityError();
}
