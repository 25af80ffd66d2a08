package app.layout2

import androidx.fragment.app.Fragment

/**
 * Which ranking a ranking screen's header shows: [fragment] is the screen and [type] its target
 * type (GiftRankReq TARGET_TYPE_*), which the header's top-three widgets use to pick their badges.
 */
class RankingTypeHandler(val fragment: Fragment, val type: Byte)
