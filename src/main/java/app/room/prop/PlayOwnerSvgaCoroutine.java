/*
 * A one-step coroutine body: it hides the fragment's loading indicator and then plays the captured
 * SVGA URL on the chat room binding's svgaOwnerView. It returns Unit directly and never suspends.
 * create and invoke rebuild it around the same fragment and URL for each launch, so each run
 * starts from a fresh instance.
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

public final class PlayOwnerSvgaCoroutine extends SuspendLambda implements Function2<Object, Object, Object> {
    public final BaseFragment presenter;
    public final String url;

    public PlayOwnerSvgaCoroutine(BaseFragment baseFragment, String str, Continuation continuation) {
        super(2, continuation);
        this.presenter = baseFragment;
        this.url = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        return new PlayOwnerSvgaCoroutine(this.presenter, this.url, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // The first argument is ignored and the body starts from Unit, so the launching scope's
        // receiver plays no part.
        return ((PlayOwnerSvgaCoroutine) create(obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result is rethrown before any UI call is made.
        kotlin.ResultKt.throwOnFailure(obj);
        BaseFragmentV1 baseFragmentV1 = this.presenter;
        baseFragmentV1.hideLoading();
        ChatRoomBinding binding = (ChatRoomBinding) baseFragmentV1.binding;
        // With no binding nothing plays, though loading has already been hidden.
        if (binding != null) {
            binding.svgaOwnerView.playSvga(this.url, 8);
        }
        return Unit.INSTANCE;
    }
}
