package drarevik

/**
 * The photo-wall row of a profile (see PhotosGridBinder): whose photos to load, how many likes
 * they have received and whether the viewer has liked them. bound is set once the row has loaded
 * its pictures, so a recycled view does not load them again.
 */
class PhotoLikeInfo(
    val userId: Long,
    val saveValue: Int,
    val followValue: Boolean
) {
    var bound: Boolean = false
}
