/*
 * Hosts the seat-mode settings screen. It hands the view model a weak reference to itself and
 * starts the allow-info request when a room id is set. It then builds two custom tabs whose taps
 * go to TabClickListener, and routes room-info and allow-info LiveData into SeatModeTabCallback.
 * The public getters expose the view model and the binding outside the class.
 */
package app.room.seat2

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding
import app.dispatch.TabClickListener
import roomstate.RoomState
import app.ui.binding.RoomItemBinding
import app.ui.binding.SetSeatModeBinding
import app.ui.dialog.BaseBindingFragment
import app.util2.ClickActionFunction
import kotlinx.coroutines.launch
import app.view.setOnSafeClickListener

class SetSeatModeFragment: BaseBindingFragment<SetSeatModeBinding>() {
    private val vm: SetSeatModeViewModel by viewModels()

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?): SetSeatModeBinding {
        return SetSeatModeBinding.inflate(inflater, parent, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Held weakly, so the view model does not keep the fragment from being garbage collected.
        vm.host = java.lang.ref.WeakReference(this)
        val roomId = RoomState.roomStore.roomState.roomId
        if (roomId != null) {
            // Runs in viewModelScope, so destroying the view does not cancel the request; clearing
            // the view model does. With no room id, nothing is fetched.
            vm.viewModelScope.launch {
                fetchAllowInfo(roomId, vm)
            }
        }
        binding?.apply {
            ivRule.setOnSafeClickListener(SeatModeTabCallback(this@SetSeatModeFragment, 2))
            tabLayout.run {
                newTab().run {
                    customView = RoomItemBinding.inflate(LayoutInflater.from(tabLayout.context)).root
                    setText(R.string.first_come_first_serve)
                    // The tab's own view is made non-clickable, so taps reach only the custom
                    // view's TabClickListener, which is built with this tab and the fragment.
                    this.view.isClickable = false
                    customView?.setOnClickListener(TabClickListener(1, 1, this, this@SetSeatModeFragment))
                    addTab(this)
                }
                // Added second, this is tab index 1. SeatModeTabCallback selects that index for
                // seat mode type 2, and it tints and hides that tab's ivEntLevelLimit icon.
                newTab().run {
                    customView = RoomItemBinding.inflate(LayoutInflater.from(tabLayout.context)).root
                    setText(R.string.queue)
                    this.view.isClickable = false
                    customView?.setOnClickListener(TabClickListener(2, 1, this, this@SetSeatModeFragment))
                    addTab(this)
                }
            }
            tvGoWeb.apply {
                setOnSafeClickListener(ClickActionFunction(17))
            }
        }

        // Observed with viewLifecycleOwner, as allowInfo is; both
        // callbacks reach the views through binding, which may be null, hence the safe calls.
        RoomState.roomStore.roomState.roomInfoLiveData.observe(viewLifecycleOwner, Observer(SeatModeTabCallback(this, 0)))
        vm.allowInfo.observe(viewLifecycleOwner, Observer(SeatModeTabCallback(this, 1)))
    }

    /** The screen's view model, as the seat-mode tab clicks reach it. */
    val viewModel: SetSeatModeViewModel
        get() = vm

    /** The screen's views while they exist. */
    val seatModeBinding: SetSeatModeBinding?
        get() = binding
}
