package app.common

/** Hands events to [listener], the object they are for (for example the open chat's manager). */
class EventDispatcher(@JvmField val listener: Any?)
