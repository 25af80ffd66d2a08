package referrer

/** Keys of the install referrer kept in the app-events preferences. */
object ReferrerConstants {
    /** The stored install referrer string. */
    const val referrerKey = "install_referrer"
}
