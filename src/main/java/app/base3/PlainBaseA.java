package app.base3;

import app.captcha.CaptchaCallback;

public abstract class PlainBaseA extends CaptchaCallback {
    protected PlainBaseA() {
        // Every subclass reaches CaptchaCallback with the fixed argument 0.
        super(0);
    }
}
