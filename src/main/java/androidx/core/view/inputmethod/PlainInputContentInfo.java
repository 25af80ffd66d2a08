/*
 * Keeps a content URI, its ClipDescription and a link URI as plain fields and returns them as
 * given. Because no platform InputContentInfo backs it, d() returns null.
 */
package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

public final class PlainInputContentInfo implements InputContentInfoCompatImpl {
    public final Uri a;
    public final ClipDescription b;
    public final Uri c;

    public PlainInputContentInfo(Uri contentUri, ClipDescription clipDescription, Uri linkUri) {
        this.a = contentUri;
        this.b = clipDescription;
        this.c = linkUri;
    }

    @Override
    public final Uri a() {
        return this.a;
    }

    /**
     * No-op: there is no platform object to request permission from.
     */
    @Override
    public final void b() {
    }

    @Override
    public final Uri c() {
        return this.c;
    }

    @Override
    public final Object d() {
        return null;
    }

    @Override
    public final ClipDescription getDescription() {
        return this.b;
    }
}
