package app.moment.topic

import androidx.paging.PagedList

/** The paged list's loaded items (null for a placeholder not loaded yet). */
internal val <T : Any> PagedList<T>.items: List<T?>
    get() = this
