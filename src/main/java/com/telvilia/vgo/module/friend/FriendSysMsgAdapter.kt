/*
 * Shows a list of friend-request and follow system messages in a RecyclerView, with an optional
 * multi-select mode. Each message is routed to one of two view-holder types based on its relation
 * and change type, and both holders share one base holder for the checkbox and time views. Before
 * each bind, onBindViewHolder resets the holder with recycle(), so no views, listeners or
 * visibility states carry over from the row it last showed. When selectMode is on, tapping a row
 * toggles it in selectedItems through select/deselect, which report selection milestones to the
 * listener, and then every row is rebound.
 */
package com.telvilia.vgo.module.friend

import actions.FollowClickListener
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.util2.AppUtils as AppHolder
import app.view.setOnSafeClickListener
import com.google.gson.reflect.TypeToken
import com.telvilia.appbase.repository.friend.proto.AddFriendSysMsg
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import databinding.FriendSysMsgItemBinding
import image.ImageUrlUtils
import json.JsonConverter as JsonMapper
import listeners.ItemClickListener
import app.log.LogUtil as Logger
import app.security.DateFormatter
import java.util.Date

@SuppressLint("NotifyDataSetChanged")
class FriendSysMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Callbacks from the adapter: accept/decline come from the buttons of pending requests, and
     * the four selection events come from select/deselect when the selection count crosses a
     * threshold.
     */
    interface OnActionListener {
        fun onAccept(data: AddFriendSysMsg)
        fun onDecline(data: AddFriendSysMsg)
        fun onFirstSelected()
        fun onAllSelected()
        fun onNotAllSelected()
        fun onNoneSelected()
    }

    /**
     * Held nullable and called with safe calls, so while it is null, button taps and selection
     * events are silently dropped.
     */
    var listener: OnActionListener? = null

    /**
     * Replacing this list does not refresh the view by itself; the caller must notify the adapter.
     * Its size is also the total that select/deselect compare against.
     */
    var msgList: List<AddFriendSysMsg> = emptyList()
    /**
     * Read only at bind time, so changing it affects rows only once they are rebound.
     */
    var selectMode = false

    /**
     * Membership is checked with equals (contains/remove), and the row click handlers only add an
     * item that is not already present.
     */
    val selectedItems = ArrayList<AddFriendSysMsg>()

    /**
     * Adds the item, then checks the new count. With three messages, the third select fires
     * onAllSelected. With a one-message list, a single select fires onAllSelected and then
     * onFirstSelected.
     */
    fun select(data: AddFriendSysMsg) {
        selectedItems.add(data)
        if (selectedItems.size == msgList.size) listener?.onAllSelected()
        if (selectedItems.size == 1) listener?.onFirstSelected()
    }

    /**
     * Fires onNotAllSelected only when the count drops from full to one below full (3 to 2 with
     * three messages), and onNoneSelected when it reaches zero. For a one-item list, both fire in
     * that order.
     */
    fun deselect(data: AddFriendSysMsg) {
        selectedItems.remove(data)
        if (selectedItems.size == msgList.size - 1) listener?.onNotAllSelected()
        if (selectedItems.size == 0) listener?.onNoneSelected()
    }

    override fun getItemCount(): Int {
        return msgList.size
    }

    /**
     * Type 2 uses the follow layout and type 1 the add-friend layout. For example, changeType 4
     * with relationType 0 gives 2, and relationType 0 with changeType 0 gives 1.
     */
    override fun getItemViewType(position: Int): Int {
        return if (msgList[position].relationType == 1 || msgList[position].changeType == 4) {
            2
        } else {
            1
        }
    }

    /**
     * recycle() must run before bindData because bindData appends comment views and sets only some
     * visibilities and listeners, so skipping the reset would stack comments and leave stale
     * buttons.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as BaseViewHolder).recycle()
        holder.bindData(msgList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            2 -> {
                val view = LayoutInflater.from(parent.context)
                    .inflate(R.layout.friend_sys_msg_follow, parent, false)
                ViewHolderFollow(view)
            }

            else -> {
                ViewHolderAddFriend(FriendSysMsgItemBinding.inflate(LayoutInflater.from(parent.context), parent, false))
            }
        }
    }

    /**
     * Both item layouts must contain views with ids btn_check and tv_time, because these non-null
     * properties are looked up when the holder is constructed.
     */
    abstract class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        val checkBox: CheckBox = view.findViewById(R.id.btn_check)

        val timeView: TextView = view.findViewById(R.id.tv_time)

        abstract fun bindData(data: AddFriendSysMsg)
        abstract fun recycle()
    }

    inner class ViewHolderAddFriend(binding: FriendSysMsgItemBinding) : BaseViewHolder(binding.root) {
        val avatarView: VAvatar = binding.ivAvatar

        val nameView: TextView = binding.tvName

        val acceptButton: TextView = binding.tvAccept

        val declineButton: TextView = binding.tvDecline

        val genderIcon: ImageView = binding.ivGender

        val medalView: VImageView = binding.vivAris

        val commentsLayout: LinearLayout = binding.llComments

        /**
         * Builds one full-width, single-line comment row that is ellipsized at the end, in 12sp
         * grey text.
         */
        private fun createCommentView(context: Context): TextView {
            return TextView(context).apply {
                layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                ellipsize = TextUtils.TruncateAt.END
                includeFontPadding = false
                maxLines = 1
                setTextColor(
                    context.resources.getColor(R.color.black_808080)
                )
                textSize = 12f
            }
        }

        override fun bindData(data: AddFriendSysMsg) {
            nameView.text = data.userANickname

            // The plain userAComment always gets a view, even when it is empty. Recent comments
            // are added only when non-blank, one view per newline-separated line.
            commentsLayout.let { linearLayout ->
                val context = linearLayout.context
                linearLayout.addView(
                    createCommentView(context).apply {
                        text = data.userAComment
                    }
                )
                data.userACommentRecently.let { comments ->
                    if (comments.isNullOrBlank()) return@let
                    comments.split("\n").forEach { comment ->
                        linearLayout.addView(
                            createCommentView(context).apply {
                                (layoutParams as? ViewGroup.MarginLayoutParams)?.let { params ->
                                    // top margin of 10dp in pixels
                                    params.setMargins(
                                        params.leftMargin,
                                        (AppHolder.appContext.resources.displayMetrics.densityDpi / 160f * 10f + 0.5f).toInt(),
                                        params.rightMargin,
                                        params.bottomMargin
                                    )
                                }
                                text = comment
                            }
                        )
                    }
                }
            }

            avatarView.setImageURI(ImageUrlUtils.getImageUrlH(data.userAFaceImage))
            avatarView.setOnClickListener(ItemClickListener(this, 26, data))

            // Made visible first because recycle() hides it. Genders other than 1 or 2 hide it
            // again.
            genderIcon.visibility = View.VISIBLE
            when (data.userAGender) {
                1 -> genderIcon.setImageResource(R.drawable.ic_profiler_male)
                2 -> genderIcon.setImageResource(R.drawable.ic_profiler_female)
                else -> genderIcon.visibility = View.GONE
            }

            // The medals field holds a JSON array string, and TypeToken supplies the generic list
            // type to the parser. The icon shown is from the first medal with bizType 3; a parse
            // failure or no such medal throws, and the exception is caught and logged.
            if (data.userAActiveMedals.isNullOrEmpty().not()) {
                try {
                    val list = JsonMapper().fromJson<List<SimpleMedal>>(
                        data.userAActiveMedals,
                        object : TypeToken<List<SimpleMedal>>() {}.type
                    )
                    medalView.apply {
                        visibility = View.VISIBLE
                        setImageURI(list.first { it.bizType == 3 }.iconUrl)
                    }
                } catch (e: Exception) {
                    Logger.logError(TAG, "get medal error: $e")
                }
            }

            // changeType 0 wires both buttons to the listener. For 1 and 2, no click listener is
            // set, so the buttons stay unclickable after recycle() clears them; only the accepted
            // or declined state is shown, and the other button is hidden.
            when (data.changeType) {
                0 -> {
                    acceptButton.setOnSafeClickListener {
                        listener?.onAccept(data)
                    }
                    declineButton.setOnSafeClickListener {
                        listener?.onDecline(data)
                    }
                    acceptButton.let {
                        it.setText(R.string.friend_sys_msg_accept)
                        it.setBackgroundResource(R.drawable.bg_btn_green_main_theme)
                    }
                    declineButton.let {
                        it.setText(R.string.friend_sys_msg_decline)
                        it.setTextColor(Color.parseColor("#C1C1C1"))
                        it.setBackgroundResource(R.drawable.common_bg_btn_gray_border)
                    }
                }

                1 -> {
                    acceptButton.let {
                        it.setText(R.string.friend_sys_msg_accepted)
                        it.setBackgroundResource(R.drawable.bg_btn_green_main_theme_disable)
                    }
                    declineButton.visibility = View.GONE
                }

                2 -> {
                    declineButton.let {
                        it.setText(R.string.friend_sys_msg_declined)
                        it.setTextColor(Color.WHITE)
                        it.setBackgroundResource(R.drawable.bg_btn_green_main_theme_disable)
                    }
                    acceptButton.visibility = View.GONE
                }
            }

            // The timestamp is in seconds and Date expects milliseconds, so a timestamp of 2
            // becomes 2000 ms.
            timeView.text = DateFormatter.format(Date(data.timestamp * 1000))

            if (selectMode) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = data in selectedItems
                // After toggling, the whole list is rebound so that every checkbox reflects
                // selectedItems. The class-level SuppressLint covers this full refresh.
                itemView.setOnClickListener {
                    if (data in selectedItems) {
                        deselect(data)
                    } else {
                        select(data)
                    }
                    this@FriendSysMsgAdapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * Undoes every state that bindData can set: it restores both buttons' visibility, hides
         * optional views, clears listeners and removes appended comment views.
         */
        override fun recycle() {
            avatarView.setImageURI(null as String?)
            nameView.text = null
            timeView.text = null
            medalView.visibility = View.GONE
            acceptButton.setOnClickListener(null)
            declineButton.setOnClickListener(null)
            acceptButton.visibility = View.VISIBLE
            declineButton.visibility = View.VISIBLE
            genderIcon.visibility = View.GONE
            checkBox.visibility = View.GONE
            checkBox.isChecked = false
            itemView.setOnClickListener(null)
            commentsLayout.removeAllViews()
        }
    }

    inner class ViewHolderFollow(itemView: View) : BaseViewHolder(itemView) {
        val avatarView: VAvatar = itemView.findViewById(R.id.ivAvatar)
        val nicknameView: TextView = itemView.findViewById(R.id.tv_nickname)
        val genderIcon: ImageView = itemView.findViewById(R.id.iv_gender)
        val medalView: VImageView = itemView.findViewById(R.id.viv_aris)

        /**
         * Mirrors the add-friend binding for avatar, gender, medal, time and selection, but has no
         * comment list and no accept/decline buttons.
         */
        override fun bindData(data: AddFriendSysMsg) {
            avatarView.setImageURI(ImageUrlUtils.getImageUrlH(data.userAFaceImage))
            nicknameView.text = data.userANickname
            avatarView.setOnClickListener(FollowClickListener(3, data))

            timeView.text = DateFormatter.format(Date(data.timestamp * 1000))

            genderIcon.visibility = View.VISIBLE
            when (data.userAGender) {
                1 -> genderIcon.setImageResource(R.drawable.ic_profiler_male)
                2 -> genderIcon.setImageResource(R.drawable.ic_profiler_female)
                else -> genderIcon.visibility = View.GONE
            }

            if (data.userAActiveMedals.isNullOrEmpty().not()) {
                try {
                    val list = JsonMapper().fromJson<List<SimpleMedal>>(
                        data.userAActiveMedals,
                        object : TypeToken<List<SimpleMedal>>() {}.type
                    )
                    medalView.apply {
                        visibility = View.VISIBLE
                        setImageURI(list.first { it.bizType == 3 }.iconUrl)
                    }
                } catch (e: Exception) {
                    Logger.logError(TAG, "get medal error: $e")
                }
            }

            if (selectMode) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = data in selectedItems
                itemView.setOnClickListener {
                    if (data in selectedItems) {
                        deselect(data)
                    } else {
                        select(data)
                    }
                    this@FriendSysMsgAdapter.notifyDataSetChanged()
                }
            }
        }

        /**
         * Resets only the state this holder's bindData sets, so the follow layout needs no comment
         * or button cleanup.
         */
        override fun recycle() {
            avatarView.setImageURI(null as String?)
            nicknameView.text = null
            timeView.text = null
            genderIcon.visibility = View.GONE
            medalView.visibility = View.GONE
            checkBox.visibility = View.GONE
            checkBox.isChecked = false
            itemView.setOnClickListener(null)
        }
    }

    companion object {
        private const val TAG = "FriendSysMsgAdapter"
    }
}
