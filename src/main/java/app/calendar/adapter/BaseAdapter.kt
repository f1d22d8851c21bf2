/*
 * Generic RecyclerView adapter that keeps a mutable item list and leaves layout choice and holder
 * creation to subclasses. onCreateViewHolder inflates the layout for a view type, builds the
 * holder and wires its click callback, so a tap becomes an adapter-level callback carrying the
 * view type, the item and the position. replaceItems changes the list in place without notifying
 * RecyclerView, so callers must trigger the refresh themselves.
 */
package app.calendar.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.base.util.AppUtils

abstract class BaseAdapter<T>(infos: MutableList<T>) : RecyclerView.Adapter<BaseViewHolder<T>>() {
    /**
     * Must be non-null whenever RecyclerView asks for the count or binds a row, because
     * getItemCount and onBindViewHolder dereference it with !!.
     */
    private var items: MutableList<T>?
    private var itemClickListener: OnAdapterItemClickListener<T>? = null

    abstract fun createViewHolder(view: View, viewType: Int): BaseViewHolder<T>
    abstract fun getLayoutId(viewType: Int): Int
    open fun getItem(position: Int) = items?.get(position)
    open fun getItems() = items

    override fun onBindViewHolder(holder: BaseViewHolder<T>, position: Int) {
        holder.bind(items!![position], position)
    }

    /**
     * Passing attachToRoot as false lets RecyclerView attach the view itself; the parent only
     * supplies layout params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        LayoutInflater.from(parent.context).inflate(getLayoutId(viewType), parent, false).let {
            createViewHolder(it, viewType).apply {
                setOnItemClickListener(object : BaseViewHolder.OnViewHolderClickListener {
                    override fun onItemClick(
                        v: View?,
                        position: Int,
                    ) {
                        // Skips the callback when no listener is set or the list is empty; the
                        // elvis return below also drops the click if the list or the item at that
                        // position is null.
                        if (getItemClickListener() != null && AppUtils.orEmpty(getItemList()).isNotEmpty())
                            getItemClickListener()?.onItemClick(
                                v,
                                viewType,
                                getItemList()?.get(position)?: return,
                                position
                            )
                    }
                })
            }
        }

    override fun getItemCount() = items!!.size

    /**
     * 通知所有子ViewHolder已分离
     *
     * @param recyclerView RecyclerView
     */
    open fun detachViewHolders(recyclerView: RecyclerView?) {
        if (recyclerView == null) return
        // Walks only the currently attached child views, from the last one down to index 0, and
        // skips any holder that is not a BaseViewHolder.
        for (i in recyclerView.childCount - 1 downTo 0) {
            val viewHolder = recyclerView.getChildViewHolder(recyclerView.getChildAt(i))
            if (viewHolder is BaseViewHolder<*>) {
                viewHolder.onDetached()
            }
        }
    }

    /**
     * 替换item为新的
     *
     * @param data 新的数据集
     */
    fun replaceItems(data: List<T>) {
        // Installs a fresh ArrayList when items is null, so the clear and addAll below act on a
        // real list.
        AppUtils.ifNull(items) { setItems(ArrayList()) }
        // Clearing first makes this a full replacement; if data is the very same list object as
        // items, clear empties it and nothing is added back.
        items?.clear()
        items?.addAll(data)
    }

    interface OnAdapterItemClickListener<T> {
        fun onItemClick(v: View?, viewType: Int, data: T, position: Int)
    }

    init {
        items = infos
    }

    fun getItemList() = items

    fun getItemClickListener() = itemClickListener

    fun setItemClickListener(itemClickListener: OnAdapterItemClickListener<T>?) {
        this.itemClickListener = itemClickListener
    }

    fun setItems(items: MutableList<T>?) {
        this.items = items
    }

    /**
     * Sets the same field as setItemClickListener but takes a non-null listener and can be
     * overridden.
     */
    open fun setOnItemClickListener(itemClickListener: OnAdapterItemClickListener<T>) {
        this.itemClickListener = itemClickListener
    }
}
