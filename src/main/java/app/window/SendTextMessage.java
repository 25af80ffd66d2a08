/*
 * Starts an OfflinePushTokenTask for the stored text on the application-wide AppCoroutineScope
 * with the IO dispatcher, and returns Unit without waiting for it. Because the task is launched on
 * that scope rather than the caller's, cancelling the caller does not cancel the task.
 */
package app.window;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import coroutines.CoroutineLauncher;
import coroutines.AppCoroutineScope;


import app.push.OfflinePushConfigs;
import app.push.OfflinePushTokenTask;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class SendTextMessage extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final String text;

	public SendTextMessage(String text, Continuation continuation) {
		super(2, continuation);
		this.text = text;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new SendTextMessage(this.text, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((SendTextMessage) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		String token = OfflinePushConfigs.pushToken;
		AppCoroutineScope scope = AppCoroutineScope.INSTANCE;
		CoroutineDispatcher dispatcher = Dispatchers.getDefault();
		// The text captured at construction is handed to the task unchanged.
		CoroutineLauncher.launch(scope, Dispatchers.getIO(), null, new OfflinePushTokenTask(this.text), 2);
		return Unit.INSTANCE;
	}
}
