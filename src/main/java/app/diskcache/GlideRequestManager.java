/*
 * Extends Glide's RequestManager so that every builder it creates is a GlideRequestBuilder and
 * every stored request option is a GlideRequestOptions. as builds the subclass directly, the other
 * as* and load overrides cast what the parent returns, and setRequestOptions wraps any plain
 * RequestOptions before storing it.
 */
package app.diskcache;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

public final class GlideRequestManager extends RequestManager {
    @Override
    public final RequestBuilder as(Class cls) {
        // Every builder made through as is a GlideRequestBuilder. The casts in the as*/load overrides
        // succeed only while the parent returns builders made here.
        return new GlideRequestBuilder(this.glide, this, cls, this.context);
    }

    @Override
    public final RequestBuilder asBitmap() {
        return (GlideRequestBuilder) super.asBitmap();
    }

    @Override
    public final RequestBuilder asDrawable() {
        // This goes to this class's own as rather than the parent's, giving a GlideRequestBuilder
        // for Drawable.class.
        return (GlideRequestBuilder) as(Drawable.class);
    }

    @Override
    public final RequestBuilder asGif() {
        return (GlideRequestBuilder) super.asGif();
    }

    @Override
    public final RequestBuilder load(String str) {
        return (GlideRequestBuilder) super.load(str);
    }

    @Override
    protected final void setRequestOptions(RequestOptions options) {
        if (options instanceof GlideRequestOptions) {
            super.setRequestOptions(options);
        } else {
            // A plain RequestOptions is copied into a fresh GlideRequestOptions through
            // applyOptions, so the stored options are always the subclass.
            super.setRequestOptions(new GlideRequestOptions().applyOptions(options));
        }
    }


    public GlideRequestManager(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManagerTreeNode, Context context) {
        super(glide, lifecycle, requestManagerTreeNode, context);
    }
}
