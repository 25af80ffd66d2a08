/*
 * Watches one input of ChangePhoneOrEmailInfoFragment and, after each edit, recomputes which
 * controls are enabled. The variant fixed at construction decides the work: variant 0 refreshes
 * both the submit state and the send code state, and every other variant refreshes only the submit
 * state. The before-change and during-change callbacks do nothing, so only the finished edit
 * triggers any update.
 */
package account.bind;

import android.text.Editable;
import android.text.TextWatcher;

public final class InputWatcher implements TextWatcher {
    /**
     * 0 marks the main input; 1, 2 and any other value all lead to the same submit-only update.
     */
    public final int variant;
    public final ChangePhoneOrEmailInfoFragment fragment;


    public InputWatcher(ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment, int variant) {
        this.variant = variant;
        this.fragment = changePhoneOrEmailInfoFragment;
    }

    /**
     * Unlike the other variants, this one also calls updateSendCodeEnabled, after the submit
     * update.
     */
    private final void afterMainInputChanged() {
        ChangePhoneOrEmailInfoFragment changePhoneOrEmailInfoFragment = this.fragment;
        ChangePhoneOrEmailInfoFragment.updateSubmitEnabled(changePhoneOrEmailInfoFragment);
        changePhoneOrEmailInfoFragment.updateSendCodeEnabled();
    }

    private final void afterSecondInputChanged() {
        ChangePhoneOrEmailInfoFragment.updateSubmitEnabled(this.fragment);
    }

    private final void afterThirdInputChanged() {
        ChangePhoneOrEmailInfoFragment.updateSubmitEnabled(this.fragment);
    }

    private final void afterOtherInputChanged() {
        ChangePhoneOrEmailInfoFragment.updateSubmitEnabled(this.fragment);
    }

    private final void onChangeEight(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onChangeFive(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onChangeFour(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onChangeOne(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onChangeSeven(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onChangeSix(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onChangeThree(int start, int count, int after, CharSequence charSequence) {
    }

    private final void onChangeTwo(int start, int count, int after, CharSequence charSequence) {
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        switch (variant) {
            case 0:
                afterMainInputChanged();
                return;
            case 1:
                afterSecondInputChanged();
                return;
            case 2:
                afterThirdInputChanged();
                return;
            default:
                afterOtherInputChanged();
                return;
        }
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
        int variant = this.variant;
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        int variant = this.variant;
    }
}
