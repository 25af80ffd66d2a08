package app.webcache

/**
 * What a WebView request loads, as ResourceTracker.classify decides it: the page document, a
 * stylesheet, a script, an API call, or anything else.
 */
enum class ResourceType {
    DOCUMENT,
    CSS,
    JS,
    API,
    OTHER;

    /** The name written into the resource log lines. */
    val label: String get() = name
}
