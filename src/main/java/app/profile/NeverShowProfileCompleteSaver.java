/*
 * Stores a never-show flag for the current user. invokeSuspend reads the user from
 * LocalUserRepository, forms a preference key from the never_show_profile_complete_info_ prefix
 * and the user's id, and saves neverShow as a boolean under it. The body does not suspend and
 * returns Unit.
 */
package app.profile;

import app.login.LocalUserRepository;
import app.util2.AppPreferences;

import com.telvilia.appbase.repository.user.proto.UserDto;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class NeverShowProfileCompleteSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public final boolean neverShow;

	public NeverShowProfileCompleteSaver(boolean neverShow, Continuation continuation) {
		super(2, continuation);
		this.neverShow = neverShow;
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		return new NeverShowProfileCompleteSaver(this.neverShow, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((NeverShowProfileCompleteSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		UserDto user = LocalUserRepository.currentUser;
		// With no current user nothing is written, and the coroutine still completes normally.
		if (user != null) {
			long id = user.getId();
			AppPreferences prefs = AppPreferences.instance;
			String key = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(prefs, "never_show_profile_complete_info_", id);
			// The flag captured at construction is written unchanged, whether true or false.
			prefs.putBoolean(key, this.neverShow);
		}
		return Unit.INSTANCE;
	}
}
