/*
 * Shows a paged list of game rooms as rows. createItemViewHolder inflates the row layout into a
 * GameRoomViewHolder. bindItemViewHolder copies one entry's avatar, name, memo, user count, lock
 * state, game icon and country flag into that holder and attaches a click handler built from the
 * entry. Image views are cleared before they are set because rows are recycled. DIFF_CALLBACK
 * supplies the item comparison that the paged base adapter takes in its constructor.
 */
package app.sync

import com.telvilia.vgo.R
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.country2.CountryIconNet
import app.country2.CountryIconRes
import app.country2.CountryRepository
import app.diff.DiffCallback
import app.view.setOnSafeClickListener
import app.webcache.DeviceInfoReader
import app.widget.BasePagedAdapter
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameListToUserInfo
import com.telvilia.widget.widget.view.VImageView
import app.norrelor.ViewActionLambda

class GameRoomAdapter(diffCallback: DiffUtil.ItemCallback<MultipleUserGameListToUserInfo>) : BasePagedAdapter<MultipleUserGameListToUserInfo, RecyclerView.ViewHolder>(
    diffCallback
) {
    var listener: DeviceInfoReader? = null

    public override fun createItemViewHolder(parent: ViewGroup): GameRoomViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_viewroom_room, parent, false)
        return GameRoomViewHolder(view)
    }

    public override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        // The cast holds because createItemViewHolder is the only shown source of holders; a
        // holder of any other type would throw ClassCastException here.
        holder as GameRoomViewHolder
        val item: MultipleUserGameListToUserInfo? = this.getItem(i)
        // A null entry returns early and leaves the recycled row's views as they were last bound.
        if (item == null) {
            return
        }
        VImageView.loadImage(holder.avatarView, item.roomFaceUrl)
        holder.roomNameView.text = item.roomName
        holder.roomMemoView.text = item.roomMemo
        holder.userCountView.text = item.displayUsersCount.toString()
        // GONE rather than INVISIBLE, so the row gives up the lock icon's space when the room has
        // no password.
        holder.lockIcon.visibility = if (item.lockByPassword) View.VISIBLE else View.GONE
        // A null game icon URL clears the image so a recycled row never keeps another room's icon.
        holder.gameIconView.setImageURI(null as String?)
        item.gameIconUrl?.let { holder.gameIconView.setImageURI(it) }
        bindCountryFlag(holder.countryFlagView, item.countryCode)
        holder.clickArea.setOnSafeClickListener(
            ViewActionLambda(
                item,
                7,
                this
            )
        )
    }

    private fun bindCountryFlag(flagView: VImageView, countryCode: String?) {
        // The flag is cleared first, so a null code leaves no flag, and so does an icon that is
        // neither a resource nor a network icon. A resource icon is set with
        // setActualImageResource and a network icon by its URL.
        flagView.setImageURI(null as String?)
        if (countryCode == null) return

        when (val icon = CountryRepository.getCountryIcon(flagView.context, countryCode, false)) {
            is CountryIconRes -> flagView.setActualImageResource(icon.res)
            is CountryIconNet -> flagView.setImageURI(icon.url)
        }
    }

    companion object {
        val DIFF_CALLBACK: DiffUtil.ItemCallback<MultipleUserGameListToUserInfo> =
            DiffCallback(18) as DiffUtil.ItemCallback<MultipleUserGameListToUserInfo>
    }
}
