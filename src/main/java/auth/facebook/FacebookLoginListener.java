package auth.facebook;

import login.ExpressLoginStore;

import android.content.SharedPreferences;

import com.facebook.f_2;
import com.facebook.CallbackManager;
import com.facebook.k_2;
import com.telvilia.appbase.repository.login.LoginEventListener;

import java.util.Date;
import java.util.List;

import kotlin.collections.CollectionsKt;

import app.security.StrBuilderFactory;

public final class FacebookLoginListener implements LoginEventListener {
    public static final FacebookLoginListener INSTANCE = new FacebookLoginListener();
    public static CallbackManager callbackManager;
    public static final List<String> permissions;

    static {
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
        ExpressLoginStore store = ExpressLoginStore.Companion.getInstance();
        Date dateTwohundredSixteen = com.facebook.b_2.l;
        f_2.f.i().c(null, true);
        com.facebook.Profile.setCurrentProfile(null);
        k_2.f.j().a(null, true);
        // The express login flag is written last. apply() updates the in-memory value at once and
        // writes to disk in the background.
        SharedPreferences.Editor editor = store.preferences.edit();
        editor.putBoolean("express_login_allowed", false);
        editor.apply();
    }
}
