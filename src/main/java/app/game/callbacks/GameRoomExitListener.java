/*
 * Answers the room exit widget for a game room. Minimise and report do nothing, and exit passes
 * the held activity to the static GameRoomActivity.handleBackPress.
 */
package app.game.callbacks;

import com.telvilia.selmeria.module.game.room.GameRoomActivity;
import com.telvilia.selmeria.module.room.component.widget.RoomExitWidget;

/**
 * Exit callback for the game room widget; only the exit action does anything.
 */
public final class GameRoomExitListener implements RoomExitWidget.RoomExitWidgetListener {

    /**
     * This is the activity handed to handleBackPress on exit. It is held for as long as the
     * listener lives.
     */
    public final GameRoomActivity activity;

    public GameRoomExitListener(GameRoomActivity activity) {
        this.activity = activity;
    }

    @Override // com.telvilia.selmeria.module.room.component.widget.RoomExitWidget.RoomExitWidgetListener
    public final void onMinimize() {
    }

    @Override // com.telvilia.selmeria.module.room.component.widget.RoomExitWidget.RoomExitWidgetListener
    public final void onReport() {
    }

    @Override // com.telvilia.selmeria.module.room.component.widget.RoomExitWidget.RoomExitWidgetListener
    public final void onExit() {
        GameRoomActivity.handleBackPress(this.activity);
    }
}
