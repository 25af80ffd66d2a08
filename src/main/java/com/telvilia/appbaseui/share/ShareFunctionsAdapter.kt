/*
 * Backs the share grid: setFunctions swaps in a new TagInfo list and redraws everything, and
 * onBindViewHolder fills each recycled holder's icon and name. A tap forwards the bound TagInfo
 * and its position to onItemClick.
 */
package com.telvilia.appbaseui.share

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.setOnSafeClickListener
import com.telvilia.appbaseui.R

interface OnItemClickListener

/**
 * The share dialog's grid of share targets; a tap reports the target and its position to
 * [onItemClick].
 */
class ShareFunctionsAdapter : RecyclerView.Adapter<ShareFunctionsAdapter.FunctionHolder>() {

    private val functions = ArrayList<TagInfo>()

    /**
     * While this is null, taps do nothing; ShareDialogFragment sets it before the list is
     * supplied.
     */
    var onItemClick: ((TagInfo, Int) -> Unit)? = null

    /** Shows [list] in place of the current targets. */
    @SuppressLint("NotifyDataSetChanged")
    fun setFunctions(list: List<TagInfo>) {
        functions.clear()
        functions.addAll(list)
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FunctionHolder =
        FunctionHolder(LayoutInflater.from(parent.context).inflate(R.layout.item_share_function, parent, false))

    override fun getItemCount(): Int = functions.size

    override fun onBindViewHolder(holder: FunctionHolder, position: Int) {
        val function = functions[position]
        holder.icon.setImageResource(function.iconRes)
        holder.name.text = function.name
        // The position is captured at bind time; because setFunctions always redraws the whole
        // grid, it stays in step with the list.
        holder.itemView.setOnSafeClickListener { onItemClick?.invoke(function, position) }
    }

    class FunctionHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Views are looked up once per holder and reused across binds.
         */
        val icon: ImageView = view.findViewById(R.id.iv_share_icon)
        val name: TextView = view.findViewById(R.id.tv_share_name)
    }
}
