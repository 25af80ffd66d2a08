package androidx.core.view.inputmethod;

import android.content.ClipDescription;
import android.net.Uri;

/**
 * The app's own copy of InputContentInfoCompat's implementation contract (androidx keeps its own
 * private): a content URI, its description, an optional link URI, the platform object behind
 * them and the permission request.
 */
public interface InputContentInfoCompatImpl {

    /** The content URI. */
    Uri a();

    /** Requests the permission to read the content URI. */
    void b();

    /** The link URI, or null. */
    Uri c();

    /** The platform InputContentInfo behind these values, or null. */
    Object d();

    ClipDescription getDescription();
}
