/*
 * Bundles one of two actions from the user profile fragment into a no-argument function chosen by
 * a mode. The mode is fixed by which public constructor is used. Mode 0 opens the user page for
 * the target in the room. Mode 1 shows the mic-speak report dialog and logs an analytics event.
 * Both actions read the room user's isMysteriousManOpen flag and getMysteriousManInfo.
 */
package app.rennefen

import android.os.Bundle
import com.telvilia.chatroom.repository.room.proto.RoomUser
import app.mystery.MysteryWebLauncher
import app.report2.MessageReportData
import app.report2.ReportFragment
import app.ui.dispatch3.AnalyticsEvent
import analytics.Analytics

/**
 * mode 0：打开用户页面（开启神秘人时带上神秘人昵称与头像）；
 * mode 1：弹出麦上发言举报对话框并打点。
 */
class MicSpeakReportAction private constructor(
    private val mode: Int,
    private val fragment: RoomUserProfileFragment,
    private val roomUser: RoomUser,
    private val targetUserShortId: String,
    private val roomId: String,
) : () -> Unit {

    /**
     * Fragment first selects mode 1, the report dialog; the two overloads differ only in the order
     * of fragment and roomUser.
     */
    constructor(
        fragment: RoomUserProfileFragment,
        roomUser: RoomUser,
        targetUserShortId: String,
        roomId: String,
    ) : this(1, fragment, roomUser, targetUserShortId, roomId)

    /**
     * RoomUser first selects mode 0, opening the user page.
     */
    constructor(
        roomUser: RoomUser,
        fragment: RoomUserProfileFragment,
        targetUserShortId: String,
        roomId: String,
    ) : this(0, fragment, roomUser, targetUserShortId, roomId)

    override fun invoke() {
        when (mode) {
            0 -> {
                // With the flag off, null name and icon are passed rather than the empty-string
                // fallbacks used below.
                if (roomUser.isMysteriousManOpen()) {
                    val mysteriousUserName = roomUser.getMysteriousManInfo()?.mysteryUserName ?: ""
                    val mysteriousUserIcon = roomUser.getMysteriousManInfo()?.iconUrl ?: ""
                    MysteryWebLauncher.openMysteryPage(
                        fragment.requireContext(),
                        targetUserShortId,
                        roomId,
                        mysteriousUserName,
                        mysteriousUserIcon
                    )
                } else {
                    MysteryWebLauncher.openMysteryPage(
                        fragment.requireContext(),
                        targetUserShortId,
                        roomId,
                        null,
                        null
                    )
                }
            }
            else -> {
                // Report type 3 with the target's id, short id and nickname (empty if null);
                // mysteryUserName stays null when no info object exists, even if the flag is on.
                val report = MessageReportData(
                    3,
                    roomUser.id,
                    targetUserShortId,
                    roomUser.nickName ?: "",
                    "",
                    null,
                    roomId,
                    null,
                    mysteryUserName = roomUser.getMysteriousManInfo()?.mysteryUserName,
                )
                // ReportFragment receives its data only through the serializable "reportData"
                // argument.
                val fragmentReport = ReportFragment().apply {
                    setArguments(Bundle().apply {
                        putSerializable("reportData", report)
                    })
                }
                // Shown only while the fragment is attached and the parent manager has not saved
                // state, because show commits a transaction and would throw after state save;
                // otherwise the dialog is silently skipped.
                if (fragment.isAdded) {
                    val fm = fragment.parentFragmentManager
                    if (!fm.isStateSaved) {
                        fragmentReport.show(fm, ReportFragment::class.simpleName)
                    }
                }
                // Logged even when the dialog was skipped; type is "2" with the flag on, "1"
                // otherwise.
                Analytics.logEvent(
                    AnalyticsEvent("r_report_mic_speak_dialog", 7).apply {
                        putString("type", if (roomUser.isMysteriousManOpen()) "2" else "1")
                    }
                )
            }
        }
    }
}
