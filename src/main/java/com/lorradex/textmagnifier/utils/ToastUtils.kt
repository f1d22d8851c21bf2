package com.lorradex.textmagnifier.utils

import android.content.Context
import android.widget.Toast

/**
 * Every message is shown as a short toast.
 */
object ToastUtils {
    fun show(context: Context, msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show()
    }
}
