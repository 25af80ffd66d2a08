/*
 * An action for a seat-type control. When invoked, it asks the fragment to select a seat type
 * mapped from mode, but only if the view is enabled; it always returns Unit.
 */
package app.room.seat;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewEnabledCallback implements Function0 {
    public final int mode;
    public final View view;
    public final RoomSeatFragment owner;

    public ViewEnabledCallback(View view, RoomSeatFragment roomSeatFragment, int mode) {
        this.mode = mode;
        this.view = view;
        this.owner = roomSeatFragment;
    }

    @Override
    public final Object invoke() {
        switch (this.mode) {
            case 0: {
                if (this.view.isEnabled()) {
                    this.owner.selectSeatType(2);
                }
                return Unit.INSTANCE;
            }
            case 1: {
                if (this.view.isEnabled()) {
                    this.owner.selectSeatType(3);
                }
                return Unit.INSTANCE;
            }
            case 2: {
                if (this.view.isEnabled()) {
                    this.owner.selectSeatType(6);
                }
                return Unit.INSTANCE;
            }
        }
        // Modes 0, 1 and 2 map to seat types 2, 3 and 6; any other mode, for example 5, falls
        // through to seat type 1.
        if (this.view.isEnabled()) {
            this.owner.selectSeatType(1);
        }
        return Unit.INSTANCE;
    }
}
