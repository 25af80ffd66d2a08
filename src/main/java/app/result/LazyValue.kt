package app.result

/** A value computed on first use and kept afterwards: the library's [Lazy]. */
typealias LazyValue<T> = Lazy<T>
