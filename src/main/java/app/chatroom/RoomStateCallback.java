/*
 * Acts as one of two callbacks, chosen by kind. Kind 0 reacts to a boolean: on true it rejoins the
 * controller's current room, unless that room is the one being left, and passes a kind-1 instance
 * as the result callback; on false it stamps pendingTimeMillis. Any other kind reports to every
 * RejoinRoomListener the elapsed time since that stamp and whether the rejoin succeeded. For
 * example, a stamp at 10000 and a result at 12500 give 2500 ms.
 */
package app.chatroom;

import com.telvilia.chatroom.manager.controller.enter.RejoinRoomListener;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public  final class RoomStateCallback implements Function1 {
    public final EnterRoomControllerImpl controller;
    public final int kind;

    public  RoomStateCallback(EnterRoomControllerImpl controller, int input) {
        this.kind = input;
        this.controller = controller;
    }

    @Override
    public Object invoke(Object value) {
        Boolean onJoin;
        switch (kind) {
            case 0:
                onJoin = (Boolean) value;
                EnterRoomControllerImpl controller = this.controller;
                // The value must be a non-null Boolean, or unboxing throws NullPointerException;
                // the same holds in the other branch.
                if (onJoin) {
                    String roomId = controller.roomState.getRoomId();
                    // A missing room, or a room that is currently being left, skips the rejoin.
                    if (roomId != null && !roomId.equals(controller.leavingRoomId)) {
                        controller.rejoinRoom(roomId, "network", 300L, new RoomStateCallback(controller, 1));
                    }
                } else {
                    // This stamp is the start time that kind 1 later subtracts.
                    controller.pendingTimeMillis = System.currentTimeMillis();
                }
                return Unit.INSTANCE;
            default:
                onJoin = (Boolean) value;
                boolean joined = onJoin.booleanValue();
                Iterator it2 = ((ArrayList) this.controller.roomListeners.listeners).iterator();
                while (it2.hasNext()) {
                     // The elapsed time is computed again for each listener, so later listeners
                     // can see a slightly larger value.
                     long currentTimeMillis = System.currentTimeMillis() - this.controller.pendingTimeMillis;
                     ((RejoinRoomListener) it2.next()).onRejoinResult(currentTimeMillis, joined);
                }
                return Unit.INSTANCE;
        }
    }
}
