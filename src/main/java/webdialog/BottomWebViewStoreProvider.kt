package webdialog

import com.telvilia.selmeria.module.room.component.webdialog.BottomWebViewDialogFragment

/**
 * Supplies the activity's view model store (kind 0) or its default view model factory.
 */
class BottomWebViewStoreProvider(private val fragment: BottomWebViewDialogFragment, private val kind: Int) : Function0<Any> {
    override operator fun invoke(): Any = when (kind) {
        // requireActivity throws while the fragment is detached, so invoke this only after attach.
        0 -> fragment.requireActivity().viewModelStore
        else -> fragment.requireActivity().defaultViewModelProviderFactory
    }
}
