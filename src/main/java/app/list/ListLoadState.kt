package app.list

/**
 * Load state shown by a paged list's footer: a page is loading, loading is done, or it failed.
 */
enum class ListLoadState {
    LOADING,
    DONE,
    ERROR
}
