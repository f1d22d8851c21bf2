/*
 * Abstract RecyclerView holder that registers itself as its item view's click listener and
 * forwards each click, with the holder's position, to an optional OnViewHolderClickListener;
 * subclasses supply bind.
 */
package app.calendar.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView

abstract class BaseViewHolder<T>(itemView: View) : RecyclerView.ViewHolder(itemView), View.OnClickListener {

    var itemClickListener: OnViewHolderClickListener? = null

    abstract fun bind(data: T, position: Int)

    open fun onDetached() {
    }

    override fun onClick(v: View?) {
        itemClickListener?.onItemClick(v, position)
    }

    init {
        itemView.setOnClickListener(this)
    }

    open fun setOnItemClickListener(itemClickListener: OnViewHolderClickListener?) {
        this.itemClickListener = itemClickListener
    }

    interface OnViewHolderClickListener {
        fun onItemClick(v: View?, position: Int)
    }

}
