/*
 * Steps through a suspend body as a small state machine kept in label. State 0 sets label to 1 and
 * calls loadNamingGifts; if that call suspends, the suspension marker goes back to the caller,
 * which later resumes at state 1. State 1 only rethrows a failed result, and both paths then
 * finish with Unit.
 */
package app.countdown;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

/**
 * Coroutine body started by CountdownViewModel.start: loads the naming-gift summaries, which post
 * the view model's values and start its countdown.
 */
public final class PrepareCountdownCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public int label;
	public final CountdownViewModel viewModel;

	public PrepareCountdownCoroutine(CountdownViewModel countdownViewModel, Continuation continuation) {
		super(2, continuation);
		this.viewModel = countdownViewModel;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// Each start gets a fresh instance with label 0, sharing the same view model.
		return new PrepareCountdownCoroutine(this.viewModel, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((PrepareCountdownCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		Object suspended = IntrinsicsKt.getCOROUTINE_SUSPENDED();
		int i = this.label;
		if (i == 0) {
			kotlin.ResultKt.throwOnFailure(obj);
			this.label = 1;
			if (LoadNamingGiftsCoroutineKt.loadNamingGifts(this.viewModel, this) == suspended) {
				return suspended;
			}
		} else if (i == 1) {
			kotlin.ResultKt.throwOnFailure(obj);
		} else {
			// Any other label means the body was resumed without being started.
			throw new IllegalStateException("call to 'resume' before 'invoke' with coroutine");
		}
		return Unit.INSTANCE;
	}
}
