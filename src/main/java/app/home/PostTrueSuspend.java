/*
 * Coroutine body that posts a one-shot Event wrapping true to the TimerViewModel's result
 * LiveData. It has no suspension point, so it finishes in a single invokeSuspend pass.
 */
package app.home;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.event.Event;
import app.selrilio.SelriLioDispatcher;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class PostTrueSuspend extends SuspendLambda implements Function2<Object, Object, Object> {
    public final TimerViewModel viewModel;

    public PostTrueSuspend(TimerViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    /**
     * The scope argument is ignored, and each call gets a fresh instance bound to the same
     * ViewModel and the given continuation.
     */
    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        PostTrueSuspend postTrueSuspend = new PostTrueSuspend(viewModel, continuation);

        return postTrueSuspend;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((PostTrueSuspend) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure carried in the resumed value is rethrown here, before anything is posted.
        kotlin.ResultKt.throwOnFailure(obj);
        viewModel.mutableResult.postValue(new Event(Boolean.TRUE));
        return Unit.INSTANCE;
    }
}
