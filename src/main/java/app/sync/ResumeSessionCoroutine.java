/*
 * Coroutine body that starts the game-room list's automatic first refresh only once. invokeSuspend
 * checks and sets the fragment's hasLoaded flag, then asks the binding's refresh layout to
 * auto-refresh if the binding exists. It never suspends, so each run finishes at once and returns
 * Unit. create builds a fresh instance bound to the same fragment for every launch.
 */
package app.sync;

import app.binding2.RoomConnection;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import app.selrilio.SelriLioDispatcher;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ResumeSessionCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final GameRoomsFragment viewModel;

    public ResumeSessionCoroutine(GameRoomsFragment pin, Continuation continuation) {
        // Arity 2 matches the scope and continuation arguments that invoke receives.
        super(2, continuation);
        viewModel = pin;
    }

    @Override
    public Object invoke(Object scope, Object continuation) {
        return ((ResumeSessionCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons buf = CoroutineSingletons.COROUTINE_SUSPENDED;

        // Rethrows a failure delivered as the resumed result before any work is done.
        kotlin.ResultKt.throwOnFailure(result);

        GameRoomsFragment grf = viewModel;
        // The flag is set even when the binding is null, so a later run will not refresh either.
        if (!grf.hasLoaded) {
            grf.hasLoaded = true;
            RoomConnection binding = grf.binding;
            if (binding != null) {
                binding.refreshLayout.autoRefresh();
            }
        }

        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object broadcast, Continuation continuation) {
        return new ResumeSessionCoroutine(viewModel, continuation);
    }
}
