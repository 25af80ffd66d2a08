/*
 * Turns an important-event notice into a limited-time wealth-level reward sheet. setNoticeContent
 * runs the base handling, reads the event body as JSON into a reward object and passes it to
 * setupView only if parsing yields one. setupView then fills the layout that inflateBinding bound:
 * a styled title, a countdown to the event's end, a four-column grid of reward items and a close
 * button and a detail button. The casts to LimitedTimeWealthRewardBinding depend on inflateBinding
 * having run before them.
 */
package app.home.imptevent

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.LimitedTimeWealthRewardBinding
import app.log.LogUtil
import app.profile.adapters.MultiTypeListAdapter
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import app.widget.GridSpacingDecoration
import com.google.gson.Gson
import com.telvilia.appbase.repository.tellarex.proto.LimitedTimeWealthLevelReward
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import com.telvilia.vgo.R
import com.telvilia.vgo.MainActivity

class LimitedTimeWealthRewardView(context: Context) : ConfirmSheet(context) {

    override fun setNoticeContent(noticeEvent: UserTellaRex) {
        super.setNoticeContent(noticeEvent)

        val eventBody = noticeEvent.eventBody
        // A null or blank body is only logged, so the sheet's views stay unset.
        if (eventBody.isNullOrBlank()) {
            LogUtil.logError(TAG, "UserTellaRex.eventBody is null or empty $eventBody")
            return
        }

        // Parse errors are logged and become null, and the ?.let below also skips a null result
        // from Gson, so no view is set up in either case.
        var contentBean: LimitedTimeWealthLevelReward? =
            try {
                Gson().fromJson(eventBody, LimitedTimeWealthLevelReward::class.java)
            } catch (e: Exception) {
                LogUtil.logError(TAG, "parse eventBody failed. ${e.message}")
                null
            }
        contentBean?.let {
            setupView(noticeEvent.eventId, noticeEvent.endTimestamp, it)
        }
    }

    private fun setupView(
        eventId: Long,
        endTimestamp: Long,
        contentBean: LimitedTimeWealthLevelReward
    ) {
        val binding = binding as LimitedTimeWealthRewardBinding
        binding.ivClose.setOnSafeClickListener {
            dismiss()
        }
        // The level is put into the title through String.format before it is styled.
        val unreadFormat = context.getString(R.string.wealth_level_reward_to_diamond_title)
            .format(contentBean.userLevel)

        // Highlight the level number inside the formatted title
        val start = unreadFormat.indexOf(contentBean.userLevel.toString())
        // Example: for a formatted title "Level 12 reward", start is 6 and end is 8, so the three
        // spans cover "12".
        val end = start + contentBean.userLevel.toString().length
        // The same range gets three spans: a colour, a size of 1.125 times the text and bold;
        // INCLUSIVE_EXCLUSIVE means only text inserted at start would take these styles.
        val styledText = SpannableString(unreadFormat).apply {
            setSpan(
                ForegroundColorSpan(Color.parseColor("#F4BB59")),
                start,
                end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(
                RelativeSizeSpan(1.125f), start, end,
                Spanned.SPAN_INCLUSIVE_EXCLUSIVE
            )
            setSpan(StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
        }
        binding.tvTitle.text = styledText
        // The countdown uses the notice's endTimestamp, not any field of the parsed body.
        binding.countDownTimeWidget.setTime(endTimestamp)
        val list: RecyclerView = binding.rvReward
        list.setHasFixedSize(true)
        list.setLayoutManager(GridLayoutManager(list.context, 4))
        // The decoration is built for the same 4 columns as the layout manager, with 10 dp and 20
        // dp converted to whole pixels.
        list.addItemDecoration(
            GridSpacingDecoration(4,
            AppUtils.dpToPxRoundedInt(10),
            AppUtils.dpToPxRoundedInt(20),
            false,
            null)
        )
        val adapter = MultiTypeListAdapter(6, false)
        // A null reward list shows an empty grid; the items are copied into a new ArrayList for
        // the adapter.
        val items = contentBean.rewardItemList ?: emptyList()
        adapter.items = ArrayList(items)
        list.setAdapter(adapter)
        // Only a MainActivity context receives the page action with the event id and link URL, but
        // the sheet is dismissed either way.
        binding.tvGoDetail.setOnSafeClickListener {
            (context as? MainActivity)?.onConfirmViewClick(
                ImptEvtClickAction(ImptEvtClickAction.ACTION_TYPE_PAGE, eventId, contentBean.linkUrl)
            )
            dismiss()
        }
    }

    /**
     * Both getters return the same views that setupView wires, cast from the binding that
     * inflateBinding created.
     */
    override val closeView: View get() = (binding as LimitedTimeWealthRewardBinding).ivClose

    override val viewDetailButton: View get() = (binding as LimitedTimeWealthRewardBinding).tvGoDetail

    /**
     * The layout is inflated with attachToRoot false and then added to the sheet by hand, so the
     * returned binding wraps a view that is already attached.
     */
    override fun inflateBinding(inflater: LayoutInflater, parent: ConfirmSheet): ViewBinding {
        val view = inflater.inflate(R.layout.limited_time_wealth_reward_view, parent, false)
        parent.addView(view)
        return LimitedTimeWealthRewardBinding.bind(view)
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
