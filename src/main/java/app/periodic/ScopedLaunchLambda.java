/*
 * A suspend lambda that carries a token string. When run, it starts an OfflinePushTokenTask for
 * that token on the IO dispatcher in AppCoroutineScope. It then completes at once without ever
 * suspending.
 */
package app.periodic;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;
import coroutines.AppCoroutineScope;

import app.push.OfflinePushConfigs;
import app.push.OfflinePushTokenTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ScopedLaunchLambda extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {
    public final String token;

    public ScopedLaunchLambda(String str, Continuation continuation) {
        super(2, continuation);
        this.token = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        // Each coroutine gets a fresh instance bound to its continuation with the same token; the
        // receiver argument is ignored.
        return new ScopedLaunchLambda(this.token, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Builds a new instance and runs its body with Unit as the first resume value.
        return ((ScopedLaunchLambda) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSuspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resume value is a failure result, before any work starts.
        kotlin.ResultKt.throwOnFailure(obj);
        String pushToken = OfflinePushConfigs.pushToken;
        CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
        // The child launch is not awaited, so this body returns Unit while the token task may
        // still be running.
        CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, Dispatchers.getIO(), null, new OfflinePushTokenTask(this.token), 2);
        return Unit.INSTANCE;
    }
}
