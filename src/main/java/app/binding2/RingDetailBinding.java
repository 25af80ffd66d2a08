/*
 * Turns an inflated ring_detail tree into one object holding its ConstraintLayout root and seven
 * child views: an SvgaNetView, a VImageView and five TextViews. inflate creates the tree from the
 * layout resource, optionally attaches it, and calls bind. bind walks the seven ids in a fixed
 * order and reaches the constructor only if none is missing.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.selmeria.module.common.SvgaNetView;
import com.telvilia.widget.widget.view.VImageView;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout ring_detail for its screen; bind fails with the id of the first missing view.
 */
public final class RingDetailBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final SvgaNetView svgaProp;
    public final VImageView vivProp;
    public final TextView tvLastBuy;
    public final TextView tvExpire;
    public final TextView tvCount;
    public final TextView tvUseOrCancel;
    public final TextView tvRenew;

    /**
     * The constructor copies each reference into a final field with no null checks. An instance
     * built directly can therefore hold nulls that bind would have rejected.
     */
    public RingDetailBinding(ConstraintLayout rootView, SvgaNetView svgaProp, VImageView vivProp, TextView tvLastBuy, TextView tvExpire, TextView tvCount, TextView tvUseOrCancel, TextView tvRenew) {
        this.rootView = rootView;
        this.svgaProp = svgaProp;
        this.vivProp = vivProp;
        this.tvLastBuy = tvLastBuy;
        this.tvExpire = tvExpire;
        this.tvCount = tvCount;
        this.tvUseOrCancel = tvUseOrCancel;
        this.tvRenew = tvRenew;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RingDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent passed to the inflater only supplies layout params, because attachToRoot is
     * false. Attaching happens here when requested, and then parent must be non-null.
     */
    public static RingDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.ring_detail, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static RingDetailBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run svga_prop, viv_prop, tv_last_buy, tv_expire, tv_count, tv_use_or_cancel,
        // tv_renew. If tv_expire and tv_renew are both absent, the first break happens at
        // tv_expire, so only that id is named.
        missingId: {
            id = R.id.svga_prop;
            SvgaNetView svgaProp = ViewLookup.findChildViewById(id, view);
            if (svgaProp == null) {
                break missingId;
            }
            id = R.id.viv_prop;
            VImageView vivProp = ViewLookup.findChildViewById(id, view);
            if (vivProp == null) {
                break missingId;
            }
            id = R.id.tv_last_buy;
            TextView tvLastBuy = ViewLookup.findChildViewById(id, view);
            if (tvLastBuy == null) {
                break missingId;
            }
            id = R.id.tv_expire;
            TextView tvExpire = ViewLookup.findChildViewById(id, view);
            if (tvExpire == null) {
                break missingId;
            }
            id = R.id.tv_count;
            TextView tvCount = ViewLookup.findChildViewById(id, view);
            if (tvCount == null) {
                break missingId;
            }
            id = R.id.tv_use_or_cancel;
            TextView tvUseOrCancel = ViewLookup.findChildViewById(id, view);
            if (tvUseOrCancel == null) {
                break missingId;
            }
            id = R.id.tv_renew;
            TextView tvRenew = ViewLookup.findChildViewById(id, view);
            if (tvRenew == null) {
                break missingId;
            }
            // view must be the ConstraintLayout root of ring_detail. Another root type throws
            // ClassCastException here rather than the missing-view exception.
            return new RingDetailBinding((ConstraintLayout) view, svgaProp, vivProp, tvLastBuy, tvExpire, tvCount, tvUseOrCancel, tvRenew);
        }
        String missingName = view.getResources().getResourceName(id);
        // The thrown NullPointerException carries the resource's full package:type/entry name, not
        // just its number.
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
