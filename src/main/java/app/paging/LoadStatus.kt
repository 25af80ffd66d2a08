package app.paging

/** Status of a paged load, carried by [PageNetworkState]. */
enum class LoadStatus {
    RUNNING,
    SUCCESS,
    FAILED,
    LOADING,
    LOADED,
    ERROR,
}
