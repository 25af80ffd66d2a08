package paging

import androidx.paging.LoadState
import androidx.paging.LoadStates
import androidx.paging.LoadType

/** One event of a paged stream: a page insert or a load-state change. */
interface PageEvent

/** The events a paged stream has sent so far, oldest first. */
class PageEvents {
    private val events = ArrayList<PageEvent>()

    fun add(event: PageEvent) {
        synchronized(events) { events.add(event) }
    }

    /** A copy of the events received so far. */
    fun snapshot(): List<PageEvent> = synchronized(events) { events.toList() }
}

/** A load-state change for one [loadType]. */
class LoadStateImpl(val loadType: LoadType, val loadStates: LoadStates) : PageEvent {
    companion object {
        /** The first refresh state: nothing loading yet. */
        @JvmField
        val DEFAULT = LoadStateImpl(LoadType.REFRESH, PagingDefaults.DEFAULT)
    }
}

/** Default load states: refresh, prepend and append all idle, pagination not ended. */
object PagingDefaults {
    @JvmField
    val DEFAULT = LoadStates(
        refresh = LoadState.NotLoading(false),
        prepend = LoadState.NotLoading(false),
        append = LoadState.NotLoading(false),
    )
}

/** A page of a static list: its data and its offset from the first page. */
class StaticPagingSource(val originalPageOffset: Int, val data: List<*>)

/** Builds the refresh event that inserts a list's pages in one go. */
object LiveDataFactory {
    class Refresh(
        val pages: List<StaticPagingSource>,
        val placeholdersBefore: Int,
        val placeholdersAfter: Int,
        val sourceLoadStates: LoadStates,
        val mediatorLoadStates: LoadStates?,
    ) : PageEvent

    @JvmStatic
    fun create(
        pages: List<StaticPagingSource>,
        placeholdersBefore: Int,
        placeholdersAfter: Int,
        sourceLoadStates: LoadStates,
        mediatorLoadStates: LoadStates?,
    ): PageEvent = Refresh(pages, placeholdersBefore, placeholdersAfter, sourceLoadStates, mediatorLoadStates)
}

/** Owns a paged stream's holder, whose component carries the stream's events. */
class PagingOwner(val holder: Holder) {
    class Holder(val component: Any?)
}

/** A paged stream's component: the page events it has received (a PageEvents). */
class PagedComponent(val events: Any? = PageEvents())
