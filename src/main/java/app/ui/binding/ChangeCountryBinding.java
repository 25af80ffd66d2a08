/*
 * Binds the change_country layout: close icon, title, the current and the chosen country each as
 * image plus text, a country list and three text buttons. inflate creates the tree and calls bind,
 * which looks up ten children in layout order and either builds the binding or throws with the
 * first missing id's name. The four get methods at the end return the same final fields as the cur
 * and changing pairs, so both spellings reach one view and stay in step.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * Change-country dialog: current and new country with flags, the country list and the buttons.
 */
public final class ChangeCountryBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView imvClose;
    public final TextView title;
    public final VImageView vivCurCountry;
    public final TextView tvCurCountry;
    public final VImageView vivChangingCountry;
    public final TextView tvChangingCountry;
    public final RecyclerView rvCountrys;
    public final TextView tvCancel;
    public final TextView tvConfirm;
    public final TextView tvOk;

    public ChangeCountryBinding(ConstraintLayout rootView, ImageView imvClose, TextView title, VImageView vivCurCountry, TextView tvCurCountry, VImageView vivChangingCountry, TextView tvChangingCountry, RecyclerView rvCountrys, TextView tvCancel, TextView tvConfirm, TextView tvOk) {
        this.rootView = rootView;
        this.imvClose = imvClose;
        this.title = title;
        this.vivCurCountry = vivCurCountry;
        this.tvCurCountry = tvCurCountry;
        this.vivChangingCountry = vivChangingCountry;
        this.tvChangingCountry = tvChangingCountry;
        this.rvCountrys = rvCountrys;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ChangeCountryBinding inflate(LayoutInflater inflater) {
        // Null parent: nothing is attached and the root's XML layout parameters are ignored.
        return inflate(inflater, null, false);
    }

    public static ChangeCountryBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false here so the inflater returns the inflated root itself rather than
        // parent, which bind needs to cast; attaching is done by hand below.
        View view = inflater.inflate(R.layout.change_country, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ChangeCountryBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // Ten lookups run in this order; if several ids are missing, only the earliest is
        // reported, so a missing tv_cancel and tv_ok yields tv_cancel.
        missingId: {
            id = R.id.imv_close;
            ImageView imvClose = ViewLookup.findChildViewById(id, view);
            if (imvClose == null) {
                break missingId;
            }
            id = R.id.title;
            TextView title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.viv_cur_country;
            VImageView vivCurCountry = ViewLookup.findChildViewById(id, view);
            if (vivCurCountry == null) {
                break missingId;
            }
            id = R.id.tv_cur_country;
            TextView tvCurCountry = ViewLookup.findChildViewById(id, view);
            if (tvCurCountry == null) {
                break missingId;
            }
            id = R.id.viv_changing_country;
            VImageView vivChangingCountry = ViewLookup.findChildViewById(id, view);
            if (vivChangingCountry == null) {
                break missingId;
            }
            id = R.id.tv_changing_country;
            TextView tvChangingCountry = ViewLookup.findChildViewById(id, view);
            if (tvChangingCountry == null) {
                break missingId;
            }
            id = R.id.rv_countrys;
            RecyclerView rvCountrys = ViewLookup.findChildViewById(id, view);
            if (rvCountrys == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_confirm;
            TextView tvConfirm = ViewLookup.findChildViewById(id, view);
            if (tvConfirm == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView tvOk = ViewLookup.findChildViewById(id, view);
            if (tvOk == null) {
                break missingId;
            }
            // Argument order must match the constructor: image before text for each country pair,
            // then the list and the buttons. The root is cast, so a root that is not a
            // ConstraintLayout throws ClassCastException.
            return new ChangeCountryBinding((ConstraintLayout) view, imvClose, title, vivCurCountry, tvCurCountry, vivChangingCountry, tvChangingCountry, rvCountrys, tvCancel, tvConfirm, tvOk);
        }
        // id still holds the failed lookup's resource id because every lookup assigns it first.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    /** The same view as {@link #vivCurCountry}, under the name other callers use. */
    public VImageView getVivCountry() {
        // No wrapper: callers of this getter and of vivCurCountry act on the one view object.
        return vivCurCountry;
    }

    /** The same view as {@link #tvCurCountry}, under the name other callers use. */
    public TextView getTvCountryName() {
        // Reads tvCurCountry directly; through bind it is never null, though the public
        // constructor accepts any argument without checks.
        return tvCurCountry;
    }

    /** The same view as {@link #vivChangingCountry}, under the name other callers use. */
    public VImageView getVivSelectedCountry() {
        return vivChangingCountry;
    }

    /** The same view as {@link #tvChangingCountry}, under the name other callers use. */
    public TextView getTvSelectedCountry() {
        // Paired with getVivSelectedCountry: both come from the changing pair, not the current
        // one.
        return tvChangingCountry;
    }
}
