package app.room.seat2;

/**
 * Shared seat-queue state: the operate timestamp of the last seat-queue event already seen; only a
 * newer queue event shows the queue dot on the room's operate bar.
 */
public final class SeatConstants {
    public static long lastOperateTimestamp;

    private SeatConstants() {
    }
}
