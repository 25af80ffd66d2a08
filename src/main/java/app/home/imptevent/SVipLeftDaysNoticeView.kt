/*
 * Shows a sheet for an SVIP notice, built on ConfirmSheet, which is given the close and detail
 * views through the overridden getters. setNoticeContent calls the base first, then parses the
 * event's JSON body with Gson into SVipLeftDaysNotice. A blank body or a parse failure is logged
 * and leaves the views unfilled. With a parsed body, it fills the texts, percent bar, countdown
 * and title, and makes the detail button run ImptEventClickAction code 0.
 */
package app.home.imptevent

import app.log.LogUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.telvilia.appbase.repository.tellarex.proto.SVipLeftDaysNotice
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import app.ui.dispatch2.EventDispatcher as ClickAction
import app.binding2.SVipLeftDaysNoticeBinding
import app.view.setOnSafeClickListener

class SVipLeftDaysNoticeView(context: Context) : ConfirmSheet(context) {

    override fun inflateBinding(inflater: LayoutInflater, parent: ConfirmSheet): ViewBinding {
        // The binding is inflated with attachToParent false and then added by hand. Passing true
        // as well would attach the root twice.
        val binding = SVipLeftDaysNoticeBinding.inflate(inflater, parent, false)
        parent.addView(binding.root)
        return binding
    }

    override val closeView: View get() {
        // Each getter casts on every access. This only holds because inflateBinding returns this
        // binding type.
        return (binding as SVipLeftDaysNoticeBinding).ivClose
    }

    override val viewDetailButton: View get() {
        return (binding as SVipLeftDaysNoticeBinding).tvGoDetail
    }

    override fun setNoticeContent(noticeEvent: UserTellaRex) {
        super.setNoticeContent(noticeEvent)

        val eventBody = noticeEvent.eventBody
        var noticeContent: SVipLeftDaysNotice? = null
        if (!eventBody.isNullOrBlank()) {
            try {
                // Malformed JSON is caught, so a bad body leaves noticeContent null instead of
                // throwing out of setNoticeContent.
                noticeContent = Gson().fromJson(eventBody, SVipLeftDaysNotice::class.java)
            } catch (e: Exception) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t("parse eventBody failed. ", e.message, TAG)
            }
        } else {
            LogUtil.logError(TAG, "UserTellaRex.eventBody is null or empty $eventBody")
        }

        noticeContent?.let { content ->
            val binding = this.binding as SVipLeftDaysNoticeBinding
            binding.ivClose.setOnSafeClickListener(ClickAction(24, this))

            // Event type 4 selects the abdicate title and a text with the point alone. Any other
            // type shows level and point together.
            val isAbdicate = noticeEvent.eventType == 4
            with(binding) {
                if (isAbdicate) {
                    com.bumptech.glide.load.engine.i_2.u(
                        arrayOf<Any?>(content.point), 1, context.getString(2131887121), "format(...)", tvContent
                    )
                    com.bumptech.glide.load.engine.i_2.u(
                        arrayOf<Any?>(content.demand - content.point), 1, context.getString(2131887119),
                        "format(...)", tvRemain
                    )
                } else {
                    com.bumptech.glide.load.engine.i_2.u(
                        arrayOf<Any?>(content.level, content.point), 2, context.getString(2131887117),
                        "format(...)", tvContent
                    )
                    com.bumptech.glide.load.engine.i_2.u(
                        arrayOf<Any?>(content.demand - content.point), 1, context.getString(2131887119),
                        "format(...)", tvRemain
                    )
                }

                val nextLevelExp = content.demand
                val exp = content.point
                // A max of 100 makes progress a percentage rather than raw points.
                pbProgress.max = 100
                // Percent is computed before dividing so integer math keeps precision: 320 * 100 /
                // 500 = 64. A demand of zero shows no progress.
                pbProgress.progress = if (nextLevelExp.toLong() == 0L) 0 else (exp * 100 / nextLevelExp).toInt()

                // The indicator update is posted to the view's queue, so it runs after this call
                // returns rather than during it.
                vProgressIndicator.post(DispatchRunnable(vProgressIndicator, binding, content, 0))

                tvProgress.text = "${content.point}/${content.demand}"

                // A null expireAt is passed to the countdown as 0.
                countDownWidget.setTime(content.expireAt ?: 0L)

                tvTitle.setText(if (isAbdicate) 2131887118 else 2131887116)

                // The tapped view reaches the action as its argument and supplies the context for
                // opening the link.
                tvGoDetail.setOnSafeClickListener(ImptEventClickAction(content, noticeEvent, this@SVipLeftDaysNoticeView, 0))
            }

        }
    }

    companion object {
        const val version = 0
    }
}
