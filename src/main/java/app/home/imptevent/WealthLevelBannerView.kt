/*
 * Shows a wealth-level banner notice as a sheet. setNoticeContent runs the base handling, then
 * parses the event body as JSON into a banner notice, and only a successful parse reaches
 * setupView. setupView sets the title from the level, starts a countdown to the notice's own end
 * time and wires the collect button to onDetailClick.
 */
package app.home.imptevent

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.viewbinding.ViewBinding
import app.binding2.WealthLevelBannerBinding
import app.chatroom.setting.ChatRoomActionLambda
import app.log.LogUtil
import app.view.setOnSafeClickListener
import com.google.gson.Gson
import com.telvilia.appbase.repository.tellarex.proto.UserTellaRex
import com.telvilia.appbase.repository.tellarex.proto.WealthLevelBannerNotice
import com.telvilia.vgo.R

class WealthLevelBannerView(context: Context) : ConfirmSheet(context) {

    override fun setNoticeContent(noticeEvent: UserTellaRex) {
        super.setNoticeContent(noticeEvent)

        val eventBody = noticeEvent.eventBody
        if (eventBody.isNullOrBlank()) {
            LogUtil.logError(TAG, "UserTellaRex.eventBody is null or empty $eventBody")
            return
        }

        // Parse failures are logged and leave contentBean null, so the ?.let below skips
        // setupView.
        var contentBean: WealthLevelBannerNotice?
        try {
            contentBean = Gson().fromJson(eventBody, WealthLevelBannerNotice::class.java)
        } catch (e: Exception) {
            LogUtil.logError(TAG, "parse eventBody failed. ${e.message}")
            contentBean = null
        }
        contentBean?.let {
            setupView(it)
        }
    }

    private fun setupView(contentBean: WealthLevelBannerNotice) {
        val binding = binding as WealthLevelBannerBinding

        // The level is turned into a String before it is put into the title.
        binding.tvTitle.text = context.getString(R.string.wealth_level_banner_title).format(contentBean.level.toString())
        // Unlike the notice's endTimestamp, this countdown reads the end time carried inside the
        // parsed body.
        binding.countDownTimeWidget.setTime(contentBean.endTimestamp)
        binding.tvGoCollect.setOnSafeClickListener {
            onDetailClick(contentBean)
        }
    }

    /**
     * Builds a ChatRoomActionLambda from the notice, the value 6 and this sheet, then invokes it
     * with this sheet as its argument.
     */
    private fun onDetailClick(contentBean: WealthLevelBannerNotice) {
        ChatRoomActionLambda(contentBean, 6, this).invoke(this)
    }

    /**
     * Both are null, so this sheet exposes no close or detail view, and nothing in this class
     * calls dismiss.
     */
    override val closeView: View? get() = null

    override val viewDetailButton: View? get() = null

    override fun inflateBinding(inflater: LayoutInflater, parent: ConfirmSheet): ViewBinding {
        val view = inflater.inflate(R.layout.wealth_level_banner_view, parent, false)
        parent.addView(view)
        return WealthLevelBannerBinding.bind(view)
    }

    companion object {
        const val TYPE_DEFAULT = 0
    }
}
