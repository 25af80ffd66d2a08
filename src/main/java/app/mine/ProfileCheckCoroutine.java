/*
 * Decides whether profile-completion work may start for the signed-in user, and if so launches
 * UserInfoProgressCoroutine in the MineViewModel's scope. The body never suspends. With no current
 * user it does nothing. Otherwise it reads two per-user preferences, a never-show flag and a
 * stored timestamp, and launches only when the flag is false and the timestamp does not fall
 * today. create and invoke build a fresh instance bound to the same view model before running the
 * body.
 */
package app.mine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import coroutines.CoroutineLauncher;
import app.selrilio.SelriLioDispatcher;
import app.login.LocalUserRepository;
import app.util2.AppPreferences;
import app.util2.TimeUtils;

import android.content.SharedPreferences;

import androidx.lifecycle.ViewModelKt;

import com.telvilia.appbase.repository.user.proto.UserDto;

import java.text.SimpleDateFormat;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileCheckCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MineViewModel viewModel;

    public ProfileCheckCoroutine(MineViewModel mineViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mineViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileCheckCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProfileCheckCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows at once if the coroutine was resumed with a failure, before any preference is
        // read.
        kotlin.ResultKt.throwOnFailure(obj);
        UserDto userDto = LocalUserRepository.currentUser;
        if (userDto != null) {
            long id = userDto.getId();
            AppPreferences preferences = AppPreferences.instance;
            // The key is the prefix joined with the user id, so each account has its own flag. A
            // missing entry reads as false, so the check goes on until the flag is stored.
            String neverShowKey = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(preferences, "never_show_profile_complete_info_", id);
            if (!preferences.prefs.getBoolean(neverShowKey, false)) {
                SimpleDateFormat dateTimeFormat = TimeUtils.dateTimeFormat;
                String dateKey = androidx.privacysandbox.ads.adservices.java.internal.a_2.c(AppPreferences.instance, "show_profile_complete_info_date_", id);
                AppPreferences appPreferences = AppPreferences.instance;
                // A missing timestamp reads as 0L. When the stored time falls today, nothing is
                // launched.
                if (!TimeUtils.isToday(appPreferences.prefs.getLong(dateKey, 0L))) {
                    MineViewModel mineViewModel = this.viewModel;
                    // The nested coroutine runs in viewModelScope, so it is cancelled when the
                    // view model is cleared rather than being tied to this body.
                    CoroutineLauncher.launch(ViewModelKt.getViewModelScope(mineViewModel), null, null, new UserInfoProgressCoroutine(mineViewModel, null), 3);
                }
            }
        }
        return Unit.INSTANCE;
    }
}
