package app.menu

/**
 * Collects what a menu dialog shows (its title, its items and whether dividers separate them)
 * before the dialog is made. The kind names the screen that builds it.
 */
class MenuDialogBuilder(val kind: Int) {
    var title: CharSequence? = null
    var items: List<*>? = null
    var showDivider: Boolean = false
}
