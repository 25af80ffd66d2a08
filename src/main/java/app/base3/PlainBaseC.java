package app.base3;

import app.captcha.CaptchaCallback;

public abstract class PlainBaseC extends CaptchaCallback {
    protected PlainBaseC() {
        // Every subclass reaches CaptchaCallback with the fixed argument 0.
        super(0);
    }
}
