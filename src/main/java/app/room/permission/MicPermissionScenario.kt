/*
 * Describes a microphone-only permission request, fixed by what cancelling does and by its request
 * code. items gives one microphone row, or an empty list once the microphone is granted, so empty
 * means there is nothing to ask. The three shared instances differ in cancel behaviour or request
 * code, and the dialog looks them up by that code.
 */
package app.room.permission

import com.telvilia.vgo.R
import app.permission.PermissionScenario
import android.content.Context

data class MicPermissionScenario(val cancelBehavior: CancelBehavior, override val requestCode: Int) : PermissionScenario() {

    override fun items(context: Context): List<RoomPermissionItem> {
        return if (PermissionType.MIC.isGranted(context)) return emptyList() else {
            listOf(PermissionType.MIC.toItem())
        }
    }

    override val titleRes: Int = R.string.common_open_microphone_authorize

    override fun permissions(): Array<String> = arrayOf(PermissionType.MIC.permission)

    override fun toString(): String = "Mic(cancelBehavior=$cancelBehavior, requestCode=$requestCode)"

    companion object {
        @JvmField
        val quitRoom = MicPermissionScenario(CancelBehavior.QUIT_ROOM, 123)

        @JvmField
        val dismiss = MicPermissionScenario(CancelBehavior.DISMISS, 100)

        /**
         * Same DISMISS behaviour as dismiss, but under the separate request code 102.
         */
        @JvmField
        val dismissSecond = MicPermissionScenario(CancelBehavior.DISMISS, 102)

        /** Going up to a seat: the request code 100 scenario. */
        @JvmField
        val UP_SEAT = dismiss
    }
}
