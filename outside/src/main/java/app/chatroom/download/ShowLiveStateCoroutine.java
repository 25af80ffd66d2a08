/*
 * Runs once as a coroutine body. If the view model holds a callback, it reads the download's count
 * and launches a BillMonthState coroutine on the lifecycle scope of the callback's target, handing
 * it that count. create copies the captured view model and download into a new instance bound to
 * the given continuation. invoke runs create, then invokeSuspend with Unit. The body never
 * suspends, so it completes in a single step.
 */
package app.chatroom.download;

import coroutines.CoroutineLauncher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.dispatch.DeleteUserGameCallback;
import app.download.FetchDownload;
import app.selrilio.SelriLioDispatcher;

import androidx.lifecycle.LifecycleOwnerKt;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class ShowLiveStateCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {

    public final BlacklistViewModel viewModel;
    public final FetchDownload download;

    public ShowLiveStateCoroutine(BlacklistViewModel blacklistViewModel, FetchDownload fetchDownload, Continuation continuation) {
        super(2, continuation);
        this.viewModel = blacklistViewModel;
        this.download = fetchDownload;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new ShowLiveStateCoroutine(this.viewModel, this.download, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((ShowLiveStateCoroutine) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows the failure if the coroutine was resumed with one, before any work is done.
        kotlin.ResultKt.throwOnFailure(obj);
        DeleteUserGameCallback deleteUserGameCallback = this.viewModel.callback;
        // With no callback set, the count is not read and nothing is launched, but the result is
        // still Unit.
        if (deleteUserGameCallback != null) {
            Integer count = this.download.getCount();
            // The callback's target must be a BackgroundMineViewModel, or this cast throws
            // ClassCastException.
            BackgroundMineViewModel target = (BackgroundMineViewModel) deleteUserGameCallback.target;
            CoroutineLauncher.launch(LifecycleOwnerKt.getLifecycleScope(target), null, null, new BillMonthState(target, count, null), 3);
        }
        return Unit.INSTANCE;
    }
}
