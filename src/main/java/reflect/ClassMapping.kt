package reflect

/** The declaring owner of the `javaClass` property, named by the property references that lock on a class. */
object ClassMapping
