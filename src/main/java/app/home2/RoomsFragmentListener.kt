package app.home2

/**
 * Callbacks of the home rooms page ([RoomsFragment]); kind 1: the user changed country after the
 * sojourner dialog, so the home screen restarts for the new country's lists.
 */
class RoomsFragmentListener(private val fragment: RoomsFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        when (kind) {
            1 -> fragment.context?.let { AppInitHelper.onImSync(it) }
        }
    }
}
