/*
 * Keeps the suspended state of EditUserProfileViewModel.waitForUserInfo: the view model, a saved
 * long, the result and label. On resume, invokeSuspend saves the result and sets label's sign bit
 * to mark re-entry. It then calls waitForUserInfo(this) to continue from label.
 */
package app.profile.adapters;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReloadContinuation extends ContinuationImpl {

    public EditUserProfileViewModel savedViewModel;
    public long savedLong;
    public Object result;
    public int label;
    public final EditUserProfileViewModel viewModel;

    public ReloadContinuation(EditUserProfileViewModel editUserProfileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = editUserProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.waitForUserInfo(this);
    }
}
