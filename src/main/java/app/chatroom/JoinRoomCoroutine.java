/*
 * Delivers a successful room join. It logs the current thread, tells every EnterRoomEventListener
 * of the room id and autoRejoin flag, passes JoinResultCode.Success with the result holder to the
 * callback, and, when the joined room's mode is 1, posts a type-19 message into the room text
 * chat. create copies all five captured values into a fresh instance, and invoke runs it straight
 * away without suspending.
 */
package app.chatroom;

import com.telvilia.chatroom.manager.controller.enter.EnterRoomEventListener;
import com.telvilia.chatroom.repository.room.proto.JoinRoomResult;
import com.telvilia.chatroom.repository.room.proto.RoomConfig;

import java.util.ArrayList;
import java.util.Map;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.net.error.ApiSuccess;
import chatroom.message.ChatRoomMessage;
import chatroom.message.ChatRoomMessageCenter;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

public final class JoinRoomCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final EnterRoomControllerImpl controller;
    public final String roomId;
    public final boolean autoRejoin;
    public final Function2 callback;
    public final ApiSuccess resultHolder;

    public JoinRoomCoroutine(EnterRoomControllerImpl controller, String roomId, boolean autoRejoin, Function2<? super JoinResultCode, ? super ApiSuccess, Unit> callback, ApiSuccess resultHolder, Continuation continuation) {
        super(2, continuation);
        this.controller = controller;
        this.roomId = roomId;
        this.autoRejoin = autoRejoin;
        this.callback = callback;
        this.resultHolder = resultHolder;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        Function2 callback = this.callback;
        return new JoinRoomCoroutine(this.controller, this.roomId, this.autoRejoin, callback, this.resultHolder, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        return ((JoinRoomCoroutine) create((CoroutineScope) scope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        // The thread name is logged so it is visible on which thread the listeners and callback
        // below run.
        androidx.privacysandbox.ads.adservices.java.internal.a_2.m("[EnterRoomControllerImpl]joinRoom notify, thread:",
                Thread.currentThread().getName(), "ChatRoomBase");
        // The list is iterated directly, so listeners must not register or unregister during this
        // loop, or the ArrayList iterator throws ConcurrentModificationException.
        ArrayList<EnterRoomEventListener> listeners = this.controller.enterListeners.listeners;
        String roomId = this.roomId;
        boolean autoRejoin = this.autoRejoin;
        for (EnterRoomEventListener enterRoomEventListener : listeners) {
            enterRoomEventListener.onEnterRoomResult(roomId, autoRejoin);
        }
        // The callback runs only after every listener has been told, and it receives the same
        // holder whose data is read next.
        this.callback.invoke(JoinResultCode.Success, this.resultHolder);
        Object data = this.resultHolder.data;

        // data must be a JoinRoomResult, or the cast throws ClassCastException after the callback
        // has already run.
        RoomConfig roomConfig = ((JoinRoomResult) data).getRoomInfo().getRoomConfig();
        // A null room config skips the message, and the join still counts as successful.
        if (roomConfig != null) {
            // For example, mode 1 adds the message, while mode 0 or 2 adds nothing.
            boolean isRoomModeOne = roomConfig.getRoomMode() == 1;
            if (isRoomModeOne) {
                // Type 19 with value 1; every other argument takes its default.
                ChatRoomMessage message = new ChatRoomMessage(null, null, "", null, null, null, null,
                        19, 1, null, null, null, null, null, null, null, null, false, null, 0L, null);
                // The message goes to the room id reported in the join result, not to this.roomId.
                String messageRoomId = ((JoinRoomResult) data).getRoomInfo().getRoomId();
                ChatRoomMessageCenter.roomTextChat.addRoomMessage(message, messageRoomId);

            }
        }
        return Unit.INSTANCE;
    }
}
