package com.melrivik.sdk.httplibrary.http.bean;

/**
 * A response whose payload arrives as one field, still encoded (see ReCodeUtils.httpResponseDecode).
 */
public class Response<T> {
    public T data;
}
