/*
 * Keeps shared, process-wide permission state and uses it to check and request runtime
 * permissions. requestPermissions stores one result callback and asks the system only for the
 * permissions that are missing. If none are missing, it calls onPermissionsCompleted at once.
 * Otherwise the host activity must pass its result to onPermissionsResult, which checks each
 * returned permission again and then calls either completed or denied. Each new request replaces
 * the stored callback. Other helpers group denials for a rationale, test location providers and
 * handle write-settings access.
 */
package app.privacy.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.net.Uri
import android.os.Build
import android.provider.Settings
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.PermissionChecker
import app.core.base.ui.common.BaseActivity

object PermissionHelper {
    private const val REQUEST_CODE: Int = 100
    /**
     * Becomes true only once a system request has been sent, and is reported to the callback as
     * isRequst.
     */
    private var requestPending = false
    /**
     * Only one callback is held at a time. While it is null, results reaching onPermissionsResult
     * are dropped.
     */
    private var resultCallback: PermissionResultCallback? = null
    private var permissionsGranted: Boolean = false
    /**
     * Starts true, and requestPermissions sets it to false when nothing was missing.
     */
    var permissionsReady: Boolean = true
    fun interface PermissionResultCallback {
        fun onPermissionsCompleted(isRequst: Boolean, permissions: Array<String>)
        /**
         * This default does nothing, so onPermissionsCompleted stays the single abstract method
         * and a lambda can implement the interface.
         */
        fun onPermissionsDenied(permissions: List<String>) = Unit
    }

    /**
     * 检查是否存在已拒绝但未勾选“不再询问”的权限
     */
    fun checkPermissionRationale(
        context: Activity,
        map: Map<String, Boolean>,
        func: (shouldAll: Boolean, shouldRequest: List<String>, shouldAppSettings: List<String>) -> Unit
    ) {
        //shouldAll 全部允许
        //shouldRequest 可再申请
        //shouldAppSettings 禁止询问，跳入应用设置打开
        val shouldAll = map.mapNotNull {
            // Keeps only granted entries. For example, {A:true, B:false} keeps 1 of 2 entries, so
            // shouldAll is false; an empty map gives true.
            return@mapNotNull it.takeIf { it.value }
        }.map { it.key }.size == map.size
        val shouldRequest =
            map.filter { !it.value }.map { it.key }.filter {
                // A true rationale means the user denied without choosing "don't ask again", so
                // asking again can still show the system prompt.
                ActivityCompat.shouldShowRequestPermissionRationale(context, it)
            }
        val shouldAppSettings =
            map.filter { !it.value }.map { it.key }.minus(shouldRequest)
        func(shouldAll, shouldRequest, shouldAppSettings)
    }

    @SuppressLint("WrongConstant")
    fun requestPermissions(
        context: Activity,
        necessary: Array<String>,
        permissionsResult: PermissionResultCallback
    ) {
        // Reset before checking, so a value left from an earlier request is not reported.
        requestPending = false;
        resultCallback = permissionsResult
        val permissionsNeeded: MutableList<String> = ArrayList()
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (i in necessary.indices) {
                if (PermissionChecker.checkSelfPermission(
                        context,
                        necessary[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionsNeeded.add(necessary[i])
                }
            }
        } else {
            for (i in necessary.indices) {
                if (ContextCompat.checkSelfPermission(
                        context,
                        necessary[i]
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    permissionsNeeded.add(necessary[i])
                }
            }
        }
        // For example, if necessary is [CAMERA, RECORD_AUDIO] and CAMERA is already granted, only
        // RECORD_AUDIO is requested.
        if (permissionsNeeded.size > 0) {
            requestPending = true
            ActivityCompat.requestPermissions(
                context,
                permissionsNeeded.toTypedArray(),
                REQUEST_CODE
            )
        } else {
            permissionsReady = false
            // Reports requestPending as false here and passes the full necessary array.
            permissionsResult.onPermissionsCompleted(requestPending, necessary)
        }

    }

    fun clearResultCallback() {
        resultCallback = null
    }

    @SuppressLint("WrongConstant")

    fun onPermissionsResult(
        context: Activity,
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {
        val remains: ArrayList<String> = ArrayList()
        // Results with any other request code are ignored, so other requests made by the same
        // activity do not reach the callback.
        if (REQUEST_CODE == requestCode) {
            // Reads the current grant state for each permission instead of reading grantResults.
            for (permission in permissions) {
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    if (PermissionChecker.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        remains.add(permission)
                    }
                } else {
                    if (ContextCompat.checkSelfPermission(context, permission)
                        != PackageManager.PERMISSION_GRANTED
                    ) {
                        remains.add(permission)
                    }
                }
            }
            if (remains.isEmpty()) {
                // Passes the permissions named in the result, which are only those that were
                // missing, not the original necessary list.
                resultCallback?.onPermissionsCompleted(requestPending, permissions)
            } else {
                resultCallback?.onPermissionsDenied(remains)
            }
        }
    }

    @SuppressLint("WrongConstant")
    fun hasPermission(context: Context, perm: String): Boolean {
        // Below API 23, permissions are granted at install, so this returns true without checking.
        return Build.VERSION.SDK_INT < Build.VERSION_CODES.M || PermissionChecker.checkSelfPermission(
            context,
            perm
        ) == PermissionChecker.PERMISSION_GRANTED
    }

    @SuppressLint("WrongConstant")
    fun hasAllPermissions(context: Context, permissions: Array<String>): Boolean {
        var allGranted = true
        // An empty array leaves allGranted true.
        if (permissions.isNotEmpty()) {
            for (permission in permissions) {
                if (PermissionChecker.checkSelfPermission(context, permission)
                    != PermissionChecker.PERMISSION_GRANTED
                ) {
                    allGranted = false
                }
            }
        }
        return allGranted
    }

    @SuppressLint("WrongConstant")
    fun checkPermissionsAsync(
        context: Context,
        permissions: Array<String>,
        func: (allGranted: Boolean) -> Unit
    ) {
        var allGranted = true
        if (permissions.isNotEmpty()) {
            for (permission in permissions) {
                if (PermissionChecker.checkSelfPermission(context, permission)
                    != PermissionChecker.PERMISSION_GRANTED
                ) {
                    allGranted = false
                }
            }
        }
        // The callback runs at once on the calling thread, before this method returns.
        func(allGranted)
    }


    fun shouldShowRationale(context: Activity, permissions: List<String>): Boolean {
        // Only the first permission is checked; an empty list returns true.
        return permissions.firstOrNull()?.let {
            ActivityCompat.shouldShowRequestPermissionRationale(context, it)
        } ?: return true
    }

    fun isLocationEnabled(context: Context): Boolean {
        return try {
            val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
            val gpsEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
            val networkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)
            // Returns true if either the GPS or the network provider is on; any exception gives
            // false.
            gpsEnabled || networkEnabled
        } catch (e: Exception) {
            false
        }
    }

    /** Whether the app may write system settings (the system font scale among them). */
    fun hasPermission(activity: Activity): Boolean =
        Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Settings.System.canWrite(activity)

    /** Opens the system's write-settings screen for this app; the callback runs when it returns. */
    fun requestPermission(activity: Activity?, callback: BaseActivity.ActivityResultCallback) {
        // If the activity is null or not a BaseActivity, this returns without ever calling the
        // callback.
        val host = activity as? BaseActivity ?: return
        // The package URI opens the settings page for this app rather than a general list.
        val intent = Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS, Uri.parse("package:" + host.packageName))
        host.startActivityForResult(intent, callback)
    }
}
