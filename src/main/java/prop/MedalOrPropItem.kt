package prop

import com.telvilia.appbase.repository.prop.proto.UserPropItem

/**
 * One cell of the profile's prop and medal row: [type] 1 wraps an owned prop in [propItem]; type 2
 * is the trailing medal entry placed after the props, with no prop.
 */
data class MedalOrPropItem(val type: Int, val propItem: UserPropItem?)
