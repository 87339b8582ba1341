// Stand-in for the GroupedRecyclerViewAdapter library (not served by Maven Central): a RecyclerView
// adapter whose items are groups, each with an optional header, its children and an optional footer.
// Only the members this app calls. Callers change their lists before they notify, so every notify*
// rebinds the whole list.
package com.donkingliang.groupedadapter.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.donkingliang.groupedadapter.holder.BaseViewHolder

abstract class GroupedRecyclerViewAdapter(@JvmField protected val mContext: Context) :
    RecyclerView.Adapter<BaseViewHolder>() {

    abstract fun getGroupCount(): Int
    abstract fun getChildrenCount(groupPosition: Int): Int
    abstract fun hasHeader(groupPosition: Int): Boolean
    abstract fun hasFooter(groupPosition: Int): Boolean
    abstract fun getHeaderLayout(viewType: Int): Int
    abstract fun getFooterLayout(viewType: Int): Int
    abstract fun getChildLayout(viewType: Int): Int
    abstract fun onBindHeaderViewHolder(holder: BaseViewHolder, groupPosition: Int)
    abstract fun onBindFooterViewHolder(holder: BaseViewHolder, groupPosition: Int)
    abstract fun onBindChildViewHolder(holder: BaseViewHolder, groupPosition: Int, childPosition: Int)

    /** Where an adapter position falls: its group, its kind and, for a child, its index. */
    class Place(val group: Int, val type: Int, val child: Int)

    /** Header, children and footer counts of each group; hasFooter may query, so it is read once per change notice. */
    private var counts: List<IntArray>? = null

    init {
        registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
            // Only whole-set change notices clear the cached counts here, so ranged notices such
            // as notifyItemInserted leave them stale, while the library's observer marks its
            // structure changed on those too. The notify* helpers below all call
            // notifyDataSetChanged, so they do clear it.
            override fun onChanged() {
                counts = null
            }
        })
    }

    private fun counts(): List<IntArray> = counts ?: (0 until getGroupCount()).map {
        intArrayOf(if (hasHeader(it)) 1 else 0, getChildrenCount(it), if (hasFooter(it)) 1 else 0)
    }.also { counts = it }

    fun placeOf(position: Int): Place {
        var p = position
        counts().forEachIndexed { g, (header, children, footer) ->
            if (header == 1) {
                if (p == 0) return Place(g, TYPE_HEADER, -1)
                p--
            }
            if (p < children) return Place(g, TYPE_CHILD, p)
            p -= children
            if (footer == 1) {
                if (p == 0) return Place(g, TYPE_FOOTER, -1)
                p--
            }
        }
        throw IndexOutOfBoundsException("position $position")
    }

    override fun getItemCount(): Int = counts().sumOf { it.sum() }

    override fun getItemViewType(position: Int): Int = placeOf(position).type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layout = when (viewType) {
            TYPE_HEADER -> getHeaderLayout(viewType)
            TYPE_FOOTER -> getFooterLayout(viewType)
            else -> getChildLayout(viewType)
        }
        return BaseViewHolder(LayoutInflater.from(mContext).inflate(layout, parent, false))
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        val place = placeOf(position)
        when (place.type) {
            TYPE_HEADER -> onBindHeaderViewHolder(holder, place.group)
            TYPE_FOOTER -> onBindFooterViewHolder(holder, place.group)
            else -> onBindChildViewHolder(holder, place.group, place.child)
        }
    }

    fun notifyDataChanged() = notifyDataSetChanged()
    fun notifyGroupChanged(groupPosition: Int) = notifyDataSetChanged()
    fun notifyGroupRangeRemoved(groupPosition: Int, count: Int) = notifyDataSetChanged()
    fun notifyHeaderChanged(groupPosition: Int) = notifyDataSetChanged()
    fun notifyFooterChanged(groupPosition: Int) = notifyDataSetChanged()
    fun notifyChildChanged(groupPosition: Int, childPosition: Int) = notifyDataSetChanged()
    fun notifyChildrenChanged(groupPosition: Int) = notifyDataSetChanged()
    fun notifyChildInserted(groupPosition: Int, childPosition: Int) = notifyDataSetChanged()
    fun notifyChildrenInserted(groupPosition: Int) = notifyDataSetChanged()
    fun notifyChildRangeInserted(groupPosition: Int, start: Int, count: Int) = notifyDataSetChanged()
    fun notifyChildRemoved(groupPosition: Int, childPosition: Int) = notifyDataSetChanged()
    fun notifyChildrenRemoved(groupPosition: Int) = notifyDataSetChanged()
    fun notifyChildRangeRemoved(groupPosition: Int, start: Int, count: Int) = notifyDataSetChanged()

    companion object {
        const val TYPE_HEADER = 1
        const val TYPE_FOOTER = 2
        const val TYPE_CHILD = 3
    }
}
