/*
 * Empty class that only nests a listener interface reporting a selected RoomCalculatorUser.
 */
package com.telvilia.selmeria.module.room.component.calculator.widget

import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorUser

class CalculatorTeamAdapter {
    interface OnCalculatorListener {
        fun onUserSelected(user: RoomCalculatorUser)
    }

}
