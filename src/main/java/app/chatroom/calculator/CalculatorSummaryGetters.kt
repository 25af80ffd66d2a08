/*
 * These internal extensions are visible only inside this module, and each reads a single property
 * with no conversion. topSupporter, topCharmUser, roomCalculator and roomCalculatorSummary are
 * typed nullable, so callers must handle a missing user, calculator or summary.
 */
package app.chatroom.calculator

import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorEvent
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorSummary
import com.telvilia.chatroom.repository.`fun`.proto.calculator.RoomCalculatorUser
import com.telvilia.chatroom.repository.room.proto.RoomCalculator

// The calculator summary screen reads the summary, its users and its calculator through their
// getter names; each returns the property of that name.

internal fun RoomCalculatorSummary.getSupporterSum(): Long = supporterSum

/**
 * The count of supporters; getSupporterSum gives their total.
 */
internal fun RoomCalculatorSummary.getSupporterCount(): Long = supporterCount

internal fun RoomCalculatorSummary.getTopSupporter(): RoomCalculatorUser? = topSupporter

internal fun RoomCalculatorSummary.getTopCharmUser(): RoomCalculatorUser? = topCharmUser

internal fun RoomCalculatorSummary.getRoomCalculator(): RoomCalculator? = roomCalculator

internal fun RoomCalculatorUser.getId(): Long = id

internal fun RoomCalculatorUser.getFaceImage(): String = faceImage

internal fun RoomCalculatorUser.getNickName(): String = nickName

internal fun RoomCalculatorUser.getShortId(): String = shortId

internal fun RoomCalculatorUser.getScore(): Long = score

/**
 * The value is passed through unchanged, so any unit or clock conversion is left to the caller.
 */
internal fun RoomCalculator.getEndInMilliseconds(): Long = endInMilliseconds

/**
 * Null means the event has no summary to show.
 */
internal fun RoomCalculatorEvent.getRoomCalculatorSummary(): RoomCalculatorSummary? = roomCalculatorSummary
