/*
 * For action 0 it returns the activity's viewModelStore, and for any other action its
 * defaultViewModelCreationExtras, both typed as Any.
 */
package app.chatroom.setting

import com.telvilia.selmeria.module.setting.RoomSettingActivity

class ViewModelStoreProvider(
    private val activity: RoomSettingActivity,
    private val action: Int

) : () -> Any {
    override fun invoke(): Any {
        return when (action) {
            0 -> activity.viewModelStore
            else -> activity.defaultViewModelCreationExtras
        }
    }
}
