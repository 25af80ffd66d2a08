package app.perfproto

/** Whether the app was in the foreground or the background when a metric was taken. */
enum class AppState {
    UNKNOWN,
    FOREGROUND,
    BACKGROUND,
    FOREGROUND_BACKGROUND,
}
