/*
 * Applies one observed value to the bottom bar, with the target chosen by the kind fixed at
 * construction. Kinds 0 and 1 take a Boolean and swap the primary or secondary toolbar icon. Any
 * other kind takes a nullable RoomSeatInfo and sets the mic button background. Each branch returns
 * Unit to satisfy Function1.
 */
package app.game.callbacks;

import app.ui.binding.GameRoomBottomBinding;

import android.widget.ImageView;

import com.telvilia.chatroom.repository.room.proto.RoomSeatInfo;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Updates bottom bar icons from observed values; the kind selects which icon.
 */
public final class SeatIconCallback implements Function1 {

    public final int kind;
    public final GameRoomBottomBinding binding;

    public SeatIconCallback(GameRoomBottomBinding binding, int kind) {
        this.kind = kind;
        this.binding = binding;
    }

    @Override
    public final Object invoke(Object any) {
        switch (kind) {
            case 0: {
                // Unboxing throws if the value is null or is not a Boolean, so callers must pass a
                // Boolean for kinds 0 and 1.
                boolean enabled = (Boolean) any;
                if (!enabled) {
                    binding.toolBar.primaryIcon.setImageResource(2131232417);
                } else {
                    binding.toolBar.primaryIcon.setImageResource(2131232418);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                boolean enabled = (Boolean) any;
                // Unlike case 0, here true selects the first of the two resources.
                if (enabled) {
                    binding.toolBar.secondaryIcon.setImageResource(2131232748);
                } else {
                    binding.toolBar.secondaryIcon.setImageResource(2131232749);
                }
                return Unit.INSTANCE;
            }
            default: {
                RoomSeatInfo info = (RoomSeatInfo) any;
                // A null seat, or a seat whose voice is not blocked, gets the second background.
                // The first background shows only for a non-null seat where getBlockVoice returns
                // true.
                if (info != null && info.getBlockVoice()) {
                    binding.inputBar.micButton.setBackgroundResource(2131230911);
                } else {
                    binding.inputBar.micButton.setBackgroundResource(2131230869);
                }
                return Unit.INSTANCE;
            }
        }
    }
}
