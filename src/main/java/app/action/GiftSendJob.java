/*
 * Coroutine body that sends a gift from the panel unless its media is still downloading. It asks
 * GiftDownloadManager whether the gift's own id is downloading. If it is, it posts a short toast
 * asking the user to wait. Otherwise it hands the gift, the stored giftId and both flags to
 * RoomGiftPanelViewModel.doSendGift. invoke runs a fresh copy built by create.
 */
package app.action;

import com.telvilia.vgo.R;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import app.util2.AppUtils;

import com.telvilia.appbase.repository.gift.proto.SysGiftDto;
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class GiftSendJob extends SuspendLambda implements Function2<Object, Object, Object> {

    public final SysGiftDto gift;

    public final long giftId;

    public final boolean allowOverwrite;

    public final boolean notify;

    public final RoomGiftPanelViewModel viewModel;
    /**
     * The two booleans arrive last but are stored as allowOverwrite and notify, and they are
     * passed to doSendGift in that order.
     */
    public GiftSendJob(long j, SysGiftDto roomGiftDto, RoomGiftPanelViewModel viewModel, Continuation continuation, boolean z, boolean z2) {
        super(2, continuation);
        this.giftId = j;
        this.gift = roomGiftDto;
        this.viewModel = viewModel;
        this.allowOverwrite = z;
        this.notify = z2;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((GiftSendJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        GiftDownloadManager giftDownloadManager = GiftDownloadManager.INSTANCE;
        SysGiftDto dto = this.gift;
        // The check uses dto.getId(), not the separate giftId field. The first argument 0 is
        // passed unchanged.
        if (GiftDownloadManager.isDownloading(0, dto.getId())) {
            // In this branch nothing is sent and this job does not retry, so the send must be
            // triggered again after the download ends.
            AppUtils.postShortToastRes(R.string.anim_download_wait);
        } else {
            boolean allowOverwrite = this.allowOverwrite;
            boolean notify = this.notify;
            long giftId = this.giftId;
            RoomGiftPanelViewModel viewModel = this.viewModel;
            viewModel.doSendGift(dto, giftId, allowOverwrite, notify);
        }
        return Unit.INSTANCE;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        // All five captured values are copied, so a re-created job sends the same gift with the
        // same flags.
        return new GiftSendJob(this.giftId, this.gift, this.viewModel, continuation, this.allowOverwrite, this.notify);
    }
}
