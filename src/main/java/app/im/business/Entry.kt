/*
 * Pairs one business id's holder factory with its bean class, which is null when there is none.
 */
package app.im.business

data class Entry(
    val holderFactory: () -> Any?,
    val beanClass: Class<out Any>?
)
