/*
 * Runs as a one-shot coroutine: create copies the fragment and URL into a new instance, invoke
 * creates that instance and runs it immediately, and invokeSuspend finishes with Unit in a single
 * pass without suspending.
 */
package app.room.prop;

import com.telvilia.selmeria.module.common.SvgaNetView;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import app.binding2.ChatRoomBinding;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.ui.base.BaseFragmentV1;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

/**
 * Plays the given URL on the room's svgaUrlView after hideLoading; the two numbers are passed
 * through to playSvga unchanged.
 */
public final class PlayUrlCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragment presenter;
    public final String url;

    public PlayUrlCoroutine(BaseFragment baseFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.presenter = baseFragment;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayUrlCoroutine(this.presenter, this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is discarded and the run starts from Unit, so nothing from the
        // launching scope reaches the body.
        return ((PlayUrlCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // If the coroutine was resumed with a failure, this rethrows it before hideLoading.
        kotlin.ResultKt.throwOnFailure(obj);
        BaseFragmentV1 baseFragmentV1 = this.presenter;
        baseFragmentV1.hideLoading();
        ChatRoomBinding binding = (ChatRoomBinding) baseFragmentV1.binding;
        // A null binding skips playback, but the loading indicator is already hidden by then.
        if (binding != null) {
            binding.svgaUrlView.playSvga(this.url, 7);
        }
        return Unit.INSTANCE;
    }
}
