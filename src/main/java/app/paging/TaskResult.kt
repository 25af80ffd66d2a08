package app.paging

/** One page handed to a suspended initial load: its items and the keys of the pages around it. */
data class TaskResult(val prevKey: Any?, val nextKey: Any?, val data: List<Any?>)
