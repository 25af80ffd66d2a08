package app.home.actions;

public final class SuspendingContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public java.lang.Object result;
    public int label;
    public final RankWallRepository repository;

    public SuspendingContinuation(RankWallRepository repository, kotlin.coroutines.Continuation completion) {
        super(completion);
        this.repository = repository;
    }

    @Override
    public final java.lang.Object invokeSuspend(java.lang.Object obj) {
        // Stores the result, flags the label and re-enters the suspending call
        this.result = obj;
        // The sign bit marks a resumed call for fetchWeldaNexCarousel, and the low bits of label
        // keep their resume state untouched.
        this.label |= Integer.MIN_VALUE;
        return this.repository.fetchWeldaNexCarousel(false, this);
    }
}
