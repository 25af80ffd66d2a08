package app.diskcache;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * Each override narrows the parent's result by casting it to this class. The parent must therefore
 * return this object or an instance of this class, or a ClassCastException follows.
 */
public final class GlideRequestOptions extends h1.c_2 {
    @Override
    public final h1.a_2 a(h1.a_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final h1.a_2 b() {
        return (GlideRequestOptions) super.b();
    }

    @Override
    public final h1.a_2 d_4() {
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final h1.a_2 e(Class cls) {
        return (GlideRequestOptions) super.e(cls);
    }

    @Override
    public final h1.a_2 f(DiskCacheStrategy diskCacheStrategy) {
        return (GlideRequestOptions) super.f(diskCacheStrategy);
    }

    @Override
    public final h1.a_2 g(DownsampleStrategy strategy) {
        // Goes through r with DownsampleStrategy.g as the option instead of calling the parent's
        // g.
        return (GlideRequestOptions) r(DownsampleStrategy.g, strategy);
    }

    @Override
    public final h1.a_2 i() {
        // Sets m directly and returns this object without calling the parent.
        this.m = true;
        return this;
    }

    @Override
    public final h1.a_2 j() {
        return (GlideRequestOptions) super.j();
    }

    @Override
    public final h1.a_2 k() {
        return (GlideRequestOptions) super.k();
    }

    @Override
    public final h1.a_2 n(int i, int i2) {
        return (GlideRequestOptions) super.n(i, i2);
    }

    @Override
    public final h1.a_2 o() {
        return (GlideRequestOptions) super.o();
    }

    @Override
    public final h1.a_2 r(W0.c_2 option, DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.r(option, strategy);
    }

    @Override
    public final h1.a_2 s(j1.b_2 key) {
        return (GlideRequestOptions) super.s(key);
    }

    @Override
    public final h1.a_2 u(Transformation transformation) {
        return (GlideRequestOptions) v(transformation, true);
    }

    /**
     * Merges the given options into this object; GlideRequestManager.s uses it to convert options
     * of other types.
     */
    public final GlideRequestOptions applyOptions(h1.c_2 options) {
        return (GlideRequestOptions) super.a(options);
    }

    @Override
    public final h1.a_2 c() {
        throw null;
    }

    @Override
    public final Object clone() {
        // clone shares the d_4 path, so both return the same kind of copy.
        return (GlideRequestOptions) super.d_4();
    }

    @Override
    public final h1.a_2 l() {
        return (GlideRequestOptions) super.l();
    }

    @Override
    public final h1.a_2 p() {
        return (GlideRequestOptions) super.p();
    }

    @Override
    public final h1.a_2 t() {
        return (GlideRequestOptions) super.t();
    }

    @Override
    public final h1.a_2 y() {
        return (GlideRequestOptions) super.y();
    }
}
