/*
 * Replaces the view model's countdown timer. invokeSuspend cancels any timer the view model
 * already holds, stores a new CountdownTextTimer built from durationMillis and the view model, and
 * starts it. Because the timer lives in the view model's timer field, CountdownViewModel.onCleared
 * can cancel the same instance later.
 */
package app.countdown;

import android.os.CountDownTimer;

import app.ui.anim.CountdownTextTimer;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class StartCountdownCoroutine extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final CountdownViewModel viewModel;
	public final long durationMillis;

	public StartCountdownCoroutine(CountdownViewModel countdownViewModel, long durationMillis, Continuation continuation) {
		super(2, continuation);
		this.viewModel = countdownViewModel;
		this.durationMillis = durationMillis;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new StartCountdownCoroutine(this.viewModel, this.durationMillis, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((StartCountdownCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		CountdownViewModel vm = this.viewModel;
		CountDownTimer countDownTimer = vm.timer;
		// Cancelling first keeps an older timer from ticking alongside the new one when the
		// countdown is restarted.
		if (countDownTimer != null) {
			countDownTimer.cancel();
		}
		(vm.timer = new CountdownTextTimer(this.durationMillis, vm)).start();
		return Unit.INSTANCE;
	}
}
