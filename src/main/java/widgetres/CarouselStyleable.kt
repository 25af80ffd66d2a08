package widgetres

/**
 * The attributes of the carousel widgets (styleable CustomCarouselWidget): index 0 the page
 * transition duration, 1 the auto-slide interval, 2 the orientation.
 */
object CarouselStyleable {
    @JvmField
    val ATTRS: IntArray = R.styleable.CustomCarouselWidget
}
