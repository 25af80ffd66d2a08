package app.login;

import android.os.Bundle;
import android.os.Parcel;
import com.facebook.login.LoginClient;
import com.facebook.login.NativeAppLoginMethodHandler;

/**
 * A Facebook native-app login method whose result the login task (TaskRunner kind 3) finishes
 * off the main thread: the code is exchanged, then the result is handled as ok or as an error.
 */
public abstract class NativeLoginHandler extends NativeAppLoginMethodHandler {

    protected NativeLoginHandler(LoginClient loginClient) {
        super(loginClient);
    }

    protected NativeLoginHandler(Parcel source) {
        super(source);
    }

    /** Exchanges the code in {@code extras} for the tokens, which are added to {@code extras}. */
    public void processResult(LoginClient.Request request, Bundle extras) {
        extras.putAll(processCodeExchange(request, extras));
    }

    @Override
    public void handleResultOk(LoginClient.Request request, Bundle extras) {
        super.handleResultOk(request, extras);
    }

    @Override
    public void handleResultError(LoginClient.Request request, String error, String errorMessage, String errorCode) {
        super.handleResultError(request, error, errorMessage, errorCode);
    }
}
