/*
 * Extends Glide's RequestOptions so that each option call returns GlideRequestOptions. Each
 * override delegates to the parent and casts the result, except downsample, which goes through the
 * set override. applyOptions is the entry GlideRequestManager uses to turn a plain RequestOptions
 * into this type, by copying its settings onto a new instance.
 */
package app.diskcache;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestOptions extends RequestOptions {
    @Override
    public final RequestOptions apply(BaseRequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions autoClone() {
        // autoClone is handled by the parent; the casts in the other overrides rely on any copy it
        // leads to keeping this runtime class.
        return (GlideRequestOptions) super.autoClone();
    }

    @Override
    public final RequestOptions decode(Class cls) {
        return (GlideRequestOptions) super.decode(cls);
    }

    @Override
    public final RequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Changing set changes downsample too, since set is the only call made here.
     */
    @Override
    public final RequestOptions downsample(DownsampleStrategy strategy) {
        // Goes through set with DownsampleStrategy.OPTION as the option instead of calling the
        // parent's downsample.
        return (GlideRequestOptions) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final RequestOptions lock() {
        // Sets the lock and returns this object.
        return (GlideRequestOptions) super.lock();
    }

    @Override
    public final RequestOptions centerInside() {
        return (GlideRequestOptions) super.centerInside();
    }

    @Override
    public final RequestOptions circleCrop() {
        return (GlideRequestOptions) super.circleCrop();
    }

    @Override
    public final RequestOptions override(int i, int i2) {
        // i and i2 pass unchanged to the parent's override, which takes a target width then
        // height.
        return (GlideRequestOptions) super.override(i, i2);
    }

    @Override
    public final RequestOptions optionalCenterCrop() {
        return (GlideRequestOptions) super.optionalCenterCrop();
    }

    @Override
    public final RequestOptions set(Option option, Object strategy) {
        return (GlideRequestOptions) super.set(option, strategy);
    }

    @Override
    public final RequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    @Override
    public final RequestOptions transform(Transformation transformation) {
        return (GlideRequestOptions) super.transform(transformation);
    }

    /**
     * Unlike apply, this is declared to return GlideRequestOptions, so
     * GlideRequestManager.setRequestOptions can chain it on a new instance with no further cast.
     * It calls super.apply directly and skips this class's apply override, with the same result,
     * since that override only casts.
     */
    public final GlideRequestOptions applyOptions(RequestOptions options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public final RequestOptions centerCrop() {
        return (GlideRequestOptions) super.centerCrop();
    }

    @Override
    public final RequestOptions clone() {
        // The cast relies on the parent's copy keeping this runtime class.
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public final RequestOptions fitCenter() {
        return (GlideRequestOptions) super.fitCenter();
    }

    @Override
    public final RequestOptions optionalCenterInside() {
        return (GlideRequestOptions) super.optionalCenterInside();
    }

    @Override
    public final RequestOptions optionalFitCenter() {
        return (GlideRequestOptions) super.optionalFitCenter();
    }

    @Override
    public final RequestOptions optionalCircleCrop() {
        return (GlideRequestOptions) super.optionalCircleCrop();
    }
}
