/*
 * Runs as a one-shot suspend lambda that passes AppContextHolder.apply the host's hash code and
 * the stored value, then returns Unit. create copies host and value into a new instance for the
 * given continuation, and invoke calls create and then invokeSuspend straight away; the body never
 * suspends.
 */
package app.window;

import androidx.core.app.v_2;
import androidx.fragment.app.W_2;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ApplyStatusBarStyle extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final W_2 host;
	public final v_2 value;

	public ApplyStatusBarStyle(W_2 host, v_2 value, Continuation continuation) {
		super(2, continuation);
		this.host = host;
		this.value = value;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new ApplyStatusBarStyle(this.host, this.value, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ApplyStatusBarStyle) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		int current = AppContextHolder.counter;
		// Only the host's hashCode reaches apply, not the host object itself.
		AppContextHolder.apply(this.host.hashCode(), this.value);
		return Unit.INSTANCE;
	}
}
