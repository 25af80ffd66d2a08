package contact

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * The contact picked in a contact list (friends, following, profile), handed to the
 * OnSelectContactListener and passed in intents as the "receiver" extra. [scene] tells which list
 * the pick came from.
 */
@Parcelize
data class ContactInfo(
    val userId: Long,
    val gender: Int,
    val avatar: String?,
    val name: String?,
    val scene: Int,
) : Parcelable
