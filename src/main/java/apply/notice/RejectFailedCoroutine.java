/*
 * Logs a failed reject action from a coroutine: invoke makes a fresh copy for the continuation and
 * runs invokeSuspend directly, which rethrows a failed result and otherwise hands the error to
 * ErrorLogger.logFailure.
 */
package apply.notice;

import logging.ErrorLogger;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.net.error.ErrorResult;

public final class RejectFailedCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Despite its name, this field holds the ErrorResult given to the constructor.
     */
    public final ErrorResult viewModel;

    public RejectFailedCoroutine(ErrorResult errorResult, Continuation continuation) {
        super(2, continuation);
        this.viewModel = errorResult;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new RejectFailedCoroutine(viewModel, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((RejectFailedCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.ResultKt.throwOnFailure(obj);
        // The same error object fills both first arguments, followed by a message prefix and a tag
        // string.
        ErrorLogger.logFailure(viewModel, viewModel, "reject failed ", "ApplySysMsgViewModel");
        return Unit.INSTANCE;
    }
}
