package app.base3;

import app.captcha.CaptchaCallback;

public abstract class PlainBaseD extends CaptchaCallback {
    protected PlainBaseD() {
        // Every subclass reaches CaptchaCallback with the fixed argument 0.
        super(0);
    }
}
