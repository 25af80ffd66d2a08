/*
 * Parcelable action passed to contact selection under the "contact_select_action" argument,
 * holding a kind, optional user or system prop items and two integer codes that default to 0.
 */
package app.contactselect

import android.os.Parcelable
import androidx.annotation.DrawableRes
import com.telvilia.appbase.repository.prop.proto.SysPropItem
import com.telvilia.appbase.repository.prop.proto.UserPropItem
import kotlinx.parcelize.Parcelize

@Parcelize
data class ContactSelectAction(
    val kind: StoreSendType,
    val userProp: UserPropItem? = null,
    val sysProp: SysPropItem? = null,
    val propType: Int = 0,
    val priceEnum: Int = 0
) : Parcelable {
    @DrawableRes
    fun getIconRes(): Int = when (kind) {
        StoreSendType.BUY -> 2131231926
        else -> 2131231927
    }
}
