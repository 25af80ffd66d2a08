/*
 * Routes the post screen's observer results and click events into one of thirteen branches, chosen
 * by the action code fixed at construction. Observer branches push view-model output into the
 * fragment's binding: a restored draft with its mention spans, the photo grid, the topic label,
 * the visible-range label and the publish controls. Click branches open dialogs, the profile
 * screen, or a preview built from the view model's current state. The fallback branch opens the
 * visible-range picker and passes its result to a new handler with action 6, which stores the
 * choice in the view model.
 */
package app.moment6

import analytics.Analytics
import android.os.Bundle
import android.view.View
import app.confirm.ClickActionDispatcher
import app.login.LocalUserRepository
import app.mention.RichEditTextLongCallback
import app.moment.topic.TopicTabsFragment
import app.ui2.DialogHelper
import com.telvilia.appbase.repository.moment.proto.MomentTopicInfo
import com.telvilia.appbase.repository.moment.proto.UserMomentInfo
import com.telvilia.vgo.module.profiler.UserProfilerActivity
import sorting.ComparatorByField
import java.util.Date
import mathutil.MathUtils
import androidx.core.os.bundleOf

/**
 * Observer and click callbacks of [MomentPostFragment]; [action] selects which one this instance handles.
 */
class MentionHandler(
    private val fragment: MomentPostFragment,
    private val action: Int,
) : Function1<Any?, Unit> {

    /**
     * Each branch casts value to the type it expects, so each action code must be wired to a
     * source of that type; a mismatch throws ClassCastException.
     */
    override fun invoke(value: Any?) {
        when (action) {
            0 -> {
                // Restores a saved draft into the empty editor, only once.
                val dataRestore = value as MomentDraftUiRestore?
                if (!fragment.isLoaded && dataRestore != null) {
                    val content = dataRestore.content
                    // The restore happens at most once because of isLoaded, but isLoaded is only
                    // set after a non-blank draft has been written into a blank editor, so a blank
                    // draft leaves later emissions free to restore.
                    if (!content.isNullOrBlank() && fragment.binding?.editor?.text.isNullOrBlank()) {
                        val authors = dataRestore.mentions
                        fragment.binding?.let { context ->
                            val editor = context.editor
                            // The editing flag stays raised while the text and spans are rebuilt,
                            // and notifyContentChanged is called only after every span is in
                            // place.
                            editor.editing = true
                            editor.setText(content)
                            val newText = editor.text
                            if (newText != null && authors.isNotEmpty()) {
                                // Mentions are applied in the order ComparatorByField(2) gives;
                                // each one's bounds are checked against the restored text, and a
                                // mention that falls outside it is skipped instead of spanned.
                                authors.sortedWith(ComparatorByField(2)).forEach { author ->
                                    val range: IntRange? =
                                        newText.length.let { length ->
                                            val startIndex = author.startIndex
                                            // The stored endIndex is inclusive, and adding 1 makes
                                            // it exclusive: startIndex 3 with endIndex 7 gives 8,
                                            // accepted only because 3 < 8 and only if the text is
                                            // at least 8 characters long.
                                            val endIndex = author.endIndex + 1
                                            if (startIndex in 0..<endIndex && endIndex <= length) {
                                                MathUtils.rangeUntil(startIndex, endIndex)
                                            } else {
                                                null
                                            }
                                        }
                                    range?.let { mentionRange ->
                                        val start = mentionRange.first
                                        // The range's last index is inclusive, so adding 1
                                        // restores the exclusive end that subSequence and setSpan
                                        // take.
                                        val end = mentionRange.last + 1
                                        // The name follows the leading '@'.
                                        val mentionName =
                                            newText.subSequence(start + 1, end)
                                                .toString()
                                        // Each span carries the mentioned user's id and displayed
                                        // name, plus a callback bound to this editor.
                                        val span = MentionSpan(
                                            author.userId,
                                            mentionName,
                                            context.editor.let {
                                                RichEditTextLongCallback(
                                                    it,
                                                    0
                                                )
                                            }
                                        )
                                        newText.setSpan(
                                            span,
                                            start,
                                            end,
                                            33
                                        )
                                    }
                                }
                            }
                            // The caret moves to the end of the restored text, or to 0 if the
                            // editor has no text.
                            val length: Int =
                                editor.text?.length ?: 0
                            editor.setSelection(length)
                            editor.editing = false
                            editor.notifyContentChanged()
                        }
                        val momentPostFragment = fragment.searchFriendPanel
                        if (momentPostFragment != null) {
                            // The restored mentions are marked as selected in the friend search
                            // list; toSet drops duplicate ids, and the adapter is refreshed only
                            // when the selection actually changes.
                            val allAuthors: List<Long> =
                                authors.map { data ->
                                    data.userId
                                }
                            val ids = allAuthors.toSet()
                            val mentionFragment = momentPostFragment.searchFragment
                            if (mentionFragment != null) {
                                val adapter = mentionFragment.adapter
                                if (adapter.selectedIds != ids) {
                                    adapter.selectedIds = ids
                                    adapter.notifyDataSetChanged()
                                }
                            }
                        }
                        fragment.isLoaded = true
                    }
                }
            }
            // Posting null clears the chosen topic.
            1 -> fragment.viewModel.postTopicInfo(null)
            2 -> {
                // Here value is the clicked View, and its context hosts the message dialog.
                val view = value as View
                val context = view.context
                val onOkClick = ClickActionDispatcher(8, fragment)
                val string = context.resources.getString(2131887345)
                DialogHelper.showMessageDialog(context, string, onOkClick, true, null)
            }
            3 -> {
                // Here value is the mentioned user's id; the click is logged before the profile
                // screen opens.
                val userId = value as Long
                val context = fragment.requireContext()
                Analytics.logEvent("moment_mention_click_jump")
                UserProfilerActivity.start(context, userId)
            }
            4 -> {
                // Shows a preview of the moment as it would be posted.
                val viewModel = fragment.viewModel
                val content = viewModel.keyword
                val photos = viewModel.topicsView.value
                val date = Date(System.currentTimeMillis())
                val userId = LocalUserRepository.getCurrentUid() ?: 0L
                val nickName = LocalUserRepository.currentUser?.nickName
                val faceImage = LocalUserRepository.currentUser?.faceImage
                val topicData = viewModel.topicInfoView
                val topic = topicData.value
                val topicId = if (topic != null) topic.id else 0L
                val topicName = topicData.value?.name
                val mentions = viewModel.pendingUris
                // The preview moment has id 0, the current time, fixed values of 10000, uid 0 when
                // nobody is logged in and topic id 0 when no topic is set; its last argument is
                // null rather than an empty list when pendingUris is empty.
                val info = UserMomentInfo(
                    0L, content, photos, date, true, 10000L, 10000L, 10000L, 1, 1,
                    1, userId, nickName, faceImage, null, 0L, false, false, false, topicId, topicName, 0,
                    if (mentions.isNotEmpty()) mentions else null
                )
                // The built moment reaches the preview fragment as the "momentData" parcelable
                // argument.
                val preview = UserMomentFragment()
                val bundle = Bundle()
                bundle.putParcelable("momentData", info)
                preview.setArguments(bundle)
                preview.showDialogIfReady(null)
                Analytics.logEvent("moment_post_preview")
            }
            5 -> {
                // Syncs the photo grid with the picked uris unless nothing changed.
                val photoUris = value as List<String>
                val adapter = fragment.topicAdapter
                // This cast needs the adapter's items to be an ArrayList, because the list is then
                // cleared and refilled in place.
                val items = adapter.items as ArrayList<PhotoItem>
                val currentUris = items.map { it.photoUri }
                // The branch returns early when both lists have the same size and equal entries in
                // order; a size difference or the first mismatch falls through to a full rebuild,
                // e.g. [a, b] against current [a, c] breaks at index 1 and rebuilds.
                if (photoUris.size == currentUris.size) {
                    var index = 0
                    while (true) {
                        if (index >= photoUris.size) {
                            return
                        }
                        if (photoUris[index] != currentUris[index]) {
                            break
                        }
                        index++
                    }
                }
                items.clear()
                items.addAll(photoUris.map { PhotoItem(it) })
                adapter.notifyDataSetChanged()
            }
            6 -> {
                val visibleRange = value as Int
                val viewModel = fragment.viewModel
                // An unchanged value is ignored, so topicFilter only receives real changes; this
                // branch also serves as the visible-range picker's result callback.
                if (visibleRange != viewModel.postType) {
                    viewModel.postType = visibleRange
                    viewModel.topicFilter.postValue(visibleRange)
                }
            }
            7 -> {
                val enabled = value as Boolean
                fragment.backPressedCallback.isEnabled = enabled
                fragment.binding?.let { binding ->
                    val tvPublish = binding.tvPublish
                    // INVISIBLE keeps the publish text's layout space while it is hidden; the
                    // back-press callback, the publish text and the top bar's end button all
                    // follow the same flag.
                    tvPublish.visibility = if (!enabled) View.INVISIBLE else View.VISIBLE
                    tvPublish.isEnabled = enabled
                    binding.topBar.textButtonEnd.isEnabled = enabled
                }
            }
            8 -> {
                // Only the values 1, 5 and 2 change the label and icon; null or any other value
                // leaves them as they were.
                when (value as Int?) {
                    1 -> fragment.binding?.let { binding ->
                        binding.tvVisibleRange.setText(2131887382)
                        binding.ivVisibleRange.setImageResource(2131232459)
                    }
                    5 -> fragment.binding?.let { binding ->
                        binding.tvVisibleRange.setText(2131887384)
                        binding.ivVisibleRange.setImageResource(2131232455)
                    }
                    2 -> fragment.binding?.let { binding ->
                        binding.tvVisibleRange.setText(2131887380)
                        binding.ivVisibleRange.setImageResource(2131232457)
                    }
                }
            }
            9 -> {
                val topic = value as MomentTopicInfo?
                fragment.binding?.let { binding ->
                    val name = topic?.name
                    // A null or blank topic name falls back to a resource string, while the remove
                    // icon depends only on whether a topic exists, so a topic with a blank name
                    // still shows it.
                    val text = if (name != null && !name.isBlank()) {
                        topic?.name
                    } else {
                        binding.root.resources.getString(2131887297)
                    }
                    binding.tvTopic.text = text
                    binding.ivRemoveTopic.visibility = if (topic != null) View.VISIBLE else View.GONE
                }
            }
            10 -> {
                val show = value as Boolean
                // Here value must be a non-null Boolean; it shows or removes the hint view.
                fragment.binding?.hintView?.visibility = if (show) View.VISIBLE else View.GONE
            }
            11 -> {
                val dialog = TopicTabsFragment()
                // Only shown while the fragment is attached and its state is not saved yet.
                if (fragment.isAdded) {
                    val manager = fragment.parentFragmentManager
                    if (!manager.isStateSaved) {
                        dialog.show(manager, TopicTabsFragment::class.simpleName)
                    }
                }
            }
            else -> {
                // Any action code outside 0..11 opens the visible-range picker, seeded with the
                // current postType; its result comes back through action 6.
                val visibleRange = fragment.viewModel.postType
                val dialog = VisibleRangeFragment()
                dialog.setArguments(bundleOf(Pair("param_visible_range", visibleRange)))
                dialog.onResult = MentionHandler(fragment, 6)
                dialog.show(fragment.parentFragmentManager, null)
            }
        }
    }
}
