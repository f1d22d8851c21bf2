/*
 * Empty class with no fields, methods or behaviour.
 */
package com.melrivik.sdk.httplibrary.http;

public class HttpSDK {
}
