/*
 * Concrete holder whose bind does nothing, leaving the inflated view unchanged.
 */
package app.calendar.adapter

import android.view.View

class SimpleViewHolder<T>(itemView: View) : BaseViewHolder<T>(itemView) {
    override fun bind(data: T, position: Int) {
        // 空实现，不绑定数据
    }


}
