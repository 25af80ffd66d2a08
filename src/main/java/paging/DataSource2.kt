package paging

/** A paged data source that tells whether a load is under way (ViewModelOwnerProvider kind 8 marks it). */
open class DataSource2 {
    @Volatile
    var loadingState: Boolean = false
        private set

    fun setLoading(loading: Boolean) {
        loadingState = loading
    }

    /** Asks for a new load: the source is marked loading, unless one is under way and [force] is false. */
    open fun refresh(force: Boolean) {
        if (force || !loadingState) {
            setLoading(true)
        }
    }
}
