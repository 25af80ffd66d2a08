package page

/**
 * Walks a paged list: the page to ask for next, and whether more may follow (a page shorter than
 * [Config.pageSize] is the last).
 */
class PageController(val config: Config) {

    class Config(val pageSize: Int, val firstPage: Int)

    var nextPage: Int = config.firstPage
        private set

    var hasMore: Boolean = true
        private set

    /** A page of [count] items arrived. */
    fun onPageLoaded(count: Int) {
        nextPage++
        hasMore = count >= config.pageSize
    }

    fun reset() {
        nextPage = config.firstPage
        hasMore = true
    }

    companion object {
        @JvmField
        val defaultConfig = Config(20, 1)
    }
}
