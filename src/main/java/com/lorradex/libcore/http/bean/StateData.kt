/*
 * Mutable result holder that failure and success update in place and then return, so calls can be
 * chained.
 */
package com.lorradex.libcore.http.bean

class StateData<T> {

    var status: DataStatus? = null
    var data: T? = null
    var code: Int = 0
    var msg: String? = null

    fun failure(code: Int, msg: String): StateData<T> {
        this.status = DataStatus.ERROR
        this.data = null
        this.code = code
        this.msg = msg
        return this
    }

    fun success(data: T): StateData<T> {
        this.status = DataStatus.SUCCESS
        this.data = data
        // Code is left unchanged on success, so an earlier failure code stays.
        this.msg = null
        return this
    }


    enum class DataStatus  {
        SUCCESS,
        ERROR
    }
}
