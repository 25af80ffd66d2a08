package pagedlist

import androidx.paging.PagedList
import app.data.LiveDataFactory

/** Paging configs of the list screens (see [LiveDataFactory.create]). */
object PagedListConfigs {
    @JvmStatic
    fun ofPageSize(pageSize: Int): PagedList.Config = LiveDataFactory.create(pageSize)
}
