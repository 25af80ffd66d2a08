package app.confirm

/**
 * Told which of [ConfirmDialog]'s two buttons was tapped: [onFirst] for cancel, [onSecond] for OK.
 */
interface ConfirmDialogHelper {
    fun onFirst()

    fun onSecond()
}
