/*
 * Kotlin function object run for a PhoneLoginFragment that returns Unit.INSTANCE. Kind 0 calls
 * hideLoading. Other kinds log a login success event, but only when owner.agreed was set by the
 * password InputWatcher's instant-input check.
 */
package app.login.phone;

import analytics.Analytics;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class LoginCompletionAction implements Function0 {
    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        switch (kind) {
            case 0:
                owner.hideLoading();
                break;
            default:
                if (owner.agreed) {
                    Analytics.INSTANCE.logEvent("login_autofill_login_success");
                }
                break;
        }


        return unit;
    }

    public LoginCompletionAction(PhoneLoginFragment owner, int kind) {
        this.kind=(kind);
        this.owner=(owner);

    }

    public final int kind;
    public final PhoneLoginFragment owner;

}
