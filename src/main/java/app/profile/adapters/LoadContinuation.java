/*
 * Keeps the suspended state of EditUserProfileViewModel.awaitUserInfo: the view model, two saved
 * ints, two saved longs, the result and label. On resume, invokeSuspend saves the result and sets
 * label's sign bit to mark re-entry. It then calls awaitUserInfo(this) so the call continues where
 * it stopped.
 */
package app.profile.adapters;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {

    public EditUserProfileViewModel savedViewModel;
    public int savedInt;
    public int otherSavedInt;
    public int label;
    public long savedLong;

    public long otherSavedLong;
    public Object result;

    public final EditUserProfileViewModel viewModel;

    public LoadContinuation(EditUserProfileViewModel editUserProfileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = editUserProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.awaitUserInfo(this);
    }
}
