package ui

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.concurrent.futures.CallbackToFutureAdapter
import com.google.common.util.concurrent.ListenableFuture
import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeNickNameColor
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeSVip
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeSVipColorId
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeSydatro
import com.telvilia.appbase.repository.sydatro.proto.json.PrivilegeVoiceWaveColor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi

/**
 * Helpers over a user's active privileges (name and short-id colours, SVIP and sydatro tags), over
 * the fixed IM system accounts, and for handing a coroutine result to callers of futures.
 */
object BundleUtils {
    /** Privilege type whose value holds the nickname colour ([PrivilegeNickNameColor]). */
    const val TYPE_NICKNAME_COLOR = 1

    /**
     * IM accounts the app itself uses for system notices: room notices (10001), friend requests
     * (10002), applications (10003), the official account (10004), moments (10007) and
     * action notices (10010).
     */
    private val SYSTEM_ACCOUNTS = setOf("10001", "10002", "10003", "10004", "10007", "10010")

    /** The first privilege of [type] in [privileges]; entries that are no [UserPrivilege] are skipped. */
    @JvmStatic
    fun findPrivilege(type: Int, privileges: List<*>): UserPrivilege? =
        privileges.firstOrNull { it is UserPrivilege && it.privilegeType == type } as UserPrivilege?

    /** Nickname colour as a colour int, or null without the privilege or with an unreadable colour. */
    @JvmStatic
    fun getNameColor(privileges: List<*>): Int? =
        findPrivilege(TYPE_NICKNAME_COLOR, privileges)?.parseUserPrivilege<PrivilegeNickNameColor>()?.getColorInInt()

    /** Short-id colour of an SVIP user as a colour int, or null. */
    @JvmStatic
    fun getShortIdColor(privileges: List<*>): Int? =
        findPrivilege(UserPrivilege.TYPE_SVIP_COLOR_ID, privileges)?.parseUserPrivilege<PrivilegeSVipColorId>()?.getColorInInt()

    /** Privilege type whose value holds the seat's voice-wave colour ([PrivilegeVoiceWaveColor]). */
    const val TYPE_VOICE_WAVE_COLOR = 2

    /** Voice-wave colour of a seated user as a colour int, or null without the privilege or with an unreadable colour. */
    @JvmStatic
    fun findPrivilegeColorInt(privileges: List<*>): Int? =
        findPrivilege(TYPE_VOICE_WAVE_COLOR, privileges)?.parseUserPrivilege<PrivilegeVoiceWaveColor>()?.getColorInInt()

    /** The SVIP tag (icon and level), or null when the user has none. */
    @JvmStatic
    fun findVip(privileges: List<*>): PrivilegeSVip? =
        findPrivilege(UserPrivilege.TYPE_SVIP_TAG, privileges)?.parseUserPrivilege<PrivilegeSVip>()

    /** The sydatro tag (icon and animation), or null when the user has none. */
    @JvmStatic
    fun getSydatroPrivilege(privileges: List<*>): PrivilegeSydatro? =
        findPrivilege(UserPrivilege.TYPE_SYDATRO_TAG, privileges)?.parseUserPrivilege<PrivilegeSydatro>()

    /** Whether [accountId] (or a C2C conversation id, which is the peer's account) is a system account. */
    @JvmStatic
    fun isSystemAccount(accountId: String?): Boolean = accountId in SYSTEM_ACCOUNTS

    /** Whether the user [uid] is on the current user's blacklist (kept by the conversation list). */
    @JvmStatic
    fun isBlocked(uid: String?): Boolean =
        conversations.ConversationHolder.getInstance().blacklistUidList.contains(uid)

    /**
     * A [ListenableFuture] that completes with [deferred]: with its value, its failure, or as
     * cancelled when the coroutine was cancelled.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    @JvmStatic
    fun <T> toListenableFuture(deferred: Deferred<T>): ListenableFuture<T> =
        CallbackToFutureAdapter.getFuture { completer ->
            deferred.invokeOnCompletion { cause ->
                when (cause) {
                    null -> completer.set(deferred.getCompleted())
                    is CancellationException -> completer.setCancelled()
                    else -> completer.setException(cause)
                }
            }
            "Deferred.toListenableFuture"
        }

    /** Extra naming the page class [PageHostActivity] shows. */
    const val EXTRA_PAGE_CLASS = "page_class"

    /** Extra holding the string resource of the page's title. */
    const val EXTRA_PAGE_TITLE = "page_title"

    /**
     * Opens [pageClass] as a page of its own: [PageHostActivity] instantiates it and shows
     * [titleRes] as the screen's title.
     */
    @JvmStatic
    fun plugAction(context: Context, pageClass: Class<out Fragment>, titleRes: Int) {
        val intent = Intent(context, PageHostActivity::class.java)
            .putExtra(EXTRA_PAGE_CLASS, pageClass.name)
            .putExtra(EXTRA_PAGE_TITLE, titleRes)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
