/*
 * Lets the user pick a calculator duration from a three-column grid of six fixed options, with 20
 * minutes preselected. A radio group that starts on rb_supporter and a start button sit beside the
 * grid. The options live in the adapter's secondaryData and the choice in adapter.selected. The
 * start click is handed to CallbackDispatcher with code 2 and this fragment.
 */
package app.chatroom.calculator

import com.telvilia.vgo.R
import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.alphabet.MultiTypeAdapter
import app.dispatch.CallbackDispatcher as CommonClickLambda
import app.ui.binding.TimeOptionBinding
import app.ui.dialog.BaseBindingFragment
import app.widget.GridSpacingDecoration
import app.view.ViewUtils

class TimeOptionFragment : BaseBindingFragment<TimeOptionBinding>() {
    /**
     * Built with the fragment, not the view, so it outlives view recreation; it holds an empty
     * list until onViewCreated fills it.
     */
    val adapter: MultiTypeAdapter = MultiTypeAdapter(1, false).apply { secondaryData = emptyList<TimeOption>() }

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): TimeOptionBinding {
        val view = inflater.inflate(2131558479, group, false)
        // Every required child must be present; the id of the first missing one is reported
        var id = 2131363854
        // Both RadioButtons must exist, but neither is kept in the binding.
        if (ViewLookup.findChildViewById<RadioButton>(2131363854, view) != null) {
            id = 2131363858
            if (ViewLookup.findChildViewById<RadioButton>(2131363858, view) != null) {
                id = 2131363884
                val radioGroup = ViewLookup.findChildViewById<RadioGroup>(2131363884, view)
                if (radioGroup != null) {
                    id = 2131363948
                    val recyclerView = ViewLookup.findChildViewById<RecyclerView>(2131363948, view)
                    if (recyclerView != null) {
                        id = 2131365121
                        val startButton = ViewLookup.findChildViewById<TextView>(2131365121, view)
                        if (startButton != null) {
                            // The root must be a LinearLayout, or the cast throws
                            // ClassCastException.
                            return TimeOptionBinding(view as LinearLayout, radioGroup, recyclerView, startButton)
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        val binding = binding ?: return
        val gridLayoutManager = GridLayoutManager(requireContext(), 3)
        val recyclerView = binding.recyclerView
        recyclerView.setLayoutManager(gridLayoutManager)
        // Each view brings a new RecyclerView, so adding the decoration here adds exactly one per
        // view.
        recyclerView.addItemDecoration(GridSpacingDecoration(3, 30, 50, true, null))
        recyclerView.setAdapter(adapter)

        val timeOptions = ArrayList<TimeOption>().apply {
            add(TimeOption("5min", 5))
            add(TimeOption("10min", 10))
            add(TimeOption("20min", 20))
            add(TimeOption("60min", 60))
            add(TimeOption("2hour", 120))
            add(TimeOption("4hour", 240))
        }
        // The list is rebuilt on every view creation, which replaces any previous options with new
        // objects.
        adapter.secondaryData = timeOptions
        adapter.notifyDataSetChanged()

        // Index 2 is the "20min" option. TimeOption does not override equals, so a TimeOption
        // selected in an earlier view never matches these new objects, and the 20-minute default
        // is set again each time.
        val defaultOption = timeOptions[2]
        if (adapter.selected != defaultOption) {
            adapter.selected = defaultOption
            adapter.notifyDataSetChanged()
        }

        val startButton = binding.tvStartCalculator
        ViewUtils.setOnSafeClickListener(startButton, CommonClickLambda(2, this@TimeOptionFragment))
        // Checks rb_supporter by id, so the radio group starts on that button for every new view.
        binding.radioGroup.check(R.id.rb_supporter)
    }
}
