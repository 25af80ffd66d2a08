/*
 * Coroutine lambda that logs a failed remote-config fetch. invoke builds a fresh instance holding
 * the message and runs its body at once, and the body writes one error line to the Android log.
 */
package app.config5;

import android.util.Log;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public final class ConfigErrorLogger extends SuspendLambda implements Function2<Object, Object, Object> {

    public Object message;

    public ConfigErrorLogger(int arity, Continuation continuation) {
        super(arity, continuation);
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ConfigErrorLogger logger = new ConfigErrorLogger(2, continuation);
        logger.message = obj;
        return logger;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be a String; anything else fails this cast before anything is
        // logged.
        return ((ConfigErrorLogger) create((String) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        // Rethrows when the resume value is a failure.
        kotlin.ResultKt.throwOnFailure(obj);
        Log.e("SessionConfigFetcher", "Error failing to fetch the remote configs: " + ((String) this.message));
        return Unit.INSTANCE;
    }
}
