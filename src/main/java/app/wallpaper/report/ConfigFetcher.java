package app.wallpaper.report;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melrivik.sdk.httplibrary.http.HttpCallback;
import com.melrivik.sdk.httplibrary.http.HttpClientManager;
import com.melrivik.sdk.httplibrary.http.ReCodeUtils;
import com.melrivik.sdk.httplibrary.http.bean.BaseResponse;
import com.melrivik.sdk.httplibrary.http.bean.Response;
import com.melrivik.wallpaper.http.bean.ConfigBean;

import app.wallpaper.WallpaperSdk;
import wallpaper.logging.Logger;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class ConfigFetcher {
    /**
     * The base URL is chosen once, when the class loads. A later change to the debug flag has no
     * effect.
     */
    private static final String apiUrl = WallpaperSdk.getInstance().isDebugServer() ? "http://test-server.example/" : "https://main-server.example/";
    private static final String fallbackApiUrl = !WallpaperSdk.getInstance().isDebugServer() ? "https://main-server.example" : "http://test-server.example/";

    public static void fetchConfig(Context context, HttpCallback<BaseResponse<ConfigBean>> listener) {
        // The service name after "service=" is later split out and sent as a form field.
        String baseUrl = WallpaperSdk.getInstance().isAlternateService() ? fallbackApiUrl + "?service=App.XYAppControl.CommonPolling" : apiUrl + "?service=App.AppControl.CommonPolling";
        Map<String, String> parmsMap = new HashMap();


        JSONObject json = new JSONObject();
        WallpaperParams sdkParams = WallpaperSdk.Companion.getInstance().getParams();
        // cpUrl and cpData are sent only when an app id is set.
        if (sdkParams != null && !TextUtils.isEmpty(sdkParams.getAppId())) {
            try {
                json.put("cpUrl", sdkParams.getAppId());
                Gson mJsonParser = new Gson();
                Map<String, String> parms = DeviceInfo.buildParams(context, null);
                String paramsStr = mJsonParser.toJson(parms);
                Logger.INSTANCE.debug("WallpaperSDK", "中台接口请求参数：" + paramsStr);
                // The encode mode here is 0, while "pub" below uses -1. Each field must be decoded
                // with its own mode.
                json.put("cpData", ReCodeUtils.encode(paramsStr, 0));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            json.put("types", "wallpaper");
            json.put("cust_client_time", String.valueOf(System.currentTimeMillis() / 1000L));
            JSONObject js = new JSONObject();

            Gson mJsonParser = new Gson();
            // buildParams runs a second time, so ts may differ between cpData and pub.
            Map paramsBuild = DeviceInfo.buildParams(context, null);
            String json_string = mJsonParser.toJson(paramsBuild);
            json_string = ReCodeUtils.encode(json_string, -1);
            js.put("pub", json_string);
            js.put("params", json);
            String ts = "" + System.currentTimeMillis();
            String data = ReCodeUtils.httpParmsEncode(js.toString());
            // The split relies on baseUrl containing "service=", which both branches above
            // provide.
            String[] split = baseUrl.split("service=");
            String service = split[1];
            parmsMap.put("ts", ts);
            parmsMap.put("service", service);
            parmsMap.put("data", data);
            parmsMap.put("sign", "" + System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }

        HttpClientManager.startPostRequest(context, baseUrl, parmsMap, new HttpCallback<Response<String>>() {
            @Override
            public void onResponse(Response<String> response) {
                Exception exception = null;
                // An empty body, empty decoded text or null parse result ends as onFailure with
                // "response data decode failed". A thrown exception is passed through instead.
                if (response != null && !TextUtils.isEmpty(response.data)) {
                    try {
                        String decodeData = ReCodeUtils.httpResponseDecode(response.data);
                        if (!TextUtils.isEmpty(decodeData)) {
                            Type type = new TypeToken<BaseResponse<ConfigBean>>() {
                            }.getType();
                            Gson mJsonParser = new Gson();
                            BaseResponse entity = (BaseResponse)mJsonParser.fromJson(decodeData, type);

                            if (entity != null) {
                                if (listener != null) {
                                    listener.onResponse(entity);
                                }
                                // Returns here so that a success never also reports failure.
                                return;
                            }
                        }
                    } catch (Exception e) {
                        exception = e;
                        e.printStackTrace();
                    }
                }
                if (exception == null) {
                    exception = new Exception("response data decode failed");
                }
                if (listener != null) {
                    listener.onFailure(exception);
                }
            }

            @Override
            public void onFailure(Throwable throwable) {
                // Transport errors go straight to the listener. A null listener silently drops
                // them.
                if (listener != null) {
                    listener.onFailure(throwable);
                }

            }
        }, new TypeToken<Response<String>>() {
        }.getType());
    }


}
