/*
 * Handles the search and clear actions of the blacklist screen. A search reads the text field and
 * launches a search coroutine, whose results reach the view model's secondary LiveData later.
 * Clearing resets that LiveData and the text field, restores the normal views and shows or hides
 * the empty view based on the main data list.
 */
package app.blacklist.ui

import android.view.View
import androidx.lifecycle.viewModelScope
import com.telvilia.vgo.module.setting.blacklist.BlacklistActivity
import app.blacklist.ui.BlacklistBinding
import kotlinx.coroutines.launch

// kind 0 starts a search, any other kind clears it and goes back to the blacklist
class BlacklistSearchListener(private val binding: BlacklistBinding, private val activity: BlacklistActivity, private val kind: Int) : Function1<View, Unit> {

    override fun invoke(view: View) {
        val activity = this.activity
        val binding = this.binding
        when (this.kind) {
            0 -> {
                val editable = (binding.evaView).getText()
                if (editable != null) {
                    val input = editable.toString()
                    // Shorter input is ignored without any message; for example "abc " trims to
                    // "abc", which has 3 characters, so no search starts.
                    if (input.trim().length >= 4) {
                        val shortId = input.trim()
                        val viewModel = activity.viewModel
                        // viewModelScope ties the search to the view model's lifetime, so the
                        // search is cancelled when the view model is cleared.
                        viewModel.viewModelScope.launch {
                            SearchBlacklistCoroutine(shortId, viewModel).invoke()
                        }
                    }
                }
            }
            else -> {
                // The search ends: its results go, so a later unblock does not bring them back.
                activity.viewModel.secondary.value = null
                (binding.evaView).setText(null as String?)
                (binding.normalPlayer).setVisibility(View.VISIBLE)
                (binding.evaPlayer).setVisibility(View.GONE)
                (binding.currentUrl).V = true
                // This check uses the view model's data list, not the adapter, and a null value
                // counts as empty.
                val value = activity.viewModel.data.getValue() as Collection<*>?
                val empty = (binding.playerView)
                if (value == null || value.isEmpty()) {
                    empty.setVisibility(View.VISIBLE)
                } else {
                    empty.setVisibility(View.GONE)
                }
            }
        }
    }
}
