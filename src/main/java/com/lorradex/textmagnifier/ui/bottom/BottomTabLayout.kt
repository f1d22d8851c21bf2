package com.lorradex.textmagnifier.ui.bottom

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import app.tabs.BottomTab

/** The bottom bar: one view per tab (BottomTab.createView), one of them selected. */
class BottomTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    interface OnItemClickListener {
        fun onItemClick(cmd: String?, v: View?, position: Int)
    }

    private var items: List<BottomTab> = emptyList()
    private var listener: OnItemClickListener? = null

    fun setItems(list: List<BottomTab>) {
        items = list
        removeAllViews()
        list.forEachIndexed { position, item ->
            val view = item.createView(this) ?: return@forEachIndexed
            view.setOnClickListener { listener?.onItemClick(item.cmd, it, position) }
            // Zero width with weight 1 gives every tab an equal share of the bar.
            addView(view, LayoutParams(0, LayoutParams.MATCH_PARENT, 1f))
        }
    }

    /**
     * A position matching no tab, such as -1, clears every selection.
     */
    fun setSelectedItemView(position: Int) {
        items.forEachIndexed { i, item -> item.updateSelected(i == position) }
    }

    fun setSelectedItemView(cmd: String?) {
        // An unknown cmd yields -1, so no tab stays selected.
        setSelectedItemView(items.indexOfFirst { it.cmd == cmd })
    }

    fun setOnItemClickListener(l: OnItemClickListener?) {
        listener = l
    }
}
