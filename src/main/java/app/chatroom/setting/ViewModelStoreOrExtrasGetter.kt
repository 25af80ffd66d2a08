/*
 * Returns the activity's ViewModelStore when the mode is 0, and its default ViewModel creation
 * extras for any other mode.
 */
package app.chatroom.setting

import com.telvilia.selmeria.module.setting.RoomAdminSettingActivity

class ViewModelStoreOrExtrasGetter(private val activity: RoomAdminSettingActivity, private val mode: Int) : () -> Any {
    override fun invoke(): Any {
        return when (mode) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
