package com.telvilia.selmeria.module.game.room

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import app.chatroom.listeners.ChatRoomBaseViewModel
import app.game.callbacks.GameRoomAction
import app.game.callbacks.GameRoomStoreProvider
import app.media.effect.ActivityShareBinding
import app.room.callbacks.RoomActionHandler
import app.room.permission.AudioPermissionHelper
import app.room.ui2.RoomOverlayController
import app.seat.SeatsViewModel
import app.seat.SeatsViewModelTask
import app.ui.base.BaseFragmentV1
import app.ui.binding.GameRoomFragmentBinding
import com.telvilia.selmeria.R
import com.telvilia.selmeria.module.game.MultipleUserGameViewModel
import com.telvilia.selmeria.module.game.sud.BelmeNexComponent

/**
 * The page of a game room inside [GameRoomActivity]: it hosts [GameRoomBottomFragment] and starts
 * the multi-user game once the room is joined. Its view models live at activity scope.
 */
class GameRoomFragment : BaseFragmentV1<GameRoomFragmentBinding>() {

    val roomViewModel = createViewModelLazy(
        ChatRoomBaseViewModel::class,
        { GameRoomStoreProvider(this, 0).invoke() as ViewModelStore },
        { defaultViewModelCreationExtras },
        { GameRoomStoreProvider(this, 1).invoke() as ViewModelProvider.Factory },
    )

    val multipleUserGameViewModel = createViewModelLazy(
        MultipleUserGameViewModel::class,
        { GameRoomStoreProvider(this, 2).invoke() as ViewModelStore },
        { defaultViewModelCreationExtras },
        { GameRoomStoreProvider(this, 3).invoke() as ViewModelProvider.Factory },
    )

    /** The room's seats, shown by the seat view's controller (which reads them at this fragment's scope). */
    val seatsViewModel = createViewModelLazy(SeatsViewModel::class, { viewModelStore })

    /** Sets the seats up for [roomId] once it is joined (no seat is taken on entering). */
    fun initSeats(roomId: String) = seatsViewModel.value.init(roomId, this, requireContext(), roomViewModel.value.roomContext,
        AudioPermissionHelper(this, RoomActionHandler(0, false)), false)

    /** Set after the first successful join, so the game view model is started once. */
    var initialized = false

    fun getRoomId(): String? = (activity as? GameRoomActivity)?.roomId

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): GameRoomFragmentBinding =
        GameRoomFragmentBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (savedInstanceState == null) {
            childFragmentManager.beginTransaction()
                .add(R.id.input_container, GameRoomBottomFragment(), null)
                .commitAllowingStateLoss()
        }
        roomViewModel.value.hasJoinedRoomData.observe(viewLifecycleOwner, Observer<Boolean>(GameRoomAction(this, 1)))
        gameComponent = BelmeNexComponent(requireActivity(), view.findViewById(R.id.game_stub), null, null, true)
        // The seat view follows the seat list, posted again each time the room's seats change.
        seatsViewModel.value.getSeatsLiveData().observe(viewLifecycleOwner) { SeatsViewModelTask(seatsViewModel.value, 0).invoke() }
        RoomOverlayController(ActivityShareBinding.bind(view.findViewById(R.id.game_room_seat)), this, false)
    }

    /** The room's game panel: the game of the room, loaded through the game SDK once it runs. */
    var gameComponent: BelmeNexComponent? = null

    override fun onDestroyView() {
        super.onDestroyView()
        gameComponent?.destroy()
        gameComponent = null
    }
}
