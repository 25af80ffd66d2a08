/*
 * Shows a balance screen with an entry control. Creating the fragment logs an analytics event.
 * Once the view exists, it starts a loader on the app-wide scope with callbacks bound to the view
 * model and observes the view model's live data. It then shows the repository balance and keeps it
 * updated, and wires the click on the entry control.
 */
package app.entry

import analytics.Analytics
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.viewbinding.ViewBinding
import app.binding2.EntryBinding
import app.ui.base.BaseFragmentV1
import app.ui.dispatch2.EventDispatcher as ViewModelCallbacks
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import dia.DiaEntryLoader
import app.entry.DiamondEntryAction as DiaEntryCallbacks
import app.wallet2.DiaRepository
import app.view.ViewUtils

class DiaEntryFragment : BaseFragmentV1<EntryBinding>() {

    /**
     * Holds the lazy delegate itself rather than delegating with by, so every use reads .value to
     * get the view model.
     */
    val viewModel = viewModels<DiaEntryViewModel>()

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        Analytics.logEvent("dia_entry")
    }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): EntryBinding {
        return EntryBinding.inflate(inflater, group, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        val vm = viewModel.value
        // Start loading the entry data on the app-wide scope
        CoroutineLauncher.launch(AppCoroutineScope, null, null, DiaEntryLoader(ViewModelCallbacks(19, vm), null), 3)

        // Observing with viewLifecycleOwner ties the observer to the view, not the fragment, so it
        // stops with the view.
        viewModel.value.liveData.observe(viewLifecycleOwner, ObserverAdapter(0, DiaEntryCallbacks(this, 2)))

        val current = DiaRepository.balance
        val entry = current.value
        // Shows the balance already held before observing; when it is still null the text is left
        // untouched here.
        if (entry != null) {
            // Binding is nullable, so the update is skipped when no view is bound.
            binding?.let { it.tvCount.text = entry.diamonds.toString() }
        }
        current.observe(viewLifecycleOwner, ObserverAdapter(0, DiaEntryCallbacks(this, 0)))

        binding?.let { ViewUtils.setOnSafeClickListener(it.tvEntry, DiaEntryCallbacks(this, 1)) }
    }
}
