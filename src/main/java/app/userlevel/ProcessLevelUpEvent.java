/*
 * Shows a level-up dialog from an API response. invokeSuspend takes response.data as a
 * UserLevelUpEvent, marks it as not coming from a push, and passes it to the manager's
 * showLevelUpDialog. create rebuilds the lambda with the same manager and response, and invoke
 * runs it at once; the body never suspends and returns Unit.
 */
package app.userlevel;

import app.net.error.ApiSuccess;

import com.telvilia.appbase.repository.userlevel.proto.UserLevelUpEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProcessLevelUpEvent extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final UserLevelManager manager;
	public final ApiSuccess response;

	public ProcessLevelUpEvent(UserLevelManager userLevelManager, ApiSuccess apiSuccess, Continuation continuation) {
		super(2, continuation);
		this.manager = userLevelManager;
		this.response = apiSuccess;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new ProcessLevelUpEvent(this.manager, this.response, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ProcessLevelUpEvent) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
		kotlin.ResultKt.throwOnFailure(obj);
		// The cast assumes the response carries a UserLevelUpEvent; any other data type throws
		// ClassCastException here.
		UserLevelUpEvent event = (UserLevelUpEvent) this.response.data;
		event.setFromPush(false);
		this.manager.showLevelUpDialog(event);
		return Unit.INSTANCE;
	}
}
