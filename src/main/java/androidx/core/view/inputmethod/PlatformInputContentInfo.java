/*
 * Backs the same accessors with a platform InputContentInfo, passing each call through to it. It
 * is built either around an existing instance or from a content URI, description and link URI.
 */
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

public final class PlatformInputContentInfo implements InputContentInfoCompatImpl {
    public final InputContentInfo a;

    /**
     * info must be an InputContentInfo, or the cast throws ClassCastException.
     */
    public PlatformInputContentInfo(Object info) {
        this.a = (InputContentInfo) info;
    }

    @Override
    public final Uri a() {
        return this.a.getContentUri();
    }

    /**
     * Requests temporary read access to the content URI through the platform object.
     */
    @Override
    public final void b() {
        this.a.requestPermission();
    }

    @Override
    public final Uri c() {
        return this.a.getLinkUri();
    }

    @Override
    public final Object d() {
        // Hands out the wrapped platform object itself.
        return this.a;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.a.getDescription();
    }

    public PlatformInputContentInfo(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.a = new InputContentInfo(contentUri, clipDescription, linkUri);
    }
}
