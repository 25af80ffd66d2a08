package actions

/**
 * The cancel button of a message dialog; [kind] tells which dialog. The dialog closes itself on
 * either button (AccountManageBinding.show sets dismissOnNegative), so cancelling does nothing more.
 * 4: the prop-send confirmation of the contact picker.
 */
class CancelAction(private val kind: Int) : (Any?) -> Unit {
    override fun invoke(dialog: Any?) {
    }
}
