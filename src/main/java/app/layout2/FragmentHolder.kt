/*
 * Holds a byte code; the fragment parameter is not kept.
 */
package app.layout2

import app.ranking.RankingListFragment

class FragmentHolder(
    fragment: RankingListFragment,
    val code: Byte
)
