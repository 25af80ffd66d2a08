package app.layout2

import com.telvilia.appbase.repository.sydatro.proto.UserPrivilege

/**
 * One tag in the row of id tags: the short id text ([IdItem]), the VIP badge ([VipBadgeItem]) or
 * the sydatro badge ([SydatroBadgeItem]).
 */
sealed class CoupleRelationAdapter

/** The VIP badge, drawn from the user's active privileges. */
data class VipBadgeItem(val badge: List<UserPrivilege>?) : CoupleRelationAdapter()

/** The sydatro badge, drawn from the user's active privileges. */
data class SydatroBadgeItem(val badge: List<UserPrivilege>?) : CoupleRelationAdapter()
