/*
 * Coroutine body that checks whether a file exists at path and then hands off to one of two jobs,
 * each launched on the app-wide scope with the main dispatcher. A present file sends the callback
 * and the File to FileUriCallbackJob; a missing one sends name, path, size and callback to
 * PlayEmotionMediaJob. The existence check runs on whichever dispatcher started this lambda, and
 * invokeSuspend returns Unit without waiting for the launched job.
 */
package app.chat3;

import app.chatroom.setting.ChatRoomActionLambda;

import coroutines.AppCoroutineScope;
import coroutines.CoroutineLauncher;
import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.CoroutineDispatcher;
import dispatch.MainDispatcher;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import app.selrilio.SelriLioDispatcher;

import java.io.File;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class FileExistsCheck extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String path;
    public final String name;
    /**
     * Read only on the missing-file branch.
     */
    public final long size;
    /**
     * Passed unchanged to whichever job is launched.
     */
    public final ChatRoomActionLambda callback;

    public FileExistsCheck(String path, String str, long j, ChatRoomActionLambda chatRoomActionLambda, Continuation continuation) {
        super(2, continuation);
        this.path = path;
        this.name = str;
        this.size = j;
        this.callback = chatRoomActionLambda;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        String name = this.name;
        return new FileExistsCheck(this.path, name, this.size, this.callback, continuation);
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((FileExistsCheck)this.create((CoroutineScope)obj, (Continuation)obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        // Building a File does no disk access; exists() is the only check made here.
        File file = new File(this.path);
        if (file.exists()) {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, MainDispatcher.dispatcher, null, new FileUriCallbackJob(this.callback, file, null), 2);
        } else {
            CoroutineDispatcher defaultDispatcher = Dispatchers.getDefault();
            CoroutineLauncher.launch(AppCoroutineScope.INSTANCE, MainDispatcher.dispatcher, null, new PlayEmotionMediaJob(this.name, this.path, this.size, this.callback, null), 2);
        }
        return Unit.INSTANCE;
    }
}
