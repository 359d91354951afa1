package com.welbevia.mechanic.RayanDiag.retrofit;

import com.welbevia.mechanic.UrlList;

import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit for the RayanDiag back end (trace files, interfaces, experts, logs, VIN codes). Each
 * call carries the Authorization header its caller passes, sent as given.
 */
public class ApiClient {
    private static final String baseUrl = UrlList.server("https://api.tracing.example/");

    public static Retrofit getClient() throws NoSuchAlgorithmException, KeyManagementException {
        HttpsTrustManager.allowAllSSL();
        // Callbacks run on the executor shared with the main API client, so both clients deliver
        // results the same way.
        return new Retrofit.Builder().callbackExecutor(com.welbevia.mechanic.retrofit.ApiClient.MAIN_THREAD).baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    /**
     * Token refresh lives on the main API, so this is the main client's getRefresh.
     */
    public static Retrofit getRefresh() throws NoSuchAlgorithmException, KeyManagementException {
        // Uses the main API's base URL, not this client's.
        return com.welbevia.mechanic.retrofit.ApiClient.getRefresh();
    }

    /**
     * The main client's trust manager, under the name retrofit.ApiClient.getRefresh calls.
     */
    public static class HttpsTrustManager extends com.welbevia.mechanic.retrofit.ApiClient.HttpsTrustManager {
    }
}
