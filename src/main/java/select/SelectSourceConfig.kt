package select

/**
 * The settings a select source is built with, passed beside the [SelectSource] when its clause is made.
 */
open class SelectSourceConfig
