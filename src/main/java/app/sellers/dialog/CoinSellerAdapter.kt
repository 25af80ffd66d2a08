/*
 * Holds a list of coin sellers and binds each one to an avatar row showing the picture, nickname,
 * labelled short id and coins issued in the last 30 days. The row's action text depends on
 * friendship: friends get a chat button, everyone else a follow button. Each button is wired to a
 * CoinSellerActionListener, with type 1 opening the chat and type 2 asking for a note before
 * sending a friend request.
 */
package app.sellers.dialog

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.binding2.AvatarStatsBinding
import com.telvilia.appbase.repository.wallet.proto.CoinSellerInfo
import com.telvilia.vgo.R
import app.view.setOnSafeClickListener

class CoinSellerAdapter(val fragment: SellerLimitDialog) : RecyclerView.Adapter<CoinSellerViewHolder>() {
    private val items = ArrayList<CoinSellerInfo>()
    /**
     * The elements are copied into the adapter's own list, so later changes to the caller's list
     * only show after another setItems call.
     */
    fun setItems(sellers: List<CoinSellerInfo>) {
        items.clear()
        items.addAll(sellers)
        notifyDataSetChanged()
    }

    override fun getItemCount() = items.size
    override fun onBindViewHolder(holder: CoinSellerViewHolder, position: Int) {
        val item = items[position]
        // holder.adapter is always this adapter, because onCreateViewHolder passes this.
        holder.binding.setup(holder.adapter.fragment, item)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        CoinSellerViewHolder(
            this,
            AvatarStatsBinding.inflate(LayoutInflater.from(parent.context), parent, false),
        )

    private fun AvatarStatsBinding.setup(
        dialog: SellerLimitDialog,
        agent: CoinSellerInfo,
    ) {
        avatarView.loadWhenAttached(agent.faceImage, false, true)

        this.secondText.text = agent.nickName
        // The id is appended to the label rather than formatted into it, so a null shortId leaves
        // only the label.
        this.thirdText.text =
            root.context.getString(R.string.user_id_string) + agent.shortId.orEmpty()
        this.fourthText.text = root.context.getString(
            R.string.coin_number,
            agent.last30DaysIssueCoins.orEmpty(),
        )

        if (agent.myFriend) {
            this.firstText.setText(R.string.chat_now)
            this.firstText.setOnSafeClickListener(CoinSellerActionListener(dialog, agent, 1))
        } else {
            this.firstText.setText(R.string.follow_title)
            // Type 2 falls into the listener's else branch, which asks for a note before sending
            // the request.
            this.firstText.setOnSafeClickListener(CoinSellerActionListener(dialog, agent, 2))
        }
    }
}
