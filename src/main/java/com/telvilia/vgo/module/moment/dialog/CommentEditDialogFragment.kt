/*
 * Collects a comment or reply in a dialog made of an edit field, an emoji bar, an @-mention friend
 * search panel and a send button. The hint and the mention-at listener depend on the optional
 * reply-to nickname argument. Friends picked in the panel build up in mentionedUsers, with no two
 * entries sharing a userId. Send passes the trimmed text and that list to sendClickListener, marks
 * the dialog as sent and dismisses it. onDismiss then passes the sent flag to
 * dismissCallbackListener, so the host can tell a send from a cancel. Each listener is read only
 * when its event fires, so a null listener just drops that event.
 */
package com.telvilia.vgo.module.moment.dialog

import android.content.DialogInterface
import android.os.Bundle
import android.text.InputFilter
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import androidx.lifecycle.lifecycleScope
import app.ui.dialog.BaseBindingFragment
import com.telvilia.appbase.repository.moment.proto.MentionedUser
import com.telvilia.vgo.R
import comment.CommentMentionListener
import app.binding2.PopupHolder
import filters.MaxLinesFilter as EditInputFilter
import keyboard.KeyboardUtils
import kotlinx.coroutines.launch
import app.mention.MentionFriendPanel
import mentioninput.MentionAtInputListener
import app.view.setOnSafeClickListener

class CommentEditDialogFragment : BaseBindingFragment<PopupHolder>() {
    companion object {
        const val KEY_PARAM_REPLY_TO_NICKNAME = "replyToNickname"
        /**
         * Argument key for text to prefill the field; a null or blank value leaves the field
         * empty.
         */
        private const val KEY_PARAM_REMAINING_CONTENT = "remainingContent"
    }

    var sendClickListener: OnSendClickListener? = null

    var quickEmojiSendListener: OnQuickEmojiSendListener? = null

    var editTextChangedListener: OnEditTextChangedListener? = null

    var dismissCallbackListener: OnDismissCallbackListener? = null

    /**
     * Set to true only by the send button, so any other dismissal reports false in onDismiss.
     */
    var sent: Boolean = false

    /**
     * Created in onViewCreated and cleared in onDestroyView, so it does not outlive the view.
     */
    var friendSearchPanel: MentionFriendPanel? = null

    private val dimAmount: Float = 0.3f

    /**
     * Each panel pick replaces this with a new list, so a caller holding an earlier list does not
     * see later picks.
     */
    var mentionedUsers: List<MentionedUser> = emptyList()

    /** The mentions of the text being written. */
    val mentionList: List<MentionedUser>
        get() = mentionedUsers

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PopupHolder {
        return PopupHolder.inflate(inflater, container, false)
    }

    override fun onDestroyView() {
        // Runs before super.onDestroyView, while the binding is still available.
        binding?.apply {
            text.resetMention()
        }
        friendSearchPanel = null

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.apply {
            // Runs in onStart because the dialog window exists by then; window animations are
            // turned off, and ADJUST_RESIZE makes the window resize above the keyboard so the
            // field stays visible.
            setWindowAnimations(0)
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.apply {
            // Null means a top-level comment; otherwise it drives the "reply to" hint and the
            // mention-at listener.
            val replyToNickname = arguments?.getString(KEY_PARAM_REPLY_TO_NICKNAME)

            emojiBar.apply {
                setOnEmojiClickListener { _, emojiString ->
                    text.text?.insert(text.selectionStart.coerceAtLeast(0), emojiString)
                }
                // Runs in the view lifecycle scope, so loading stops when the view is destroyed.
                viewLifecycleOwner.lifecycleScope.launch {
                    updateEmojiList(this)
                }
            }

            friendSearchPanel = MentionFriendPanel(
                childFragmentManager,
                flSearchFriendFragmentContainer,
                false
            ).apply {
                listener = CommentMentionFriendListener(text) { mentionedUser: MentionedUser ->
                    mentionedUsers = mentionedUsers.filter {
                        it.userId != mentionedUser.userId
                    } + mentionedUser
                }
            }

            text.apply {
                setOnMentionAtInput(MentionAtInputListener(replyToNickname))

                // This array replaces any filters already on the field; LengthFilter caps the text
                // at 100 characters.
                filters = arrayOf<InputFilter>(EditInputFilter(3), InputFilter.LengthFilter(100))

                val remainingContent = arguments?.getString(KEY_PARAM_REMAINING_CONTENT)
                if (!remainingContent.isNullOrBlank()) {
                    setText(remainingContent)
                }
                val hintText = if (replyToNickname != null) {
                    String.format(
                        resources.getString(R.string.common_reply_to_xxx),
                        replyToNickname
                    )
                } else {
                    resources.getString(R.string.common_comment)
                }
                setHint(hintText)

                setOnContentChanged { content, mentions ->
                    editTextChangedListener?.handle(content, mentions)
                }
                setOnMentionClick {
                    // Opens the friend panel with an empty query.
                    friendSearchPanel?.show("")
                }

                setOnEditorActionListener { _, actionId, _ ->
                    if (actionId == EditorInfo.IME_ACTION_SEND) {
                        // The IME send action goes through the same click handler, so the sent
                        // flag and the dismissal behave as they do for a tap.
                        tvSend.performClick()
                        true
                    } else {
                        false
                    }
                }

                setOnMentionListener(
                    CommentMentionListener(this@CommentEditDialogFragment)
                )
                KeyboardUtils.showKeyboard(this)
            }
            ivMentionAt.setOnSafeClickListener {
                // The @ is appended at the end of the text, unlike emoji, which are inserted at
                // the cursor.
                text.append("@")
            }
            tvSend.setOnSafeClickListener {
                sent = true
                sendClickListener?.send(
                    text.text?.toString()?.trim().orEmpty(), mentionedUsers
                )
                // Allowing state loss keeps the dismissal from throwing if the host's state has
                // already been saved.
                dismissAllowingStateLoss()
            }
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        // Runs on every dismissal, including back presses and outside taps, and sent stays false
        // in those cases.
        dismissCallbackListener?.handle(sent)
    }

    override fun getDimAmount(): Float = dimAmount

    interface OnSendClickListener {
        fun send(content: String, mentionedUsers: List<MentionedUser>)
    }

    interface OnQuickEmojiSendListener {
        fun handle(emoji: String)
    }

    interface OnEditTextChangedListener {
        fun handle(content: String, mentions: List<app.mention.MentionInfo>)
    }

    interface OnDismissCallbackListener {
        fun handle(sent: Boolean)
    }
}
