package paging

/** A paged data source that tells whether a load is under way (ViewModelOwnerProvider kind 8 marks it). */
open class DataSource2 {
    @Volatile
    var loadingState: Boolean = false
        private set

    fun setLoading(loading: Boolean) {
        loadingState = loading
    }
}
