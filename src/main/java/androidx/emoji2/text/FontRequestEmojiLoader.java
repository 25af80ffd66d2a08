package androidx.emoji2.text;

import android.content.Context;
import android.content.pm.PackageManager;

import androidx.core.provider.FontRequest;
import androidx.core.provider.FontsContractCompat;

/**
 * Reads the metadata loader of an emoji config (its field is package-private in emoji2), so the
 * app's background loader can run the load itself; an instance is one font-request load (below).
 */
public final class FontRequestEmojiLoader {
    private FontRequestEmojiLoader() {
    }

    /*
     * An instance is a font-request metadata load (as FontRequestEmojiCompatConfig makes one): it
     * fetches the emoji font of [request] with context [a] and reports the MetadataRepo, or the
     * failure, to [h]; the app's ResetTask (kind 20) runs it on a background thread.
     */

    /** The context fonts are fetched with. */
    public Context a;
    /** Guards [h]. */
    public final Object d = new Object();
    /** Told of the loaded metadata or of the failure; null once the load has ended. */
    public EmojiCompat.MetadataRepoLoaderCallback h;
    private FontRequest request;

    public FontRequestEmojiLoader(Context context, FontRequest request, EmojiCompat.MetadataRepoLoaderCallback callback) {
        this.a = context.getApplicationContext();
        this.request = request;
        this.h = callback;
    }

    /** Fetches the request's font from its provider: the first font of the answer. */
    public FontsContractCompat.FontInfo fetchFont() throws PackageManager.NameNotFoundException {
        FontsContractCompat.FontFamilyResult result = FontsContractCompat.fetchFonts(a, null, request);
        if (result.getStatusCode() != FontsContractCompat.FontFamilyResult.STATUS_OK) {
            throw new RuntimeException("fetchFonts failed (" + result.getStatusCode() + ")");
        }
        FontsContractCompat.FontInfo[] fonts = result.getFonts();
        if (fonts == null || fonts.length == 0) {
            throw new RuntimeException("fetchFonts failed (empty result)");
        }
        return fonts[0];
    }

    /** Ends the load: the callback is dropped, so it hears nothing more. */
    public void a() {
        synchronized (d) {
            h = null;
        }
    }

    public static EmojiCompat.MetadataRepoLoader getMetadataLoader(EmojiCompat.Config config) {
        return config.mMetadataLoader;
    }
}
