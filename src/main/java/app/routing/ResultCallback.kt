/*
 * Receives the outcome of a routing request, with optional routing info and exception, on a worker
 * thread.
 */
package app.routing

import androidx.annotation.WorkerThread

interface ResultCallback {
    @WorkerThread
    fun onSuccess(routingInfo: Map<String, String>?, exception: Exception?)

    @WorkerThread
    fun onFailure(routingInfo: Map<String, String>?, exception: Exception?)
}
