package app.diskcache;

import android.content.Context;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.RequestListener;

/**
 * Builder whose overrides cast parent results back to this class so chained calls stay on this
 * type. Each cast fails if the parent returns another builder class.
 */
public final class GlideRequestBuilder extends RequestBuilder {
    @Override
    public final RequestBuilder A_3(h1.a_2 options) {
        return (GlideRequestBuilder) super.A_3(options);
    }

    @Override
    public final RequestBuilder B_4() {
        return (GlideRequestBuilder) super.B_4();
    }

    @Override
    public final RequestBuilder F() {
        return (GlideRequestBuilder) super.F();
    }

    @Override
    public final RequestBuilder G(Uri uri) {
        this.v = uri;
        this.x = true;
        return this;
    }

    @Override
    public final RequestBuilder H(com.bumptech.glide.gifdecoder.a_2 model) {
        this.v = model;
        this.x = true;
        return this;
    }

    @Override
    public final RequestBuilder I(String str) {
        this.v = str;
        this.x = true;
        return this;
    }


    @Override
    public final h1.a_2 a(h1.a_2 options) {
        // Delegates to A_3 rather than the parent's a, so both names take the same path.
        return (GlideRequestBuilder) super.A_3(options);
    }

    @Override
    public final h1.a_2 c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public final Object clone() {
        // clone and d_4 both route through B_4, giving a single copy path.
        return (GlideRequestBuilder) super.B_4();
    }

    @Override
    public final h1.a_2 d_4() {
        return (GlideRequestBuilder) super.B_4();
    }


    @Override
    public final h1.a_2 e(Class cls) {
        return (GlideRequestBuilder) super.e(cls);
    }

    @Override
    public final h1.a_2 f(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestBuilder) super.f(diskCacheStrategy);
    }

    @Override
    public final h1.a_2 g(DownsampleStrategy strategy) {
        // Goes through r with DownsampleStrategy.g as the option.
        return (GlideRequestBuilder) r(DownsampleStrategy.g, strategy);
    }

    @Override
    public final h1.a_2 j() {
        return (GlideRequestBuilder) super.j();
    }

    @Override
    public final h1.a_2 k() {
        return (GlideRequestBuilder) super.k();
    }

    @Override
    public final h1.a_2 l() {
        return (GlideRequestBuilder) super.l();
    }

    @Override
    public final h1.a_2 n(int i, int i2) {
        return (GlideRequestBuilder) super.n(i, i2);
    }

    @Override
    public final h1.a_2 o() {
        return (GlideRequestBuilder) super.o();
    }

    @Override
    public final h1.a_2 p() {
        return (GlideRequestBuilder) super.p();
    }

    @Override
    public final h1.a_2 r(W0.c_2 option, DownsampleStrategy strategy) {
        return (GlideRequestBuilder) super.r(option, strategy);
    }

    @Override
    public final h1.a_2 s(j1.b_2 key) {
        return (GlideRequestBuilder) super.s(key);
    }

    @Override
    public final h1.a_2 t() {
        return (GlideRequestBuilder) super.t();
    }

    @Override
    public final h1.a_2 u(Transformation transformation) {
        return (GlideRequestBuilder) v(transformation, true);
    }

    @Override
    public final h1.a_2 y() {
        return (GlideRequestBuilder) super.y();
    }

    @Override
    public final RequestBuilder z(RequestListener requestListener) {
        // Lets the parent record the listener, then returns this object so the chain keeps this
        // type.
        super.z(requestListener);
        return this;
    }


    public GlideRequestBuilder(Glide glide, RequestManager requestManager, Class cls, Context context) {
        super(glide, requestManager, cls, context);
    }
}
