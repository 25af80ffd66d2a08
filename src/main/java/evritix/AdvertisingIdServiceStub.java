/*
 * Abstract Binder base for the advertising-id service interface; its static initializer sets
 * defaultCode to 0.
 */
package evritix;

import android.os.Binder;
import android.os.IInterface;

import com.google.android.gms.internal.ads_identifier.zzf;

public abstract class AdvertisingIdServiceStub extends Binder implements zzf, IInterface {
    public static final int defaultCode;

    static {
        defaultCode = 0;
    }
}
