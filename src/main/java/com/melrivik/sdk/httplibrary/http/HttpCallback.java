package com.melrivik.sdk.httplibrary.http;

/**
 * Result of HttpClientManager.startPostRequest: the parsed body, or the failure.
 */
public interface HttpCallback<T> {

    void onResponse(T result);

    void onFailure(Throwable t);
}
