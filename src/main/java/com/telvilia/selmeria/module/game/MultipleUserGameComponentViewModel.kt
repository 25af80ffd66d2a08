package com.telvilia.selmeria.module.game

import androidx.lifecycle.ViewModel
import com.telvilia.chatroom.repository.game.proto.MultipleUserGamePushEvent

/**
 * Base of the view models of the multi-user game components of a room (wheel, Sud games, ...):
 * the game's push events reach [interceptEvent] first.
 */
open class MultipleUserGameComponentViewModel : ViewModel() {

    /** How the component's games are matched; 2 marks a Sud game. */
    var matchType: Int = 0

    /** Type of the game the component shows; null until known. */
    var gameType: Int? = null

    /**
     * Returns true when this model consumed [event]; the base consumes none.
     */
    open fun interceptEvent(event: MultipleUserGamePushEvent): Boolean = false

    /** Implemented by the component that shows this model's game. */
    interface OnGameEventListener
}
