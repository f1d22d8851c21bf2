/*
 * Shared status codes: success is 0, fail and decodeError are negative, netError and showLoading
 * are positive.
 */
package com.lorradex.libcore.http.bean

object NetStatus {
    /**
     * 成功
     */
    const val success = 0

    /**
     * 失败
     */
    const val fail = -1

    /**
     * 解析失败
     */
    const val decodeError = -2

    /**
     * 网络错误
     */
    const val netError = 500

    /**
     * 显示Loading
     */
    const val showLoading = 666
}
