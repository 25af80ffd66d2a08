/*
 * Continuation state for fetchUserMomentInfo: on resume it records the result, sets the top bit of
 * label and re-enters fetchUserMomentInfo with itself.
 */
package loading;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ViewModelContinuation extends ContinuationImpl {
    public final MomentCommentViewModel outer;
    public MomentCommentViewModel state;
    public int label;
    public Object result;

    public ViewModelContinuation(MomentCommentViewModel momentCommentViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = momentCommentViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The high bit tells fetchUserMomentInfo that this is a resumed call rather than a fresh
        // one.
        this.label |= 0x80000000;
        return this.outer.fetchUserMomentInfo(this);
    }
}
