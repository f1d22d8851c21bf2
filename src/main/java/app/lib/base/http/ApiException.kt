package app.lib.base.http

/**
 * A request that reached the server but was refused by it: the server's code and message.
 */
class ApiException(val code: Int, private val msg: String) : Exception(msg) {
    /**
     * Unlike message, which Kotlin sees as nullable, this returns the server's text as a non-null
     * String.
     */
    fun errorMessage(): String = msg
}
