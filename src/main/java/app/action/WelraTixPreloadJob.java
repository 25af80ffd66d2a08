/*
 * Coroutine body that starts downloading a gift's media ahead of use. It reads the gift's media
 * URL and id and passes them, with the source tag, to GiftDownloadManager.startDownload, using a
 * SendDownloadListener as the callback. The listener receives the elapsed-realtime clock at the
 * start, which counts from boot and is not moved by wall-clock changes, plus false as its second
 * value. The view model is stored and copied by create but not read in invokeSuspend.
 */
package app.action;

import android.os.SystemClock;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import com.telvilia.appbase.repository.gift.proto.SysGiftDto;
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class WelraTixPreloadJob extends SuspendLambda implements Function2<Object, Object, Object> {
    public final SysGiftDto gift;

    public final String source;

    public final RoomGiftPanelViewModel viewModel;
    public WelraTixPreloadJob(SysGiftDto sysGiftDto, RoomGiftPanelViewModel roomGiftPanelViewModel, String str, Continuation continuation) {
        super(2, continuation);
        this.viewModel = roomGiftPanelViewModel;
        this.gift = sysGiftDto;
        this.source = str;
    }

    public final Object invoke(Object obj, Object obj2) {
        return ((WelraTixPreloadJob) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    public final Object invokeSuspend(Object result) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the resumed value carries a failure.
        kotlin.ResultKt.throwOnFailure(result);
        SysGiftDto dto = this.gift;
        String mediaUrl = dto.getMediaUrl();
        long id = dto.getId();
        String str = this.source;
        // Read just before startDownload, so it marks the moment the download was requested.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        SendDownloadListener callback = new SendDownloadListener(elapsedRealtime, false);
        // The call takes no continuation, so this job does not suspend here. It ends as soon as
        // startDownload returns.
        GiftDownloadManager.startDownload(0, mediaUrl, str, id, callback);
        return Unit.INSTANCE;
    }
    public final Continuation create(Object obj, Continuation continuation) {
        return new WelraTixPreloadJob(this.gift, this.viewModel, this.source, continuation);
    }
}
