package app.login;

import android.os.Bundle;
import android.os.Parcel;
import com.facebook.login.LoginClient;
import com.facebook.login.WebLoginMethodHandler;

/**
 * A Facebook web login method whose result the login task (TaskRunner kind 2) finishes off the
 * main thread: the authorization code in the result is exchanged, then the login completes.
 */
public abstract class WebLoginHandler extends WebLoginMethodHandler {

    protected WebLoginHandler(LoginClient loginClient) {
        super(loginClient);
    }

    protected WebLoginHandler(Parcel source) {
        super(source);
    }

    /** Exchanges the code in {@code values} for the tokens, which are added to {@code values}. */
    public void processResult(LoginClient.Request request, Bundle values) {
        values.putAll(processCodeExchange(request, values));
    }
}
