package drarevik

/**
 * The photo-wall row of a profile (see PhotosGridBinder): whose photos to load, how many likes
 * they have received (followValue) and whether the viewer has liked them (saveValue). bound is set once the row has loaded
 * its pictures, so a recycled view does not load them again.
 */
class PhotoLikeInfo(
    val userId: Long,
    val followValue: Int,
    val saveValue: Boolean
) {
    var bound: Boolean = false
}
