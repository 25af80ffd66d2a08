/*
 * Shows the fragment's loading dialog each time it is invoked as a callback.
 */
package app.usergame.ui


internal class DismissFragmentAction(private val fragment: UserGameInfoFragment) : () -> Unit {
    override fun invoke() {
        fragment.showLoadingDialog()
    }
}
