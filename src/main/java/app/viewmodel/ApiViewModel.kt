/*
 * Runs suspend network calls for view models in viewModelScope and reports the outcome to an
 * optional ApiCallback on the main thread. Each call runs on the IO dispatcher, then switches back
 * to Main before the callback sees the result. callApi passes the raw result straight through.
 * callNativeApi unwraps a BaseResponse envelope, checking ret and then the inner code before
 * handing over the payload. Both map thrown exceptions to numeric error codes and rethrow
 * cancellation, so the coroutine ends when the view model's scope is cancelled.
 */
package app.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.lorradex.libcore.http.bean.BaseResponse
import app.lib.base.http.ApiException
import app.lib.base.http.callback.ApiCallback
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import retrofit2.HttpException

open class ApiViewModel : ViewModel() {

    /**
     * The callback runs inside the try, so an exception thrown by onSuccess is caught and reported
     * through onError as well. With a null callBack the call still runs and its result is dropped.
     */
    fun <M> callApi(func: suspend () -> M, callBack: ApiCallback<M>? = null) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    val data = func.invoke()
                    withContext(Dispatchers.Main) {
                        callBack?.onSuccess(data)
                    }
                }
            } catch (e: Exception) {
                // The first matching branch wins, so the specific network exceptions are checked
                // before their IOException supertype. Every known failure maps to 500 and anything
                // else maps to -1; a cancelled call reports nothing and stays cancelled.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> callBack?.let {
                        it.onError(500)
                    }
                    is ConnectException -> callBack?.let {
                        it.onError(500)
                    }
                    is SocketTimeoutException -> callBack?.let {
                        it.onError(500)
                    }
                    is IOException -> callBack?.let { it.onError(500) }
                    is HttpException -> callBack?.let { it.onError(500) }

                    is ApiException -> callBack?.onError(500, e.errorMessage())
                    is JSONException -> callBack?.let { it.onError(500) }
                    else -> callBack?.let {
                        it.onError(-1)
                    }
                }
            }
        }
    }

    fun <M> callNativeApi(
        func: suspend () -> BaseResponse<M>,
        callBack: ApiCallback<M>? = null
    ) {
        viewModelScope.launch(Dispatchers.Main) {
            try {
                withContext(Dispatchers.IO) {
                    val resp = func.invoke()
                    withContext(Dispatchers.Main) {
                        // Two status levels must pass: ret must be exactly 200, and then data.code
                        // must be 0. For example, ret 200 with code 3 gives onError(3, data.msg),
                        // while ret 404 gives onError(404, resp.msg) without reading data.
                        if (resp.ret != 200)
                            callBack?.onError(resp.ret, resp.msg)
                        else {
                            // a missing data block is treated as an empty one
                            @Suppress("UNCHECKED_CAST")
                            val data = resp.data
                                ?: BaseResponse.DataBean::class.java.newInstance() as BaseResponse.DataBean<M>
                            if (data.code != 0) {
                                callBack?.onError(data.code, data.msg)
                            } else {
                                // Success hands over the inner payload, not the envelope.
                                callBack?.onSuccess(data.data)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Unlike callApi, this has no IOException branch. An IOException other than the
                // three listed subclasses falls to else and reports -1, and an ApiException
                // reports 500 without its message.
                when (e) {
                    is CancellationException -> throw e
                    is UnknownHostException -> callBack?.let {
                        it.onError(500)
                    }
                    is ConnectException -> callBack?.let {
                        it.onError(500)
                    }
                    is SocketTimeoutException -> callBack?.let {
                        it.onError(500)
                    }
                    is HttpException -> callBack?.let { it.onError(500) }

                    is ApiException -> callBack?.let { it.onError(500) }
                    is JSONException -> callBack?.let { it.onError(500) }
                    else -> callBack?.let {
                        it.onError(-1)
                    }
                }

            }
        }
    }

}
