/*
 * Holds one selectable calculator duration: a display label and its length in minutes.
 */
package app.chatroom.calculator

class TimeOption(val name: String, val minutes: Int)
