/*
 * Sets the PlayerView's visibility from one media3 playback state, as a coroutine body that
 * completes without suspending. create rebuilds it with the same state and view for a new
 * continuation, and invoke runs create, then invokeSuspend with Unit.
 */
package app.chatroom.download;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

import androidx.media3.ui.PlayerView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PlayerVisibilityCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final int playbackState;
    public final PlayerView playerView;

    public PlayerVisibilityCoroutine(int i, PlayerView view, Continuation continuation) {
        super(2, continuation);
        this.playbackState = i;
        this.playerView = view;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayerVisibilityCoroutine(this.playbackState, this.playerView, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((PlayerVisibilityCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        int i = this.playbackState;
        // Only ready (3) and ended (4) change the view; idle and buffering leave it as it is.
        if (i != 3) {
            if (i == 4) {
                // 8 is View.GONE, so the view is hidden and takes no layout space.
                this.playerView.setVisibility(8);
            }
        } else {
            // 0 is View.VISIBLE.
            this.playerView.setVisibility(0);
        }
        return Unit.INSTANCE;
    }
}
