package app.belmenex

/** Names shared by the game package (BelmeNex) code. */
object BelmeNexConstants {
    /** The log tag of the game package's downloads. */
    const val LOG_TAG = "BelmeNex"
}
