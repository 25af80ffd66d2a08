/*
 * Keeps the bag's results in a list that setValnoToList replaces whole, then binds each result to
 * a row whose only held view is a user text; each bind shows the result's user id and attaches a
 * click action carrying that result.
 */
package app.taltenor

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.view.ViewUtils
import com.telvilia.chatroom.repository.valnoto.proto.ValnoToResultInfo
import com.telvilia.vgo.R
import store2.DispatchLambda

/** Rows of the users who got a share of an opened lucky bag; a tap opens the user (DispatchLambda 20). */
class ValnoToResultAdapter : RecyclerView.Adapter<ValnoToResultAdapter.ResultHolder>() {

    private var items: List<ValnoToResultInfo> = emptyList()

    fun setValnoToList(list: List<ValnoToResultInfo>) {
        // The list reference is swapped, not copied, and notifyDataSetChanged redraws every row
        // since no per-item change is computed.
        items = list
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ResultHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.valno_to_result_item, parent, false)
        return ResultHolder(view.findViewById(R.id.tv_user))
    }

    override fun onBindViewHolder(holder: ResultHolder, position: Int) {
        val info = items[position]
        holder.userText.text = info.userId.toString()
        ViewUtils.setOnSafeClickListener(holder.itemView, DispatchLambda(20, info))
    }

    class ResultHolder(val userText: TextView) : RecyclerView.ViewHolder(userText)
}
