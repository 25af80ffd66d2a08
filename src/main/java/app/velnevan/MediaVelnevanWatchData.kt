/*
 * Per-room media-saving state: alone start time, economized flag and the condition types currently
 * keeping media off.
 */
package app.velnevan

data class MediaVelnevanWatchData(
    val roomId: String,
    val channelId: String?,
    var aloneTime: Long = 0L,
    var hasEconomized: Boolean = false,
    val economizedConditionTypeList: ArrayList<Int> = arrayListOf()
)
