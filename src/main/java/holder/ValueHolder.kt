package holder

/** The listener a list adapter is given: one [value] (a view or a click function) its rows call. */
class ValueHolder(val value: Any?)
