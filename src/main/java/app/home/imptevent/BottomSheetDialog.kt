/*
 * Shows an activated-SVIP notice inside a ConfirmSheet, with the sheet's binding inflated from
 * ActivatedSvipNoticeBinding. setNoticeContent parses the event's JSON body into an
 * ActivatedSVipNotice and fills the views from it. The parent wires the close and detail views
 * first. This class then formats the description, highlights the level phrase, sets the expiry
 * countdown and fills a horizontal list with the active privileges. Both buttons end by calling
 * onClosed, so whoever sets the close listener decides what closing does.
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
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.binding2.ActivatedSvipNoticeBinding
import app.log.LogUtil
import app.profile.adapters.MultiTypeListAdapter
import app.util2.AppUtils
import app.view.setOnSafeClickListener
import app.widget.LinearSpacingDecoration
import com.google.gson.Gson
import com.telvilia.appbase.repository.tellarex.proto.ActivatedSVipNotice
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex

class BottomSheetDialog(content: Context) : ConfirmSheet(content) {

    override fun inflateBinding(inflater: LayoutInflater, root: ConfirmSheet): ViewBinding {
        // Runs from ConfirmSheet's constructor, before this class's own properties are set, so it
        // may use only its arguments; attachToParent true adds the inflated layout to the sheet
        // itself.
        return ActivatedSvipNoticeBinding.inflate(inflater, root, true)
    }

    /**
     * Both getters cast the shared binding, which holds because inflateBinding here always returns
     * an ActivatedSvipNoticeBinding.
     */
    override val closeView: View
        get() = (super.binding as ActivatedSvipNoticeBinding).ivClose

    override val viewDetailButton: View
        get() = (super.binding as ActivatedSvipNoticeBinding).tvGoDetail

    override fun setNoticeContent(noticeEvent: UserTellaRex) {
        // The parent call attaches the close and detail listeners first, so they are wired even
        // when parsing fails below and the method returns early.
        super.setNoticeContent(noticeEvent)
        val eventBody = noticeEvent.eventBody
        // A null or blank body, a Gson exception, or a null result from fromJson all yield null,
        // and the elvis return then leaves every view unfilled.
        val notice = when {
            !eventBody.isNullOrBlank() -> {
                try {
                    Gson().fromJson(eventBody, ActivatedSVipNotice::class.java)
                } catch (e: Exception) {
                    LogUtil.logError(TAG, "parse eventBody failed. ${e.message}")
                    null
                }
            }

            else -> {
                LogUtil.logError(TAG, "UserTellaRex.eventBody is null or empty $eventBody")
                null
            }
        } ?: return

        (binding as ActivatedSvipNoticeBinding).apply {
            ivClose.setOnSafeClickListener { _ ->
                onClosed?.invoke()
            }
            run {
                val svipPoint = notice.point
                val svipLevel = notice.level
                // A missing privilege list counts as 0 in the text and becomes an empty list for
                // the adapter below.
                val activePrivilegesCount = notice.activePrivileges?.size ?: 0
                val maintainDays = notice.gainDays
                // The argument order fixes the placeholders: point, level, privilege count, then
                // days kept.
                String.format(
                    context.getString(2131887115),
                    svipPoint,
                    svipLevel,
                    activePrivilegesCount,
                    maintainDays
                ).let { fullTips ->
                    // Highlight the "SVIP <level>" part of the text
                    val splitSvip = "SVIP " + notice.level
                    // For level 3 the phrase is "SVIP 3" and the spans cover its six characters;
                    // when the formatted text lacks the phrase, descTv is not assigned here and
                    // keeps its earlier text.
                    val indexOfSpan = fullTips.indexOf(splitSvip)
                    if (indexOfSpan > -1) {
                        val indexOfEnd = indexOfSpan + splitSvip.length
                        val spannable = SpannableString(fullTips)
                        val colorSpan = ForegroundColorSpan(Color.parseColor("#F4BB59"))
                        val sizeSpan = RelativeSizeSpan(1.125F)
                        val styleSpan = StyleSpan(Typeface.BOLD)
                        // All three spans share one range and, being inclusive at both ends, also
                        // cover text later inserted at either edge.
                        spannable.setSpan(colorSpan, indexOfSpan, indexOfEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        spannable.setSpan(sizeSpan, indexOfSpan, indexOfEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        spannable.setSpan(styleSpan, indexOfSpan, indexOfEnd, Spanned.SPAN_INCLUSIVE_INCLUSIVE)
                        descTv.text = spannable
                    }
                }
            }

            // A notice without expireAt passes 0L to the countdown widget.
            leftDaysTv.setTime(notice.expireAt ?: 0L)
            activatedSvipRv.apply {
                setHasFixedSize(true)
                layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                // For densityDpi 480 the spacing is 480 / 160 * 16 + 0.5 = 48.5, truncated to 48
                // px; the added 0.5 rounds to the nearest pixel.
                val appContext = AppUtils.appContext
                // 16dp converted to pixels
                addItemDecoration(
                    LinearSpacingDecoration(
                        (appContext.resources.displayMetrics.densityDpi / 160f * 16f + 0.5f).toInt(), 0, 8, true
                    )
                )
                // A new adapter is built on each call, so calling setNoticeContent again replaces
                // the list instead of adding to it.
                adapter = MultiTypeListAdapter(5, false).apply {
                    val items = notice.activePrivileges.orEmpty()
                    setData(items)
                }
            }
            tvGoDetail.setOnSafeClickListener { _ ->
                onClosed?.invoke()
            }
        }
    }



    companion object {
        const val VIEW_TYPE_DEFAULT = 0
    }
}
