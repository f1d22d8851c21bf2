package app.core.base.ui.common

import android.app.Dialog
import android.content.Context

/**
 * Plain dialog base: subclasses set their own content and window in onCreate.
 */
open class AppDialog(context: Context) : Dialog(context)
