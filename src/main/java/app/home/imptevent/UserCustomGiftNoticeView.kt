/*
 * Shows a sheet for a custom-gift notice, on the same ConfirmSheet pattern as the SVIP sheet.
 * After the base setup, the event's JSON body is parsed with Gson into UserCustomGiftNotice. A
 * blank or unparseable body is logged and leaves every view untouched. Otherwise the sheet fills
 * the content text for event types 5 and 6, the countdown, gift icon and name, and makes the
 * detail button run ImptEventClickAction code 1.
 */
package app.home.imptevent

import app.util2.AppUtils
import app.log.LogUtil
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import com.google.gson.Gson
import com.telvilia.appbase.repository.tellarex.proto.UserCustomGiftNotice
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import app.ui.dispatch2.EventDispatcher as ClickAction
import app.binding2.UserCustomGiftNoticeBinding
import app.view.setOnSafeClickListener

class UserCustomGiftNoticeView(context: Context) : ConfirmSheet(context) {

    override fun inflateBinding(inflater: LayoutInflater, parent: ConfirmSheet): ViewBinding {
        // As in the SVIP sheet, the root is inflated unattached and added manually to avoid a
        // double attach.
        val binding = UserCustomGiftNoticeBinding.inflate(inflater, parent, false)
        parent.addView(binding.root)
        return binding
    }

    override val closeView: View get() {
        return (binding as UserCustomGiftNoticeBinding).ivClose
    }

    override val viewDetailButton: View get() {
        return (binding as UserCustomGiftNoticeBinding).tvGoDetail
    }

    override fun setNoticeContent(noticeEvent: UserTellaRex) {
        super.setNoticeContent(noticeEvent)

        val eventBody = noticeEvent.eventBody
        var noticeContent: UserCustomGiftNotice? = null
        if (!eventBody.isNullOrBlank()) {
            try {
                // A parse exception is caught and only logged, so noticeContent stays null and the
                // let block below is skipped.
                noticeContent = Gson().fromJson(eventBody, UserCustomGiftNotice::class.java)
            } catch (e: Exception) {
                androidx.privacysandbox.ads.adservices.java.internal.a_2.t("parse eventBody failed. ", e.message, TAG)
            }
        } else {
            LogUtil.logError(TAG, "UserTellaRex.eventBody is null or empty $eventBody")
        }

        noticeContent?.let { content ->
            val binding = this.binding as UserCustomGiftNoticeBinding
            binding.ivClose.setOnSafeClickListener(ClickAction(25, this))
            binding.tvContent.run {
                // Only types 6 and 5 set tvContent. Any other type leaves whatever text the layout
                // already had.
                when (noticeEvent.eventType) {
                    6 -> {
                        val string = AppUtils.appContext.getString(2131887114)
                        com.bumptech.glide.load.engine.i_2.u(
                            arrayOf<Any?>(
                                content.day,
                                content.currentRate.toInt(),
                                content.rate.toInt(),
                                content.renewDay
                            ), 4, string, "format(...)", this
                        )
                    }
                    5 -> {
                        val string2 = AppUtils.appContext.getString(2131887113)
                        com.bumptech.glide.load.engine.i_2.u(
                            arrayOf<Any?>(
                                content.gainDay,
                                content.gainDay,
                                content.rate.toInt(),
                                content.renewDay
                            ), 4, string2, "format(...)", this
                        )
                    }
                    else -> {}
                }

            }

            val expireAt = content.expireAt
            binding.countDownWidget.run {
                // An expireAt of 0 or less hides the countdown entirely, unlike the SVIP sheet,
                // which always sets a time.
                if (expireAt > 0) {
                    visibility = View.VISIBLE
                    setTime(expireAt)
                } else {
                    visibility = View.GONE
                }
            }
            // The icon is loaded from the URL string through setImageURI.
            binding.ivGiftIcon.setImageURI(content.giftIconUrl)

            binding.tvGiftName.run {
                text = content.giftName
            }

            // Here this is the sheet, not the parsed content, because let names its argument
            // content. Code 1 opens the link, acknowledges the event and closes this sheet.
            binding.tvGoDetail.setOnSafeClickListener(ImptEventClickAction(content, noticeEvent, this, 1))
        }
    }

    companion object {
        const val version = 0
    }
}
