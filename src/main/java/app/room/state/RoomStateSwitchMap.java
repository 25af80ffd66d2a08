/*
 * An empty abstract class that declares no members.
 */
package app.room.state;

public abstract class RoomStateSwitchMap {
}
