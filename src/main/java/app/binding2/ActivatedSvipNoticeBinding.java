/*
 * Builds the binding for activated_svip_notice: a close icon, a go-detail label, a description
 * label, a CountDownTimeWidget and a RecyclerView. Inflation is always unattached, with an
 * optional manual addView, after which bind finds all five ids in order before constructing the
 * object. If any lookup returns null, the method throws a NullPointerException naming that id
 * rather than returning a partial binding.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.vgo.module.home.imptevent.widget.CountDownTimeWidget;

import views.ViewLookup;

/**
 * Binds the views of layout activated_svip_notice for its screen; bind fails with the id of the first missing view.
 */
public final class ActivatedSvipNoticeBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivClose;
    public final TextView tvGoDetail;
    public final TextView descTv;
    public final CountDownTimeWidget leftDaysTv;
    public final RecyclerView activatedSvipRv;

    public ActivatedSvipNoticeBinding(ConstraintLayout rootView, ImageView ivClose, TextView tvGoDetail, TextView descTv, CountDownTimeWidget leftDaysTv, RecyclerView activatedSvipRv) {
        this.rootView = rootView;
        this.ivClose = ivClose;
        this.tvGoDetail = tvGoDetail;
        this.descTv = descTv;
        this.leftDaysTv = leftDaysTv;
        this.activatedSvipRv = activatedSvipRv;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ActivatedSvipNoticeBinding inflate(LayoutInflater inflater) {
        // No parent is given, so the root carries no parent layout params until the caller adds it
        // somewhere.
        return inflate(inflater, null, false);
    }

    public static ActivatedSvipNoticeBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.activated_svip_notice, parent, false);
        // parent is dereferenced only here, so a null parent is allowed as long as attachToParent
        // is false.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ActivatedSvipNoticeBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.tv_go_detail;
            TextView tvGoDetail = ViewLookup.findChildViewById(id, view);
            if (tvGoDetail == null) {
                break missingId;
            }
            id = R.id.desc_tv;
            TextView descTv = ViewLookup.findChildViewById(id, view);
            if (descTv == null) {
                break missingId;
            }
            id = R.id.left_days_tv;
            // The lookup result is typed as CountDownTimeWidget; leftDaysTv is named like a label
            // but is not declared as a TextView.
            CountDownTimeWidget leftDaysTv = ViewLookup.findChildViewById(id, view);
            if (leftDaysTv == null) {
                break missingId;
            }
            id = R.id.activated_svip_rv;
            RecyclerView activatedSvipRv = ViewLookup.findChildViewById(id, view);
            if (activatedSvipRv == null) {
                break missingId;
            }
            // Reached only when all five lookups returned non-null; the root itself is cast to
            // ConstraintLayout and must be one.
            return new ActivatedSvipNoticeBinding((ConstraintLayout) view, ivClose, tvGoDetail, descTv, leftDaysTv, activatedSvipRv);
        }
        // Example: if desc_tv is missing, the first two lookups succeed, id is left at desc_tv,
        // and the exception names it even when later ids are missing too.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
