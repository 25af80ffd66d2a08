package app.ui.action

import androidx.lifecycle.lifecycleScope
import app.taltenor.GreetingSendCoroutine
import app.taltenor.ValnoToCreateDialog
import app.taltenor.ValnoToDialogFragment
import app.ui.binding.ValnoToDialogBinding
import kotlinx.coroutines.launch

/**
 * A click on a screen's button, told apart by [kind], with the screen's [binding] and [owner].
 * Kind 28: the create button of the lucky bag dialog ([binding] its ValnoToDialogBinding, [owner]
 * the ValnoToDialogFragment): the lucky bag filled in on the shown page (a ValnoToCreateDialog)
 * is sent to the current room.
 */
class BindingClickAction(
    private val binding: Any?,
    private val kind: Int,
    private val owner: Any?
) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        when (kind) {
            28 -> {
                val fragment = owner as ValnoToDialogFragment
                val dialogBinding = binding as ValnoToDialogBinding
                if (!fragment.isAdded) return
                // The pager's pages are the fragment's children, tagged "f" + position.
                val page = fragment.childFragmentManager
                    .findFragmentByTag("f" + dialogBinding.viewPager.currentItem) as? ValnoToCreateDialog
                    ?: return
                if (page.view == null) return
                val info = page.buildCreateInfo()
                fragment.lifecycleScope.launch { GreetingSendCoroutine(fragment, info, info.type)(this) }
            }
        }
    }
}
