/*
 * Continuation object with fields for a suspended DraftRepository.publish call: a repository, an
 * id, the resumed result and a label.
 */
package app.moment3;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PublishContinuation extends ContinuationImpl {
    public DraftRepository savedRepository;
    public long savedId;
    public Object result;
    public final DraftRepository repo;
    public int label;

    public PublishContinuation(DraftRepository draftRepository, ContinuationImpl continuation) {
        super(continuation);
        this.repo = draftRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Setting the sign bit of label marks this continuation as resumed; publish receives it
        // together with 0L as the id.
        this.label |= Integer.MIN_VALUE;
        return this.repo.publish(0L, this);
    }
}
