package app.flow;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Keeps the file and both streams across suspension points of ProfileViewModel.writeBackup.
 */
public final class FileWriteContinuation extends ContinuationImpl {
    public ProfileViewModel receiver;
    public File file;
    public FileOutputStream outputStream;
    public FileOutputStream activeStream;
    public Object result;
    public int label;
    public final ProfileViewModel this$0;

    public FileWriteContinuation(ProfileViewModel profileViewModel, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = profileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit tells writeBackup it is being resumed with this frame, not entered fresh.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.writeBackup(null, this);
    }
}
