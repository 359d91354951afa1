/*
 * Three result hooks, with errors delivered as a plain message string.
 */
package com.welbevia.mechanic.retrofit;

import retrofit2.Response;

public interface RepositoryCallback<T> {
    void onSuccess(Response<T> response);
    void onError(String error);
    void onConnectivityError();
}
