/*
 * Shows apply and follow system messages in a RecyclerView and lets the user select several of
 * them. Each message's msgType picks one of three holder classes, all built on BaseViewHolder, and
 * every bind first clears the recycled holder and then fills it from the message. In select mode a
 * row tap adds or removes the message in selectedMessages, rebinds every row and tells listener
 * when all messages become selected or one is deselected. Apply rows also show accept and decline
 * buttons, or a finished state, chosen by eventType.
 */
package com.telvilia.vgo.module.apply

import android.annotation.SuppressLint
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.medal.proto.SimpleMedal
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.security.DateFormatter
import image.ImageUrlUtils
import json.JsonConverter
import app.log.LogUtil as Logger
import java.util.Date

@SuppressLint("NotifyDataSetChanged")
class ApplySysMsgAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Rows in display order; getItemCount and getItemViewType read it directly, so a caller that
     * changes it must notify the adapter.
     */
    val messages = ArrayList<ApplySysMsg>()
    /**
     * Messages picked in select mode, matched by equals; holders add and remove entries here and
     * each bind reads it to set its checkbox.
     */
    val selectedMessages = ArrayList<ApplySysMsg>()
    /**
     * Read only inside bind, so a change shows only after rows are rebound.
     */
    var selectMode = false
    var listener: ItemActionListener? = null

    override fun getItemCount() = messages.size
    /**
     * Example: msgType 1 gives an apply row, 2 a follow row, any other value an unsupported row
     * with just the time and checkbox.
     */
    override fun getItemViewType(position: Int) = messages[position].msgType.toInt()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ) = when (viewType) {
        1 -> ViewHolderApply(LayoutInflater.from(parent.context).inflate(R.layout.item_apply_sys_msg, parent, false))
        2 -> ViewHolderFollow(LayoutInflater.from(parent.context).inflate(R.layout.friend_sys_msg_follow, parent, false))
        else -> ViewHolderUnsupported(LayoutInflater.from(parent.context).inflate(R.layout.item_apply_sys_msg_unsupported, parent, false))
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int
    ) {
        // Every holder made by onCreateViewHolder extends BaseViewHolder, so this cast holds for
        // them.
        holder as BaseViewHolder
        val message = messages[position]
        // Clearing first drops text, images, listeners and button states left from the message
        // this recycled holder showed before, since bind sets some views only in some cases.
        holder.clear()
        holder.bind(message)
    }

    open inner class BaseViewHolder(view: View) : RecyclerView.ViewHolder(view) {

        val timeView: TextView = view.findViewById(R.id.tv_time)
        val checkBox: CheckBox = view.findViewById(R.id.btn_check)

        open fun bind(data: ApplySysMsg) {
            // timestamp is in seconds; multiplying by 1000 gives the milliseconds Date expects,
            // e.g. 1,500 becomes 1,500,000.
            timeView.text = DateFormatter.format(Date(data.timestamp * 1000))
            if (selectMode) {
                checkBox.visibility = View.VISIBLE
                checkBox.isChecked = selectedMessages.contains(data)
                // Toggles this message's selection
                itemView.setOnClickListener {
                    val list = selectedMessages
                    if (list.contains(data)) {
                        list.remove(data)
                        // Rebinding every row refreshes all checkboxes from selectedMessages;
                        // after any removal not every message is selected, so the listener gets
                        // onDeselectAll.
                        notifyDataSetChanged()
                        listener?.onDeselectAll()
                    } else {
                        list.add(data)
                        notifyDataSetChanged()
                        // Select-all is reported only when this addition makes selectedMessages
                        // cover all of messages, e.g. the third pick in a list of three.
                        if (list.containsAll(messages)) {
                            listener?.onSelectAll()
                        }
                    }
                }
            }
        }

        open fun clear() {
            timeView.text = null
            itemView.setOnClickListener(null)
            checkBox.isChecked = false
            checkBox.visibility = View.GONE
        }
    }

    open inner class ViewHolderFollow(view: View) : BaseViewHolder(view) {
        val avatarView: VAvatar = view.findViewById(R.id.ivAvatar)
        val nicknameView: TextView = view.findViewById(R.id.tv_nickname)
        val arisView: VImageView = view.findViewById(R.id.viv_aris)
        val genderView: ImageView = view.findViewById(R.id.iv_gender)

        @SuppressLint("")
        override fun bind(data: ApplySysMsg) {
            super.bind(data)
            avatarView.setImageURI(ImageUrlUtils.toImageUrl(data.faceImage))
            // Avatar taps go to the row's click handler, so in select mode they toggle selection
            // too; outside it the row has no handler after clear.
            avatarView.setOnClickListener {
                itemView.performClick()
            }
            nicknameView.text = data.nickName
            // Only genders 1 and 2 set an icon; any other value keeps the empty icon left by
            // clear.
            when (data.gender) {
                1 -> genderView.setImageResource(R.drawable.ic_profiler_male)
                2 -> genderView.setImageResource(R.drawable.ic_profiler_female)
            }
            // activeMedals is parsed as a JSON list of SimpleMedal and the icon comes from the
            // first medal whose bizType is 3; bad JSON or no such medal throws, and the catch only
            // logs a warning.
            if (!data.activeMedals.isNullOrEmpty()) {
                try {
                    val list =
                        JsonConverter().fromJsonWithType<List<SimpleMedal>>(data.activeMedals,
                            object : TypeToken<List<SimpleMedal>>() {}.type)
                    arisView.visibility = View.VISIBLE
                    arisView.setImageURI(list.first { it.bizType == 3 }.iconUrl)
                } catch (e: Exception) {
                    Logger.warn("ApplySysMsgAdapter", "get medal error: $e")
                }
            }
        }

        override fun clear() {
            super.clear()
            avatarView.setImageURI(null as String?)
            nicknameView.text = null
            genderView.setImageDrawable(null)
            arisView.visibility = View.GONE
        }
    }

    inner class ViewHolderUnsupported(view: View) : BaseViewHolder(view)

    /**
     * Extends the follow row, so super.bind fills time, selection, avatar, nickname, gender and
     * medal before the apply-only views.
     */
    inner class ViewHolderApply(view: View) : ViewHolderFollow(view) {
        val shortIdView: TextView = view.findViewById(R.id.tv_shortId)
        val iconView: VImageView = view.findViewById(R.id.iv_icon)
        val memoView: TextView = view.findViewById(R.id.tv_memo)
        val acceptButton: TextView = view.findViewById(R.id.btn_accept)
        val declineButton: TextView = view.findViewById(R.id.btn_decline)

        @SuppressLint("")
        override fun bind(data: ApplySysMsg) {
            super.bind(data)

            if (data.content.isNullOrEmpty()) {
                memoView.visibility = View.GONE
            } else {
                memoView.visibility = View.VISIBLE
                memoView.text = data.content
            }

            shortIdView.text = "${itemView.context.getString(R.string.id_flags)}${data.shortId}"
            iconView.setImageURI(data.iconUrl)

            // eventType 1 shows both buttons wired to onAccept and onDecline; 2, 4 and 5 show one
            // disabled-style button with no click handler, as clear removed it; other values leave
            // both buttons hidden.
            when (data.eventType) {
                1 -> {
                    acceptButton.apply {
                        setText(R.string.friend_sys_msg_accept)
                        setBackgroundResource(R.drawable.bg_btn_green_main_theme)
                        visibility = View.VISIBLE
                        setOnClickListener { listener?.onAccept(data) }
                    }
                    declineButton.apply {
                        setText(R.string.friend_sys_msg_decline)
                        visibility = View.VISIBLE
                        setTextColor(Color.parseColor(""))
                        setBackgroundResource(R.drawable.common_bg_btn_gray_border)
                        setOnClickListener { listener?.onDecline(data) }
                    }
                }
                2 -> {
                    declineButton.apply {
                        visibility = View.VISIBLE
                        setText(R.string.friend_sys_msg_declined)
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.drawable.bg_btn_green_main_theme_disable)
                    }
                }
                4 -> {
                    acceptButton.apply {
                        visibility = View.VISIBLE
                        setText(R.string.friend_sys_msg_accepted)
                        setBackgroundResource(R.drawable.bg_btn_green_main_theme_disable)
                    }
                }
                5 -> {
                    declineButton.apply {
                        visibility = View.VISIBLE
                        setText(R.string.apply_sys_expired)
                        setTextColor(Color.WHITE)
                        setBackgroundResource(R.drawable.bg_btn_green_main_theme_disable)
                    }
                }
            }
        }

        /**
         * Button text, handlers and visibility are reset too, since each eventType case shows only
         * the buttons it needs.
         */
        override fun clear() {
            super.clear()
            shortIdView.text = null
            iconView.setImageURI(null as String?)
            memoView.text = null
            acceptButton.setOnClickListener(null)
            declineButton.setOnClickListener(null)
            acceptButton.visibility = View.GONE
            declineButton.visibility = View.GONE
            acceptButton.text = null
            declineButton.text = null
        }
    }

    /**
     * Callbacks raised by the adapter: onSelectAll and onDeselectAll from row taps in select mode,
     * onAccept and onDecline from the apply row buttons.
     */
    interface ItemActionListener {
        fun onEnterSelectMode()
        fun onExitSelectMode()
        fun onDeselectAll()
        fun onSelectAll()
        fun onAccept(msg: ApplySysMsg)
        fun onDecline(msg: ApplySysMsg)
    }

    /**
     * Listener of the apply-message list screen: accept/reject of one message, the select-all
     * switch (on when every message is selected) and the action button (enabled while at least
     * one message is selected).
     */
    interface OnItemClickListener {
        fun onAcceptClick(applySysMsg: ApplySysMsg)
        fun onRejectClick(applySysMsg: ApplySysMsg)
        fun onSwitchOn()
        fun onSwitchOff()
        fun onActionEnabled()
        fun onActionDisabled()
    }
}
