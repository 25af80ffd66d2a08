/*
 * An interface with an empty body and no methods.
 */
package com.telvilia.vgo.module.game.rooms

interface `GameRoomListAdapter$OnRoomItemClick` {
}
