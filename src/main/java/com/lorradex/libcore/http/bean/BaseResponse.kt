/*
 * Holds a two-level response: outer ret/msg wrap an inner code, msg and typed data.
 */
package com.lorradex.libcore.http.bean

class BaseResponse<T> {
    var ret: Int = 0
    var msg: String = ""
    var data: DataBean<T>? = null

    class DataBean<T> {
        var code: Int = -1
        var msg: String = ""
        var data: T? = null
    }
}
