package app.syvidor.edit

/**
 * The quick-message editor dialog's show (kind 2) and dismiss (kind 3) callbacks on
 * [EditSyviDorFragment]: while the editor is up the add button is off, so a second editor cannot
 * open over it; when it closes the button follows the three-message limit again.
 */
class EditSyviDorCallback(private val fragment: EditSyviDorFragment, private val kind: Int) : () -> Unit {
    override fun invoke() {
        val action = fragment.binding?.tvAction ?: return
        when (kind) {
            2 -> action.isEnabled = false
            else -> action.isEnabled = fragment.syviDorAdapter.msgList.size < 3
        }
    }
}
