/*
 * Holds one no-argument bottom bar action for the game room, and the kind fixed at construction
 * chooses which action runs. Kind 0 opens the keyboard on the message input. Every other kind
 * hides the message panel and logs a g_pk_r_op event. Both paths return Unit so the object fits
 * Function0.
 */
package app.game.callbacks;

import app.ui.binding.GameRoomBottomBinding;

import android.widget.EditText;

import com.telvilia.selmeria.module.game.room.GameRoomBottomFragment;

import analytics.Analytics;

import app.game.match.MatchGameRoomController;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import app.ui.dispatch3.AnalyticsEvent;

import keyboard.KeyboardUtils;

/**
 * Click actions of the game room bottom bar; the kind selects the action.
 */
public final class GameRoomBottomCallback implements Function0 {

    public final int kind;
    public final GameRoomBottomFragment fragment;

    public GameRoomBottomCallback(GameRoomBottomFragment fragment, int kind) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0: {
                // The binding is null-checked. When it is null, the keyboard step is skipped and
                // Unit is still returned.
                GameRoomBottomBinding b = fragment.binding;
                if (b != null) {
                    KeyboardUtils.showKeyboard(b.inputBar.messageInput);
                }
                return Unit.INSTANCE;
            }
            default: {
                fragment.hideMsgPanel();
                Analytics analytics = Analytics.INSTANCE;
                AnalyticsEvent event = new AnalyticsEvent("g_pk_r_op", 7);
                // Mode type 1 is reported as type "0", and any other mode is reported as "1". The
                // code field is "0" on every call through this path.
                if (MatchGameRoomController.matchState.modeType == 1) {
                    event.putString("type", "0");
                } else {
                    event.putString("type", "1");
                }
                event.putString("code", "0");
                analytics.logEvent(event);
                return Unit.INSTANCE;
            }
        }
    }
}
