/*
 * Task that shows the soft keyboard on one input of the phone login binding: kind 0 picks
 * firstInput, and any other kind picks secondInput.
 */
package app.login.phone;

import app.binding2.FragmentPhoneLoginBinding;

import keyboard.KeyboardUtils;

public final class DelayedRunnable implements Runnable {
    @Override
    public final void run() {
        switch (kind) {
            case 0:
                KeyboardUtils.showKeyboard(owner.firstInput);
                break;
            default:
                KeyboardUtils.showKeyboard(owner.secondInput);
                break;
        }
    }

    public DelayedRunnable(FragmentPhoneLoginBinding owner, int kind) {
        this.kind=(kind);
        this.owner=(owner);

    }

    public final int kind;
    public final FragmentPhoneLoginBinding owner;

}
