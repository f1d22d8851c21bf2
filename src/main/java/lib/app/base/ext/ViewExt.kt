package lib.app.base.ext

import android.view.View

fun View.setVisible(visible: Boolean) {
    // GONE, unlike INVISIBLE, frees the view's space in the layout.
    visibility = if (visible) View.VISIBLE else View.GONE
}

fun setVisibleAll(visible: Boolean, vararg views: View) {
    views.forEach { it.setVisible(visible) }
}

/** Runs the action once the view is laid out (posted to its message queue). */
fun View.postAction(action: () -> Unit) {
    post { action() }
}

/** Splits a comma-separated list back into its trimmed, non-empty items. */
fun String.splitItems(): List<String> = split(",").map { it.trim() }.filter { it.isNotEmpty() }
