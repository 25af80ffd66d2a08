package app.moment6

/**
 * Data model for photos.
 */
data class PhotoItem(
    val photoUri: String,
)
