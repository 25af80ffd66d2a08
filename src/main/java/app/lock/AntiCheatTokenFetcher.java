/*
 * Coroutine body that asks the HTProtect SDK for a token and records the outcome in
 * YiDunTokenManager. It calls getToken with 3000, logs the returned code, and stores that code in
 * fallbackCode on every run. The stored token is replaced only when the code is 200, and the
 * method returns YiDunTokenManager.getToken() whether or not it was.
 */
package app.lock;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.coroutines.jvm.internal.SuspendLambda;
import app.selrilio.SelriLioDispatcher;
import app.log.LogUtil;

import com.netease.htprotect.HTProtect;
import com.netease.htprotect.result.AntiCheatResult;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

import kotlinx.coroutines.CoroutineScope;

public final class AntiCheatTokenFetcher extends SuspendLambda implements Function2<Object, Object, Object> {
    public AntiCheatTokenFetcher(int i, Continuation continuation) {
        super(i, continuation);
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Continuation create(Object obj, Continuation continuation) {
        // Ignores the scope argument and builds a fresh instance with arity 2, so each invoke runs
        // on new state.
        return new AntiCheatTokenFetcher(2, continuation);
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        return ((AntiCheatTokenFetcher) create((CoroutineScope) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override // app.coroutine2.ContinuationImpl
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        // A failure result passed in is rethrown here, before the SDK is called. The body has no
        // suspension point, so it runs to completion in one call.
        kotlin.ResultKt.throwOnFailure(obj);
        AntiCheatResult aResult = HTProtect.getToken(3000, "");
        LogUtil.debug("", "get token code " + aResult.code);
        YiDunTokenManager yiDunTokenManager = YiDunTokenManager.INSTANCE;
        YiDunTokenManager.fallbackCode = aResult.code;
        if (aResult.code == 200) {
            YiDunTokenManager yiDunTokenManager2 = YiDunTokenManager.INSTANCE;
            YiDunTokenManager.setToken(aResult.token);
        }
        return YiDunTokenManager.getToken();
    }
}
