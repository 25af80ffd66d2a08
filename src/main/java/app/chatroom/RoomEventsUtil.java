/*
 * Declares an empty final class with no fields or methods beyond the implicit constructor.
 */
package app.chatroom;

public final class RoomEventsUtil {
}
