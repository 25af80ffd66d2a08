package app.image

/** Runtime class of the receiver. */
val Any.clazz: Class<out Any>
    get() = this.javaClass
