/*
 * Writes the current time under a per-user preference key. invokeSuspend takes the user from
 * LocalUserRepository, forms a key from the show_profile_complete_info_date_ prefix and the user's
 * id, and stores the time in epoch milliseconds as a long. With no current user it writes nothing
 * and still returns Unit.
 */
package app.profile;

import app.login.LocalUserRepository;
import app.util2.AppPreferences;

import com.telvilia.appbase.repository.user.proto.UserDto;

import java.util.Date;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileCompleteDateSaver extends kotlin.coroutines.jvm.internal.SuspendLambda implements Function2<Object, Object, Object> {

	public ProfileCompleteDateSaver(int arity, Continuation continuation) {
		super(arity, continuation);
	}

	@Override
	public final Continuation create(Object obj, Continuation continuation) {
		// create ignores the arity this instance was built with and always passes 2, matching the
		// two-argument invoke.
		return new ProfileCompleteDateSaver(2, continuation);
	}

	@Override
	public final Object invoke(Object obj, Object obj2) {
		return ((ProfileCompleteDateSaver) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		kotlin.ResultKt.throwOnFailure(obj);
		UserDto userDto = LocalUserRepository.currentUser;
		if (userDto != null) {
			long id = userDto.getId();
			AppPreferences appPreferencesInstance = AppPreferences.instance;
			String key = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(appPreferencesInstance, "show_profile_complete_info_date_", id);
			// putLong here takes the value first and the key second.
			appPreferencesInstance.putLong(new Date().getTime(), key);
		}
		return Unit.INSTANCE;
	}
}
