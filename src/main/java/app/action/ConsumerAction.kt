package app.action

/** Carries the [task] that a layout's animator finishes when it ends. */
class ConsumerAction(@JvmField val task: Any?)
