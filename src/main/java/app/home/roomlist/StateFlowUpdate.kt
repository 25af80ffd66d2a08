package app.home.roomlist

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * Sets the flow's value, in the form of StateFlow's own compare-and-set update: [expected] null
 * means "whatever the current value is".
 */
internal fun <T> MutableStateFlow<T>.update(expected: T?, value: T) {
    if (expected == null) this.value = value else compareAndSet(expected, value)
}
