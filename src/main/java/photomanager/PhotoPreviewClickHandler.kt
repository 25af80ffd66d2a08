package photomanager

/**
 * The photo-tap callback of a photo list (family credit MultiTypeAdapter type 6) that also names
 * the screen that owns the list ([owner], the photo manager), so a drag in the list can mark that
 * screen's order as changed. A tap hands the photo to [onClick].
 */
class PhotoPreviewClickHandler(
    @JvmField val owner: Any?,
    private val onClick: (Any?) -> Unit,
) : (Any?) -> Unit {
    override fun invoke(item: Any?) = onClick(item)
}
