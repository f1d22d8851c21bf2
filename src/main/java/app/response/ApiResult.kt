/*
 * Parses a JSON response body into a typed result holding a numeric code, a message and an
 * optional decoded payload, or builds a fixed failure result. Both factory methods create an empty
 * instance and fill its public fields directly.
 */
package app.response

import org.json.JSONException
import org.json.JSONObject

/**
 * 请求结果
 */
class ApiResult<T : Payload> {
    companion object Factory {
        @Throws(JSONException::class)
        fun <T : Payload> parse(responseText: String, kls: Class<T>): ApiResult<T> {
            // The constructor throws JSONException when the text is not a JSON object, which is
            // why parse declares it.
            val jsonObject = JSONObject(responseText)

            val result = ApiResult<T>()
            // A missing code becomes 0, the same value as the field default.
            result.code = jsonObject.optInt("code")
            result.message = jsonObject.optString("message")

            // The "data" object, or null when it is absent or not an object, is passed with kls to
            // the decoder, and its nullable result becomes data.
            val payload: T? = Payload.JsonDecoder.decode(jsonObject.optJSONObject("data"), kls)
            result.data = payload
            return result
        }

        fun <T : Payload> failure(): ApiResult<T> {
            val result = ApiResult<T>()
            result.data = null
            // A code of -1 with a null payload is how this factory marks a failed request.
            result.code = -1
            result.message = "request failed!"
            return result
        }
    }


    /**=================================================================================================================================================================================================
        成员变量区域
    ===================================================================================================================================================================================================*/
    @JvmField
    var code = 0

    @JvmField
    var message: String = ""

    @JvmField
    var data: T? = null
}
