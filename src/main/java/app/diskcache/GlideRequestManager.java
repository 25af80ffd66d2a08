package app.diskcache;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

public final class GlideRequestManager extends RequestManager {
    @Override
    public final RequestBuilder b(Class cls) {
        // Every builder made through b is a GlideRequestBuilder. The casts in c, d, g and h
        // succeed only while the parent returns builders made here.
        return new GlideRequestBuilder(this.a, this, cls, this.b);
    }

    @Override
    public final RequestBuilder c() {
        return (GlideRequestBuilder) super.c();
    }

    @Override
    public final RequestBuilder d() {
        return (GlideRequestBuilder) b(Drawable.class);
    }

    @Override
    public final RequestBuilder g() {
        return (GlideRequestBuilder) super.g();
    }

    @Override
    public final RequestBuilder h(String str) {
        return (GlideRequestBuilder) super.h(str);
    }

    @Override
    public final void s(h1.c_2 options) {
        // Options reaching the parent are always GlideRequestOptions; any other options are first
        // merged into a new instance.
        if (options instanceof GlideRequestOptions) {
            super.s(options);
        } else {
            super.s(new GlideRequestOptions().applyOptions(options));
        }
    }


    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }
}
