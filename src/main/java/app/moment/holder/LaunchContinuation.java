/*
 * Holds the suspended state of DefaultResizeMode.Companion.checkCommentExistsAndJump, with
 * resizeMode, context and text as its saved locals. On resume, invokeSuspend stores the result and
 * sets label's sign bit to flag re-entry. It then calls the function again with nulls and this
 * continuation, which continues from label.
 */
package app.moment.holder;

import android.content.Context;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import app.moment.im.DefaultResizeMode;

import kotlin.coroutines.Continuation;

public final class LaunchContinuation extends ContinuationImpl {

    public DefaultResizeMode resizeMode;

    public Context context;
    public String text;

    public Object result;
    public int label;

    public LaunchContinuation(Continuation continuation) {
        super(continuation);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return DefaultResizeMode.Companion.checkCommentExistsAndJump(null, null, null, this);
    }
}
