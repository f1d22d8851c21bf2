package app.lib.base.http.callback

import app.statistic.util.ResultCallback

/**
 * Result of an ApiViewModel call: the payload, or an error code with or without the server's message.
 */
interface ApiCallback<M> : ResultCallback<M?> {
    /**
     * Errors without a server message arrive with an empty string, never null.
     */
    fun onError(code: Int) = onError(code, "")
}
