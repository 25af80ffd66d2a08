package app.alphabet

/**
 * Hears the row picked in a single-choice MultiTypeAdapter list (the change-country dialog's
 * country grid, mode 21, sets one as the adapter's secondaryData).
 */
interface CheckInCallback<T> {
    fun onCheckInSelected(data: T)
}
