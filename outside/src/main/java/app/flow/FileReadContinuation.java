package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.FileInputStream;

/**
 * Keeps the open input stream alive while ProfileViewModel.readFile is suspended.
 */
public final class FileReadContinuation extends ContinuationImpl {
    public ProfileViewModel receiver;
    public FileInputStream stream;
    public Object result;
    public int label;
    public final ProfileViewModel this$0;

    public FileReadContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Sign bit marks a resume so readFile continues with the saved stream.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.readFile(this);
    }
}
