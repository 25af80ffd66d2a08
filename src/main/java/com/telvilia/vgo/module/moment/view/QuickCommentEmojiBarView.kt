/*
 * A horizontal, spaced row of quick comment emojis that stays hidden until a loaded list is
 * non-empty. updateEmojiList reads recent emojis from QuickCommentEmojiRepository in the caller's
 * scope and hands them to the adapter. Taps pass through the adapter to emojiClickListener.
 */
package com.telvilia.vgo.module.moment.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapter.QuickEmojiAdapter
import app.binding.QuickCommentEmojiBarBinding
import app.emoji.QuickCommentEmojiRepository
import app.util2.AppUtils
import app.widget.LinearSpacingDecoration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class QuickCommentEmojiBarView @JvmOverloads constructor( context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0 ) : FrameLayout(context, attrs, defStyleAttr) {
    private val emojiAdapter by lazy {
        // The listener is read at tap time, so one set after the adapter is created is still used.
        QuickEmojiAdapter { s, emoji -> emojiClickListener?.invoke(s, emoji) }
    }
    private val mutex = Mutex()
    private var emojisLoaded = false
    internal var emojiClickListener: ((String, String) -> Unit)? = null

    init {
        val binding = QuickCommentEmojiBarBinding.inflate(LayoutInflater.from(context))
        val recyclerView = binding.root
        addView(recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        recyclerView.addItemDecoration(
            LinearSpacingDecoration(
                AppUtils.dpToPxRoundedInt(22),
                0,
                true,
                AppUtils.dpToPxRoundedInt(16)
            )
        )
        recyclerView.adapter = emojiAdapter
        // With no item animator, replacing the list does not animate the changes.
        recyclerView.itemAnimator = null
        visibility = GONE
    }

    /** Loads the quick emoji list into the bar within the given scope. */
    fun updateEmojiList(scope: CoroutineScope) {
        scope.launch {
            // The mutex runs overlapping updates one at a time, so each read stays paired with its
            // own setData and visibility change.
            mutex.withLock {
                val emojis = QuickCommentEmojiRepository.getRecentEmojis()
                emojiAdapter.setData(emojis)
                // An empty result hides the bar again even if it was showing.
                visibility = if (emojis.isEmpty()) GONE else VISIBLE
            }
        }
    }

    fun setOnEmojiClickListener(listener: ((String, String) -> Unit)?) {
        emojiClickListener = listener
    }
}
