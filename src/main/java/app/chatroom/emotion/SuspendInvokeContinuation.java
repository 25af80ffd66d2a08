/*
 * Continuation for fetchEmotionList: when resumed it stores the outcome in result, sets the sign
 * bit of xLabel and calls fetchEmotionList again with itself, returning that call's value.
 */
package app.chatroom.emotion;

public final class SuspendInvokeContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public Object result;
    public final EmotionListRepository repository;
    public int xLabel;

    public SuspendInvokeContinuation(EmotionListRepository emotionListRepository, kotlin.coroutines.Continuation continuation) {
        super(continuation);
        this.repository = emotionListRepository;
    }

    @Override
    public final Object invokeSuspend(Object resultValue) {
        this.result = resultValue;
        this.xLabel |= Integer.MIN_VALUE;
        return this.repository.fetchEmotionList(this);
    }
}
