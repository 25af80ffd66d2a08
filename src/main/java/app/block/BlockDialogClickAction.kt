/*
 * Click handler that dismisses the given dialog; type 0 and every other type both dismiss it.
 */
package app.block

import android.view.View

class BlockDialogClickAction(
    val dialog: BlockInfoDialogFragment,
    val type : Int,
) : (View) -> Unit {
    override fun invoke(p1: View) {
        when(type){
            0->dialog.dismiss()
            else->dialog.dismiss()
        }
    }
}
