package app.base3;

import app.captcha.CaptchaCallback;

public abstract class PlainBaseB extends CaptchaCallback {
    protected PlainBaseB() {
        // Every subclass reaches CaptchaCallback with the fixed argument 0.
        super(0);
    }
}
