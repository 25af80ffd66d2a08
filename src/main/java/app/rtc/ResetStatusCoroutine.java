/*
 * Coroutine body that takes the owning controller out of its RTC channel and, when reset is true,
 * restores its default audio state. It leaves the channel first, then clears the muted flag, logs
 * under the session's tag, turns the own microphone back on and sets client role 2 on the session.
 * With reset false only the leave happens.
 */
package app.rtc;

import app.selrilio.SelriLioDispatcher;
import app.log.LogUtil;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResetStatusCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final boolean reset;
    public final ChatRoomMediaController owner;

    public ResetStatusCoroutine(ChatRoomMediaController owner, boolean reset, Continuation continuation) {
        super(2, continuation);
        this.owner = owner;
        this.reset = reset;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Only the controller and the reset flag carry over into the new instance; the scope
        // argument is not kept.
        return new ResetStatusCoroutine(this.owner, this.reset, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ResetStatusCoroutine) create((CoroutineScope) obj, (Continuation) obj2))
            .invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        ChatRoomMediaController chatRoomMediaController = this.owner;
        ChatRoomSession rtcManager = chatRoomMediaController.getRtcManager();
        // Leaving runs before any reset step, so the status changes apply to a session that is
        // already out of its channel.
        rtcManager.leaveChannel();
        if (this.reset) {
            chatRoomMediaController.updateMuted(false);
            // The session is read from the controller again here, and the same object gets both
            // the log tag and the role change.
            ChatRoomSession session = chatRoomMediaController.getRtcManager();
            LogUtil.info("ChatRoomBase", "[" + session.getTAG() + "] resetStatus");
            chatRoomMediaController.setMicSelf(true);
            session.setClientRole(2);
        }
        return Unit.INSTANCE;
    }
}
