/*
 * A comment input bar made of a quick-emoji row, a text field that opens an edit dialog when
 * tapped, and a send button. The reply target (user id, comment id and nickname) is set by
 * updateReplyInfo and goes with every send and emoji send until clearInput resets it. The dialog
 * mirrors its text and mentioned users back into this view, so the draft survives between
 * openings, and the dialog's dismiss clears it. Sends go to sendClickListener and emoji taps go to
 * quickEmojiSendListener; either may be null, and then that event is dropped.
 */
package com.telvilia.vgo.module.moment.view

import com.telvilia.appbase.repository.moment.proto.UserMomentCommentInfo
import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.privacysandbox.ads.adservices.java.internal.a_2
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.MomentCommentInputBinding
import app.emoji.QuickCommentEmojiRepository
import app.util2.AppUtils
import app.view.ViewUtils
import com.telvilia.vgo.module.moment.dialog.CommentEditDialogFragment
import com.telvilia.vgo.module.moment.dialog.CommentEditDismissListener
import com.telvilia.vgo.module.moment.dialog.CommentEditTextChangedListener
import com.telvilia.vgo.module.moment.dialog.CommentQuickEmojiSendListener
import com.telvilia.vgo.module.moment.dialog.CommentSendClickListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class CommentInputView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    internal val binding = MomentCommentInputBinding.inflate(LayoutInflater.from(context), null, false)
    /**
     * These are the reply target fields, and all null means a plain comment. updateReplyInfo sets
     * them together and clearInput clears them together.
     */
    internal var replyToUserId: Long? = null
    internal var replyToCommentId: Long? = null
    internal var replyToNickname: String? = null
    /**
     * Holds the mentioned users as last reported by the edit dialog; they are passed with each
     * send and reset to empty by clearInput.
     */
    internal var atUsers: List<Any> = emptyList()
    private var quickEmojiSendListener: OnQuickEmojiSendListener? = null
    internal var sendClickListener: OnSendClickListener? = null




    init {
        addView(binding.root)
        binding.quickEmojiBar.setOnEmojiClickListener { s, emoji ->
            onQuickEmojiClicked(s, emoji)
        }
        // Tapping the text opens the edit dialog, which receives the current draft and the reply
        // nickname.
        ViewUtils.setOnSafeClickListener(binding.tvInputContent) {
            showEditDialog()
        }
        ViewUtils.setOnSafeClickListener(binding.tvSend) {
            // The text is trimmed, so whitespace-only input sends nothing and keeps the draft. For
            // example, "  hi " sends "hi", and then the field and reply target are cleared.
            val content = binding.tvInputContent.text.toString().trim()
            if (content.isNotEmpty()) {
                sendClickListener?.onSendClick(content, atUsers, replyToUserId, replyToCommentId)
                clearInput()
            }
        }

    }

    fun onQuickEmojiClicked(s: String?, emoji: String) {
        if (emoji.isNotBlank()) {
            // Records the emoji as recent on the IO dispatcher in GlobalScope, so the work runs
            // off the main thread and is not tied to this view. A blank emoji is not recorded but
            // is still passed on below.
            GlobalScope.launch(Dispatchers.IO) {
                QuickCommentEmojiRepository.addRecentEmoji(emoji)
            }
        }
        // Passes 1 when no reply target is set and 2 when replying, together with the event name
        // and the key "type".
        a_2.k(
            if (replyToUserId == null) 1 else 2,
            AnalyticsEvent("moment_comment_emoji_click", 7),
            "type"
        )
        quickEmojiSendListener?.onQuickEmojiSend(s, emoji, replyToUserId, replyToCommentId)
    }

    fun clearInput() {
        // Resets everything a send depends on, so the next send is a plain comment with no
        // mentions.
        replyToCommentId = null
        replyToUserId = null
        replyToNickname = null
        atUsers = emptyList()
        binding.tvInputContent.setText(null)
        binding.tvInputContent.hint = binding.tvInputContent.resources.getString(2131887374)
    }

    fun showEditDialog() {
        val nickname = replyToNickname
        // Hands the current draft to the dialog so editing resumes where it stopped.
        val content = binding.tvInputContent.text.toString()
        val dialog = CommentEditDialogFragment().apply {
            setArguments(Bundle().apply {
                if (nickname != null) putString("replyToNickname", nickname)
                if (content != null) putString("remainingContent", content)
            })
        }
        // 设置表情点击监听器
        dialog.quickEmojiSendListener = CommentQuickEmojiSendListener { s, emoji ->
            onQuickEmojiClicked(s, emoji)
        }
        // A send from the dialog uses this view's reply target as it stands at send time. Clearing
        // is not done here; it happens later through the dismiss listener.
        dialog.sendClickListener = CommentSendClickListener { text, users ->
            sendClickListener?.onSendClick(text, users, replyToUserId, replyToCommentId)
        }
        // Keeps this view's text and mentions in step with the dialog while the user types.
        dialog.editTextChangedListener = CommentEditTextChangedListener { text, users ->
            binding.tvInputContent.setText(text)
            atUsers = users
        }
        // When the dialog reports a dismiss, the draft, mentions and reply target are all dropped.
        dialog.dismissCallbackListener = CommentEditDismissListener {
            clearInput()
        }
        (AppUtils.instanceRef?.get() as? FragmentActivity)?.apply {
            // The dialog is shown only from a FragmentActivity taken from AppUtils.instanceRef; if
            // there is none, nothing is shown and the return below leaves showEditDialog.
            val fragmentManager = supportFragmentManager
            // Skips showing the dialog when the manager is missing or the check on isStateSaved holds, so a
            // transaction is not started at the wrong time.
            if (fragmentManager == null || fragmentManager.isStateSaved) {
                return
            }
            dialog.show(fragmentManager, null)
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Loads the emoji list in the lifecycle scope of the view tree's owner, so the load is
        // cancelled with that lifecycle. With no owner nothing loads, and the load runs again on
        // every attach.
        findViewTreeLifecycleOwner()?.lifecycleScope?.let { scope ->
            binding.quickEmojiBar.updateEmojiList(scope)
        }
    }

    /** Makes the next send a reply to [info]: its author and comment id go with the send. */
    fun updateReplyInfo(info: UserMomentCommentInfo) {
        replyToUserId = info.userId
        replyToCommentId = info.commentId
        replyToNickname = info.userNickName
    }

    fun setOnQuickEmojiSendListener(listener: OnQuickEmojiSendListener?) {
        quickEmojiSendListener = listener
    }

    fun setOnSendClickListener(listener: OnSendClickListener?) {
        sendClickListener = listener
    }

    interface OnQuickEmojiSendListener {
        fun onQuickEmojiSend(
            content: String?,
            item:String?,
            replyToUserId: Long?,
            replyToCommentId: Long?,
        )
    }


    interface OnSendClickListener {
        fun onSendClick(
            content: String,
            atUsers: List<Any>,
            replyToUserId: Long?,
            replyToCommentId: Long?,
        )
    }
}
