/*
 * Extends Glide's RequestBuilder so that loading and option calls hand back this subclass type.
 * Nearly every override calls the parent method and casts its result to GlideRequestBuilder, so a
 * chain such as load, centerCrop and override keeps the subclass type. getDownloadOnlyRequest
 * instead returns the parent's result uncast, and listener returns this object. The casts hold
 * only while the parent returns this builder or a copy of the same class, and throw
 * ClassCastException otherwise.
 */
package app.diskcache;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;

public final class GlideRequestBuilder extends RequestBuilder {
    @Override
    public final RequestBuilder apply(BaseRequestOptions options) {
        return (GlideRequestBuilder) super.apply(options);
    }

    @Override
    public final RequestBuilder clone() {
        // The cast relies on the parent's copy keeping this runtime class.
        return (GlideRequestBuilder) super.clone();
    }

    @Override
    public final RequestBuilder getDownloadOnlyRequest() {
        // This is the only override with no cast, so its result need not be a GlideRequestBuilder.
        return super.getDownloadOnlyRequest();
    }

    @Override
    public final RequestBuilder load(Uri uri) {
        return (GlideRequestBuilder) super.load(uri);
    }

    @Override
    public final RequestBuilder load(Object model) {
        return (GlideRequestBuilder) super.load(model);
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }


    @Override
    public final BaseRequestOptions centerCrop() {
        return (GlideRequestBuilder) super.centerCrop();
    }


    @Override
    public final BaseRequestOptions decode(Class cls) {
        return (GlideRequestBuilder) super.decode(cls);
    }

    @Override
    public final BaseRequestOptions diskCacheStrategy(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.diskCacheStrategy(diskCacheStrategy);
    }

    /**
     * Its result comes from this class's set override, so a change to set also changes downsample.
     */
    @Override
    public final BaseRequestOptions downsample(DownsampleStrategy strategy) {
        // Goes through set with DownsampleStrategy.OPTION as the option.
        return (GlideRequestBuilder) set(DownsampleStrategy.OPTION, strategy);
    }

    @Override
    public final BaseRequestOptions centerInside() {
        return (GlideRequestBuilder) super.centerInside();
    }

    @Override
    public final BaseRequestOptions circleCrop() {
        return (GlideRequestBuilder) super.circleCrop();
    }

    @Override
    public final BaseRequestOptions fitCenter() {
        return (GlideRequestBuilder) super.fitCenter();
    }

    @Override
    public final BaseRequestOptions override(int i, int i2) {
        // i and i2 pass unchanged to the parent's override, which takes a target width then
        // height.
        return (GlideRequestBuilder) super.override(i, i2);
    }

    @Override
    public final BaseRequestOptions optionalCenterCrop() {
        return (GlideRequestBuilder) super.optionalCenterCrop();
    }

    @Override
    public final BaseRequestOptions optionalCenterInside() {
        return (GlideRequestBuilder) super.optionalCenterInside();
    }

    @Override
    public final BaseRequestOptions set(Option option, Object strategy) {
        return (GlideRequestBuilder) super.set(option, strategy);
    }

    @Override
    public final BaseRequestOptions signature(Key key) {
        return (GlideRequestBuilder) super.signature(key);
    }

    @Override
    public final BaseRequestOptions optionalFitCenter() {
        return (GlideRequestBuilder) super.optionalFitCenter();
    }

    @Override
    public final BaseRequestOptions transform(Transformation transformation) {
        return (GlideRequestBuilder) super.transform(transformation);
    }

    @Override
    public final BaseRequestOptions optionalCircleCrop() {
        return (GlideRequestBuilder) super.optionalCircleCrop();
    }

    @Override
    public final RequestBuilder listener(RequestListener requestListener) {
        super.listener(requestListener);
        return this;
    }


    /**
     * cls is the resource class the request produces; GlideRequestManager.as passes the class it
     * was asked for, such as Drawable.class from asDrawable.
     */
    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}
