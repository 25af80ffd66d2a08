/*
 * Carries MomentPostViewModel.uploadImages across a suspension. On each resume it stores the
 * result, flags label and re-enters uploadImages with a null first argument and itself.
 */
package app.moment6;

import android.net.Uri;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.Iterator;
import java.util.Map;

public final class UriMapContinuation extends ContinuationImpl {
    public MomentPostViewModel source;
    public Uri uri;
    public int label;
    public Map map;
    public Iterator iterator;
    public Object result;
    public final MomentPostViewModel owner;

    public UriMapContinuation(MomentPostViewModel owner, ContinuationImpl continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        return owner.uploadImages(null, this);
    }
}
