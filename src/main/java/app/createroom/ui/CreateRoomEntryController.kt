/*
 * Wires an ImageView on the home fragment to the create-room flow. The view model is scoped to the
 * activity, so the fragments of one activity share the same room state. A click and two state
 * observers all go through CreateRoomAction. Construction starts the first room refresh.
 */
package app.createroom.ui

import android.content.Context
import android.widget.ImageView
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.calculator.ObserverFunctionAdapter
import app.home.roomlist.HomeFragment
import app.view.ViewUtils

/**
 * Drives the create-room / my-room entry point of [HomeFragment], using the
 * activity-scoped [HomeCreateRoomViewModel].
 */
class CreateRoomEntryController(
    view: ImageView,
    lifecycle: HomeFragment,
    val context: Context,
    fragment: HomeFragment,
) {

    var roomName: String? = null

    /**
     * The store and factory providers return the activity's objects, so the view model is created
     * lazily on first access and then reused by the activity.
     */
    @Suppress("UNCHECKED_CAST")
    val viewModel: HomeCreateRoomViewModel by fragment.createViewModelLazy(
        HomeCreateRoomViewModel::class,
        ActivityOwnerProvider(fragment, 0) as () -> ViewModelStore,
        factoryProducer = ActivityOwnerProvider(fragment, 1) as () -> ViewModelProvider.Factory,
    )

    init {
        ViewUtils.setOnSafeClickListener(view, CreateRoomAction(this, 0))
        viewModel.needCreateRoomState.observe(
            lifecycle,
            ObserverFunctionAdapter(8, CreateRoomAction(this, 1)),
        )
        viewModel.myRoomIdState.observe(
            lifecycle,
            ObserverFunctionAdapter(8, CreateRoomAction(this, 2)),
        )

        // This runs after both observers are registered, with false as its argument; the entry
        // click uses true.
        viewModel.refreshMyRoom(false)
    }
}
