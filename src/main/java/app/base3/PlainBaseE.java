package app.base3;

import app.captcha.CaptchaCallback;

public abstract class PlainBaseE extends CaptchaCallback {
    protected PlainBaseE() {
        // Every subclass reaches CaptchaCallback with the fixed argument 0.
        super(0);
    }
}
