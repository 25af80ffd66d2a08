/*
 * Holds the injected Firebase provider together with an entries map that starts out empty.
 */
package app.provider;

import android.content.Context;

import com.google.firebase.inject.Provider;

import java.util.HashMap;

public final class ProviderRegistry {
    public final HashMap entries = new HashMap<>();
    public final Provider provider;

    public ProviderRegistry(Context context, Provider provider) {
        this.provider = provider;
    }
}
