/*
 * Gives typed access to the close icon and list of the layout_syvi_dor_panel layout, whose
 * ConstraintLayout root is exposed both as rootView and as layoutContainer. The inflate overloads
 * create the layout and call bind, which requires iv_close and rv_syvi_dor and throws a
 * NullPointerException naming the first one missing.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * The room's quick message panel (layout layout_syvi_dor_panel), shown in the bottom bar and in the chat input; bind fails with the id of the first missing view.
 */
public final class SyviDorPanelBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Same object as rootView: the constructor sets both from one argument, so changes through
     * either field affect the same view.
     */
    public final ConstraintLayout layoutContainer;
    public final ImageView ivClose;
    public final RecyclerView rvSyviDor;

    /**
     * Takes no separate container argument; layoutContainer always equals rootView.
     */
    public SyviDorPanelBinding(ConstraintLayout rootView, ImageView ivClose, RecyclerView rvSyviDor) {
        this.rootView = rootView;
        this.layoutContainer = rootView;
        this.ivClose = ivClose;
        this.rvSyviDor = rvSyviDor;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SyviDorPanelBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Attaches only after bind's inputs exist; with attachToParent true a null parent throws at
     * addView.
     */
    public static SyviDorPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_syvi_dor_panel, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SyviDorPanelBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // iv_close is checked before rv_syvi_dor, so it is the one named if both are absent.
            id = R.id.iv_close;
            ImageView ivClose = ViewLookup.findChildViewById(id, view);
            if (ivClose == null) {
                break missingId;
            }
            id = R.id.rv_syvi_dor;
            RecyclerView rvSyviDor = ViewLookup.findChildViewById(id, view);
            if (rvSyviDor == null) {
                break missingId;
            }
            // The root itself is not looked up by id; it is cast and used both as root and as
            // container.
            return new SyviDorPanelBinding((ConstraintLayout) view, ivClose, rvSyviDor);
        }
        // The local String shares the name missingId with the label, which Java allows since
        // labels are a separate namespace.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
