/*
 * Keeps the suspended state of EditUserProfileViewModel.fetchUserInfo: the view model, a boolean
 * flag, the result and label. On resume, invokeSuspend saves the result and sets label's sign bit
 * to mark re-entry. It then calls fetchUserInfo(false, this) to continue from label.
 */
package app.profile.adapters;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class SecondFlagContinuation extends ContinuationImpl {

    public EditUserProfileViewModel savedViewModel;
    public boolean flag;
    public Object result;
    public int label;

    public final EditUserProfileViewModel viewModel;

    public SecondFlagContinuation(EditUserProfileViewModel editUserProfileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = editUserProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.fetchUserInfo(false, this);
    }
}
