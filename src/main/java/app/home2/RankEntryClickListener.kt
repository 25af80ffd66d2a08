package app.home2

/**
 * Click on a page of one of the room list's three ranking carousels; kind picks the entrance:
 * 2 the top ranking, 3 the CP ranking carousel (whose entrance reloads banners and ranking tops),
 * any other kind (0) the family ranking.
 */
class RankEntryClickListener(private val owner: RoomsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            2 -> owner.openRanking()
            3 -> owner.loadBannersAndTrack()
            else -> owner.openFamilyRanking()
        }
    }
}
