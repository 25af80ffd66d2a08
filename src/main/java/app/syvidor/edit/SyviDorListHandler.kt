/*
 * A one-argument function whose claz value picks one of nine behaviours that wire
 * EditSyviDorFragment to its view model, adapter and dialogs. Each branch casts p1 to the type it
 * expects, so an argument of the wrong type throws a ClassCastException. Branch 0 opens an empty
 * EditSyviDorDialog whose onSave is branch 6. Branch 6 appends the saved text to the adapter and
 * returns true, which closes the dialog.
 */
package app.syvidor.edit

import android.view.View
import androidx.lifecycle.viewModelScope
import androidx.core.os.bundleOf
import app.ui2.DialogHelper
import app.event.Event
import app.ui.dispatch3.AnalyticsEvent
import com.telvilia.vgo.R
import kotlinx.coroutines.launch

class SyviDorListHandler(private val fragment: EditSyviDorFragment, private val claz: Int) :
    Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (claz) {
            0 -> {
                fragment.apply {
                    val dialog = EditSyviDorDialog()
                    // With a null editingMsg the dialog opens empty, as a new entry.
                    dialog.arguments = bundleOf(
                        "editingMsg" to null,
                    )
                    // The unchecked cast holds at runtime because branch 6 takes a String and
                    // returns true.
                    @Suppress("UNCHECKED_CAST")
                    dialog.onSave = SyviDorListHandler(fragment, 6) as (String) -> Boolean
                    dialog.show(fragment)
                }
                AnalyticsEvent("r_quick_msg_edit_click", 7)
                    .putString("type", "2")
                    .report()
                Unit
            }
            1 -> {
                (p1 as Boolean).let {
                    // When the flag is true the top-bar end button is shown and enabled; when it
                    // is false the button is hidden and disabled.
                    fragment.binding?.topBar?.textButtonEnd?.apply {
                        visibility = if (it) View.VISIBLE else View.GONE
                        isEnabled = it
                    }
                }
                Unit
            }
            2 -> {
                // A copy, since the list posted may be the adapter's own after a delete.
                (p1 as List<String>).toList().also {
                    fragment.syviDorAdapter.apply {
                        // Replaces the adapter's whole list and then redraws every row.
                        msgList.clear()
                        msgList.addAll(it)
                        notifyDataSetChanged()
                    }
                }
                Unit
            }
            3 -> {
                (p1 as List<String>).also {
                    // Three is the limit: the action button is enabled for 0 to 2 messages. With 2
                    // messages, for example, "2" and "3" are formatted into the message_quick
                    // title.
                    fragment.binding?.tvAction?.isEnabled = it.size < 3

                    fragment.binding?.topBar?.setTitleText(
                        String.format(
                            fragment.getString(R.string.message_quick),
                            it.size.toString(),
                            "3"
                        )
                    )
                }
                Unit
            }
            4 -> {
                (p1 as Event<*>).getContentIfNotHandled()?.apply {
                    // The dialog appears only when getContentIfNotHandled returns content.
                    // Confirming finishes the activity, and cancelling does nothing.
                    DialogHelper.showOkCancelDialog(
                        fragment.requireContext(),
                        R.string.gift_send_back_title_tip,
                        {
                            fragment.activity?.finish()
                        },
                        {},
                    )
                }
                Unit
            }
            5 -> {
                (p1 as Event<*>).getContentIfNotHandled()?.apply {
                    // Finishes the activity without asking, again only when the event yields
                    // content.
                    fragment.activity?.finish()
                }
                Unit
            }
            6 -> {
                (p1 as String).also {
                    fragment.syviDorAdapter.addItem(it)
                }
                true
            }
            7 -> {
                fragment.viewModel.apply {
                    // The analytics event with type 1 is reported as soon as the save is launched,
                    // before the save finishes.
                    viewModelScope.launch {
                        saveSyviDorCoroutine(false)
                    }
                    AnalyticsEvent("r_quick_msg_edit_click", 7)
                        .putString("type", "1")
                        .report()
                }
                Unit
            }
            else -> {
                (p1 as List<String>).also {
                    fragment.viewModel.apply {
                        // postValue delivers the list to msgList observers on the main thread, and
                        // several quick posts may reach observers only as the latest value.
                        msgList.postValue(it)
                    }
                }
                Unit
            }
        }
    }
}
