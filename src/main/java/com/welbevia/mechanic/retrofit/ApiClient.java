/*
 * Builds the Retrofit instances the app uses to reach its several backend base URLs, all with Gson
 * conversion and callbacks posted to the main thread. Most getters share one lazily built
 * OkHttpClient whose interceptor adds the stored access token to outgoing requests. getClientApp
 * instead gets a fresh client with the same settings on each call. Each Retrofit getter first runs
 * an allowAllSSL step, and the one defined here installs a process-wide HttpsURLConnection socket
 * factory whose server check defers to the platform's certificate authorities. asRetrofitResponse
 * turns a reply that was fetched straight through OkHttp back into a typed Retrofit response.
 */
package com.welbevia.mechanic.retrofit;

import com.welbevia.mechanic.UrlList;
import com.welbevia.mechanic.rayanActivation.Prefs;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.security.KeyManagementException;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Invocation;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    /**
     * Each URL goes through UrlList.server once, at class load; Retrofit requires a base URL to
     * end in "/", which every literal here does.
     */
    static String baseUrl = UrlList.server("https://app.mechanic-app.example/api/android/mechanic/v2/");
    static String cdbUrl = UrlList.server("https://cdb.autoservice.example/");
    static String clientUrl = UrlList.server("https://services.autoservice.example/api/v1/services/");
    static String nodeUrl = UrlList.server("https://services.autoservice.example/api/v1/services/");
    static String aiUrl = UrlList.server("https://ai.mechanic-app.example/api/v1/");
    private static String ticketUrl = UrlList.server("https://autoservice.example/API/Tickets/");

    /**
     * Stays null until configHttpClient first runs, then is reused by every getter except
     * getClientApp.
     */
    private static OkHttpClient okHttpClient;

    /**
     * Replies are handed to the callbacks on the main thread, as Retrofit does on Android; said
     * here so it holds on any host (Retrofit only does it by itself on a Dalvik VM).
     */
    public static final Executor MAIN_THREAD = command -> new Handler(Looper.getMainLooper()).post(command);

    /**
     * A reply that came straight through OkHttp, as Retrofit would hand it to its callback: the body
     * converted to the type that the request's Retrofit method declares.
     */
    public static <T> retrofit2.Response<T> asRetrofitResponse(Request request, Response reply) throws IOException {
        // Retrofit tags only the requests it builds with an Invocation, so the request must come
        // from a Retrofit service method or this tag is null.
        Method method = request.tag(Invocation.class).method();
        // For a method declared as Call<Foo> this yields Foo, so the method's return type must be
        // generic.
        Type type = ((ParameterizedType) method.getGenericReturnType()).getActualTypeArguments()[0];
        // peekBody copies the whole body into memory, so it can still be read after the reply is
        // closed on the next line.
        ResponseBody body = reply.peekBody(Long.MAX_VALUE);
        reply.close();
        // A success body goes through the Gson converter of a new getClient() instance using the
        // method's annotations; a failed reply keeps the raw body for errorBody().
        return reply.isSuccessful()
                ? retrofit2.Response.success(getClient().<T>responseBodyConverter(type, method.getAnnotations()).convert(body), reply)
                : retrofit2.Response.error(body, reply);
    }

    /**
     * Read as seconds for the connect, read and write timeouts alike, so each phase may last up to
     * 320 s.
     */
    private static Long REQUEST_TIMEOUT = Long.valueOf(320);

    public static Retrofit getCdb(){

        HttpsTrustManager.allowAllSSL();
        // Each call builds a new Retrofit, but all of them share the cached OkHttpClient.
        return new Retrofit.Builder().callbackExecutor(MAIN_THREAD).client(configHttpClient()).baseUrl(cdbUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }

    public static Retrofit getClient() {

        HttpsTrustManager.allowAllSSL();
        return new Retrofit.Builder().callbackExecutor(MAIN_THREAD).client(configHttpClient()).baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getAiClient() {
        HttpsTrustManager.allowAllSSL();
        // The base URL comes from UrlList.aiUrl rather than from this class's aiUrl field.
        return new Retrofit.Builder().callbackExecutor(MAIN_THREAD).client(configHttpClient()).baseUrl(UrlList.aiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static String getAiStreamUrl() {
        // No Retrofit here; for example, if aiUrl is ".../api/v1/" the result is
        // ".../api/v1/ai/error-explain/stream", and the caller opens that URL itself.
        return aiUrl + "ai/error-explain/stream";
    }

    public static Retrofit getClientApp() {

        HttpsTrustManager.allowAllSSL();
        // Uses configStreamingHttpClient, so every call gets its own OkHttpClient rather than the
        // shared one.
        return new Retrofit.Builder().callbackExecutor(MAIN_THREAD).client(configStreamingHttpClient()).baseUrl(aiUrl)
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    public static Retrofit getTicket(){

        HttpsTrustManager.allowAllSSL();
        return new Retrofit.Builder().callbackExecutor(MAIN_THREAD).client(configHttpClient()).baseUrl(ticketUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }
    
    public static Retrofit getRefresh() throws NoSuchAlgorithmException, KeyManagementException {
        // Calls allowAllSSL on the same-named nested class of a different ApiClient, not on the
        // one defined below.
        com.welbevia.mechanic.RayanDiag.retrofit.ApiClient.HttpsTrustManager.allowAllSSL();
        return  new Retrofit.Builder().callbackExecutor(MAIN_THREAD)
                .client(configHttpClient())
                .baseUrl(UrlList.server("https://app.mechanic-app.example/api/android/mechanic/v2/"))
                .addConverterFactory(GsonConverterFactory.create())
                .build();

    }
    /**
     * Same timeouts and interceptors as configHttpClient, but nothing is cached: each call builds
     * a new client with its own connection pool.
     */
    private static OkHttpClient configStreamingHttpClient() {
        OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);
        builder.addInterceptor(authInterceptor);

        HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
        // Level NONE makes this interceptor log nothing.
        loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        builder.addInterceptor(loggingInterceptor);

        return builder.build();
    }

    public static Retrofit getNode() {

        HttpsTrustManager.allowAllSSL();
        return new Retrofit.Builder().callbackExecutor(MAIN_THREAD).client(configHttpClient()).baseUrl(nodeUrl).addConverterFactory(GsonConverterFactory.create()).build();
    }

    /**
     * Rewrites token-bearing headers to the access token currently stored in Prefs, or adds an
     * Authorization header if none of them was present, except on refresh endpoints and when no
     * token is stored.
     */
    private static final Interceptor authInterceptor = new Interceptor() {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originalRequest = chain.request();
            String path = originalRequest.url().encodedPath();

            // Don't tamper with token refresh endpoints
            if (path.contains("token/refresh") || path.contains("auth/token/refresh")) {
                return chain.proceed(originalRequest);
            }

            // With no stored token the request goes out unchanged.
            String token = Prefs.getAccessToken();
            if (token == null || token.isEmpty()) {
                return chain.proceed(originalRequest);
            }

            Request.Builder builder = originalRequest.newBuilder();
            boolean headerInjected = false;

            if (originalRequest.header("Authorization") != null) {
                builder.header("Authorization", formatBearerToken(token));
                headerInjected = true;
            }

            // OkHttp header lookups ignore case, so whenever the check above matched this one
            // matches too, and the header ends up under this lowercase name.
            if (originalRequest.header("authorization") != null) {
                builder.header("authorization", formatBearerToken(token));
                headerInjected = true;
            }

            // X-API-KEY is replaced only when it already holds the token, bare or with "Bearer ";
            // for a stored "abc", a key of "Bearer abc" becomes "abc".
            String apiKey = originalRequest.header("X-API-KEY");
            if (apiKey != null) {
                // Prefs is read a second time, so the two match tests differ only if the stored
                // token changed between the reads.
                String current = Prefs.getAccessToken();
                boolean matchesCurrent = apiKey.equals(current) || apiKey.equals("Bearer " + current);
                boolean matchesStored = apiKey.equals(token) || apiKey.equals("Bearer " + token);
                if (matchesCurrent || matchesStored) {
                    builder.header("X-API-KEY", token);
                    headerInjected = true;
                }
            }

            // Fall back to a plain Authorization header when nothing was replaced
            if (!headerInjected) {
                builder.header("Authorization", formatBearerToken(token));
            }

            return chain.proceed(builder.build());
        }
    };

    /**
     * Built once on the first call; the auth interceptor is added before logging, so logging would
     * see the rewritten headers.
     */
    private static OkHttpClient configHttpClient() {
        if (okHttpClient == null) {
            OkHttpClient.Builder builder = new OkHttpClient().newBuilder()
                    .connectTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .readTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS)
                    .writeTimeout(REQUEST_TIMEOUT, TimeUnit.SECONDS);

            builder.addInterceptor(authInterceptor);

            HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
            builder.addInterceptor(loggingInterceptor);

            okHttpClient = builder.build();
        }
        return okHttpClient;
    }

    /**
     * Hands callers the same shared client that most Retrofit getters use.
     */
    public static OkHttpClient getOkHttpClient() {
        return configHttpClient();
    }

    /**
     * Null or empty passes through unchanged, "abc" becomes "Bearer abc", and "Bearer abc" stays
     * as it is.
     */
    private static String formatBearerToken(String token) {
        if (token == null || token.isEmpty()) {
            return token;
        }
        if (token.startsWith("Bearer ")) {
            return token;
        }
        return "Bearer " + token;
    }

    public static class HttpsTrustManager implements X509TrustManager {

        private static TrustManager[] trustManagers;
        /**
         * An empty array: this manager names no accepted issuers.
         */
        private static final X509Certificate[] _AcceptedIssuers = new X509Certificate[] {};

        @Override
        public void checkClientTrusted(
                X509Certificate[] x509Certificates, String s) throws CertificateException {

        }

        /**
         * A null KeyStore makes the factory load the platform's default CAs; the first
         * X509TrustManager found throws CertificateException when it rejects the chain, and
         * returning accepts it. The factory is rebuilt on every check.
         */
        @Override
        public void checkServerTrusted(
                X509Certificate[] x509Certificates, String s) throws CertificateException {
            // Validate against the platform's trusted certificate authorities
            try {
                TrustManagerFactory factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
                factory.init((KeyStore) null);
                for (TrustManager manager : factory.getTrustManagers()) {
                    if (manager instanceof X509TrustManager) {
                        ((X509TrustManager) manager).checkServerTrusted(x509Certificates, s);
                        return;
                    }
                }
            } catch (NoSuchAlgorithmException | KeyStoreException e) {
                throw new CertificateException(e);
            }
            // Reached only when the platform offers no X509TrustManager.
            throw new CertificateException("No system trust manager available");
        }

        public boolean isClientTrusted(X509Certificate[] chain) {
            return (true);
        }

        public boolean isServerTrusted(X509Certificate[] chain) {
            return (true);
        }

        @Override
        public X509Certificate[] getAcceptedIssuers() {
            return (_AcceptedIssuers);
        }

        /**
         * The single HttpsTrustManager is created once and cached, while a new TLS context is
         * built on each call. Its socket factory becomes the default for every HttpsURLConnection
         * in the process, not only for this class.
         */
        public static void allowAllSSL() {
            if(trustManagers == null) {
                trustManagers = new javax.net.ssl.TrustManager[] {new ApiClient.HttpsTrustManager()};
            }
            SSLContext context = null;
            SSLSocketFactory factory = null;
            try {
                context = SSLContext.getInstance("TLS");
                context.init(null, trustManagers, new SecureRandom());
            } catch (NoSuchAlgorithmException | KeyManagementException e) {
                e.printStackTrace();
            }
            if (context != null) {
                factory = context.getSocketFactory();
            }

            HttpsURLConnection.setDefaultSSLSocketFactory(factory);
        }
    }
}
