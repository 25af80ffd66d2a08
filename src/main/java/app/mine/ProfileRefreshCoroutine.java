/*
 * When run, launches LatestSysPropCoroutine in the MineViewModel's viewModelScope and returns Unit
 * without suspending or waiting for it. create makes a new instance bound to the same view model
 * for each start, and invoke runs that instance's body with Unit.
 */
package app.mine;

import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import coroutines.CoroutineLauncher;
import app.selrilio.SelriLioDispatcher;

import androidx.lifecycle.ViewModelKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ProfileRefreshCoroutine extends SuspendLambda implements Function2<CoroutineScope, Continuation<? super Unit>, Object> {

    public final MineViewModel viewModel;

    public ProfileRefreshCoroutine(MineViewModel mineViewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = mineViewModel;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ProfileRefreshCoroutine(this.viewModel, continuation);
    }

    @Override
    public final Object invoke(CoroutineScope coroutineScope, Continuation<? super Unit> continuation) {
        return ((ProfileRefreshCoroutine) create(coroutineScope, continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failed resume result is rethrown here, so the nested launch happens only on a normal
        // start.
        kotlin.ResultKt.throwOnFailure(obj);
        MineViewModel mineViewModel = this.viewModel;
        // Launching in viewModelScope lets this body finish at once, while the nested work stops
        // when the view model is cleared.
        CoroutineLauncher.launch(ViewModelKt.getViewModelScope(mineViewModel), null, null, new LatestSysPropCoroutine(mineViewModel, null), 3);
        return Unit.INSTANCE;
    }
}
