package app.config2

/** The app configuration values as last loaded from disk or the server, kept as given. */
object ConfigCache {
    @Volatile
    var values: Map<*, *> = emptyMap<Any, Any>()
        private set

    fun update(values: Map<*, *>) {
        this.values = HashMap(values)
    }
}
