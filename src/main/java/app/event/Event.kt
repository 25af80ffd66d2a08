package app.event

/**
 * Wraps a value so that only the first getContentIfNotHandled call receives it; later calls get
 * null.
 */
class Event<out T>(private val content: T) {

    private var hasBeenHandled = false

    /** The content, whether or not it has been handled. */
    val payload: T
        get() = content

    /** The content, like [payload]: reading it does not mark the event handled. */
    fun getContent(): T = content

    fun getContentIfNotHandled(): T? =
        if (hasBeenHandled) null
        else {
            hasBeenHandled = true
            content
        }

    override fun equals(other: Any?) =
        if (this === other) true
        else if (other?.javaClass != Event::class.java) false
        else (other as Event<*>).let {
            // Two events are equal only if both content and handled state match, so equality
            // changes once one is consumed.
            content == it.content && hasBeenHandled == it.hasBeenHandled
        }

    override fun hashCode() = (content?.hashCode() ?: 0) * 31 + if (hasBeenHandled) 1231 else 1237
}
