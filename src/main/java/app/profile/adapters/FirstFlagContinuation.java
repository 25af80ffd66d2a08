/*
 * Keeps the suspended state of EditUserProfileViewModel.startLoad: the view model, a boolean flag,
 * the result and label. On resume, invokeSuspend saves the result and sets label's sign bit to
 * mark re-entry. It then calls startLoad(false, this) so the call continues from label.
 */
package app.profile.adapters;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class FirstFlagContinuation extends ContinuationImpl {

    public EditUserProfileViewModel savedViewModel;
    public boolean flag;
    public Object result;
    public int label;

    public final EditUserProfileViewModel viewModel;

    public FirstFlagContinuation(EditUserProfileViewModel editUserProfileViewModel, ContinuationImpl continuation) {
        super(continuation);
        this.viewModel = editUserProfileViewModel;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.viewModel.startLoad(false, this);
    }
}
