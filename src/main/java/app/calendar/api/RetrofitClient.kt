/*
 * Hands out Retrofit service objects that parse JSON with Gson over an OkHttp client using
 * SslHelper TLS settings and fixed timeouts. Every Retrofit comes from buildRetrofit, which reads
 * the mutable baseUrl when it runs; createService builds one per call, while getCalendarApi keeps
 * the first one in a private field.
 */
package app.calendar.api

import com.melrivik.sdk.httplibrary.http.SSLSocketClient as SslHelper
import retrofit2.converter.gson.GsonConverterFactory
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import java.util.concurrent.TimeUnit

object RetrofitClient {
    /**
     * 默认地址.
     */
    var baseUrl = "https://event.service.example"


    /**
     * 构建 OkHttpClient.
     * 传入的日志拦截器不会被添加到客户端.
     */
    private fun buildOkHttpClient(logging: HttpLoggingInterceptor): OkHttpClient {
        // Connects and writes time out after 8 seconds and reads after 10; socket factory, trust
        // manager and hostname verifier all come from SslHelper.
        return OkHttpClient.Builder()
            .sslSocketFactory(SslHelper.getSSLSocketFactory(), SslHelper.getTrustManager())
            .hostnameVerifier(SslHelper.getHostnameVerifier())
            .connectTimeout(8, TimeUnit.SECONDS)
            .writeTimeout(8, TimeUnit.SECONDS)
            .readTimeout(10, TimeUnit.SECONDS)
            .build()
    }

    /**
     * 构建 Retrofit.
     */
    private fun buildRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(buildOkHttpClient(buildLoggingInterceptor()))
            .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
            .build()
    }

    /**
     * 构建日志拦截器.
     */
    private fun buildLoggingInterceptor(): HttpLoggingInterceptor {
        val logging = HttpLoggingInterceptor()
        logging.level = HttpLoggingInterceptor.Level.BODY
        return logging
    }
    /**
     * Filled only by getCalendarApi; once set, later changes to baseUrl no longer reach
     * CalendarApi calls.
     */
    private var retrofit: Retrofit? = null

    /**
     * 每次调用都会构建新的 Retrofit.
     * @param service 服务接口类.
     * @return  服务对象.
     */
    fun <T> createService(service: Class<T>): T {
        return buildRetrofit().create(service)
    }

    /**
     * 获取 CalendarApi, Retrofit 只构建一次.
     * @return Service 对象.
     */
    fun getCalendarApi(): CalendarApi {
        if (retrofit == null) {
            retrofit = buildRetrofit()
        }
        return (retrofit ?: Retrofit::class.java.newInstance()).create(CalendarApi::class.java)
    }

}
