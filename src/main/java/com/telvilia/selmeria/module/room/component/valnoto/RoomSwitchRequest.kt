package com.telvilia.selmeria.module.room.component.valnoto

/**
 * Link from the lucky-bag view model back to its [component], set when the component binds the
 * view model, so the model can start the falling animation on the component's views.
 */
class RoomSwitchRequest(val component: ValnoToComponent)
