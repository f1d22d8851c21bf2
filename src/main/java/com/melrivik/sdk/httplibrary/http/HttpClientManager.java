/*
 * Sends form-encoded POST requests asynchronously over one lazily created, shared OkHttp client.
 * The JSON reply is parsed by Gson into a caller-given type and handed to a callback.
 * startPostRequest builds the form body, enqueues the call and routes each outcome to either
 * onResponse or onFailure. The client has 8-second connect, read and write timeouts and uses the
 * socket factory, trust manager and hostname verifier that SSLSocketClient returns.
 */
package com.melrivik.sdk.httplibrary.http;

import android.content.Context;

import com.google.gson.Gson;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;

public class HttpClientManager {

    /**
     * Null until the first getOkHttpClient call creates it; later calls reuse that same instance.
     */
    private static OkHttpClient sOkHttpClient;

    /**
     * The context argument is not used. A null or empty map gives an empty form body. If adding a
     * pair throws, the exception is printed and the pairs added before it are kept.
     */
    private static Request buildPostRequest(Context context, String url, Map<String, String> params) {
        FormBody.Builder formBuilder = new FormBody.Builder();
        if (params != null && !params.isEmpty()) {
            try {
                Set<String> set = params.keySet();
                for (String key : set) {
                    formBuilder.add(key, params.get(key));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        FormBody formBody = formBuilder.build();
        return new Request.Builder().url(url).method("POST", formBody).build();
    }

    private static void createOkHttpClient() {
        sOkHttpClient = new OkHttpClient.Builder()
                .sslSocketFactory(SSLSocketClient.getSSLSocketFactory(), SSLSocketClient.getTrustManager())
                .hostnameVerifier(SSLSocketClient.getHostnameVerifier())
                .connectTimeout(8, TimeUnit.SECONDS)
                .readTimeout(8, TimeUnit.SECONDS)
                .writeTimeout(8, TimeUnit.SECONDS)
                .build();
    }

    public static OkHttpClient getOkHttpClient() {
        if (sOkHttpClient == null) {
            createOkHttpClient();
        }
        return sOkHttpClient;
    }

    public static <T> void startPostRequest(Context context, String url, Map<String, String> params,
                                            final HttpCallback<T> callback, final Type returnType) {
        Request request = buildPostRequest(context, url, params);
        // Both callback methods run on an OkHttp worker thread, not on the main thread.
        getOkHttpClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (callback != null) {
                    callback.onFailure(e);
                }
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                Exception fail = null;
                if (response != null) {
                    try {
                        ResponseBody body = response.body();
                        if (body != null) {
                            String json = body.string();
                            Object bean = new Gson().fromJson(json, returnType);
                            if (bean != null) {
                                if (callback != null) {
                                    // Unchecked cast: if returnType does not match T, the mismatch
                                    // only surfaces where the callback uses the value.
                                    callback.onResponse((T) bean);
                                    return;
                                }
                                return;
                            }
                        }
                    } catch (Exception e) {
                        fail = e;
                        e.printStackTrace();
                    }
                }
                // Reached when there is no body, when the body parses to null, or when reading or
                // parsing threw. Only the thrown case passes its own exception; the other cases
                // get a generic one.
                if (fail == null) {
                    fail = new Exception("http request failure");
                }
                if (callback != null) {
                    callback.onFailure(fail);
                }
            }
        });
    }
}
