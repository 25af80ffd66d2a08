/*
 * Singleton listener for Facebook sign-in events that ignores login and logout and signs out
 * through the Facebook LoginManager when the session expires.
 */
package auth.facebook;

import com.facebook.login.LoginManager;

import android.content.SharedPreferences;

import com.facebook.CallbackManager;
import com.telvilia.appbase.repository.login.LoginEventListener;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.security.StrBuilderFactory;

public final class FacebookLoginListener implements LoginEventListener {
    public static final FacebookLoginListener INSTANCE = new FacebookLoginListener();
    /**
     * Static and not assigned in this class, so it starts as null.
     */
    public static CallbackManager callbackManager;
    public static final List<String> permissions;

    static {
        // Holds a single permission, public_profile.
        permissions = CollectionsKt.listOf("public_profile");
    }

    @Override
    public void onLogin(long uid) {
    }

    @Override
    public void onLogout(long uid) {
    }

    @Override
    public void onSessionExpired() {
        // Clears the access token, authentication token and profile, and turns express login off.
        LoginManager.getInstance().logOut();
    }
}
