/*
 * Binds the cancel_admin layout's avatar, title, click area, check box and two text buttons to
 * typed fields. inflate creates the tree and delegates to bind. bind resolves the six ids one
 * after another, breaking out of its labeled block on the first null and turning that id into a
 * NullPointerException message. Nothing here wires listeners or state; the binding just holds the
 * views for the caller.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Cancel-admin dialog: user avatar, title, confirmation check box and the cancel/ok buttons.
 */
public final class CancelAdminBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final TextView tvTitle;
    public final View clickArea;
    public final CheckBox checkBox;
    public final TextView tvCancel;
    public final TextView tvOk;

    public CancelAdminBinding(ConstraintLayout rootView, VAvatar avatar, TextView tvTitle, View clickArea, CheckBox checkBox, TextView tvCancel, TextView tvOk) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.tvTitle = tvTitle;
        this.clickArea = clickArea;
        this.checkBox = checkBox;
        this.tvCancel = tvCancel;
        this.tvOk = tvOk;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static CancelAdminBinding inflate(LayoutInflater inflater) {
        // A null parent means the inflater drops the root's layout parameters, and the result
        // stays detached until the caller adds getRoot().
        return inflate(inflater, null, false);
    }

    public static CancelAdminBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.cancel_admin, parent, false);
        // The check comes after inflation so the view is added only once; calling with
        // attachToParent true and a null parent throws at addView.
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CancelAdminBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // The block's last statement returns, so control leaves it without returning only through
        // a break, which means a lookup returned null.
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            id = R.id.tv_title;
            TextView tvTitle = ViewLookup.findChildViewById(id, view);
            if (tvTitle == null) {
                break missingId;
            }
            id = R.id.click_area;
            View clickArea = ViewLookup.findChildViewById(id, view);
            if (clickArea == null) {
                break missingId;
            }
            id = R.id.check_box;
            CheckBox checkBox = ViewLookup.findChildViewById(id, view);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_ok;
            TextView tvOk = ViewLookup.findChildViewById(id, view);
            if (tvOk == null) {
                break missingId;
            }
            return new CancelAdminBinding((ConstraintLayout) view, avatar, tvTitle, clickArea, checkBox, tvCancel, tvOk);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message,
        // for example a name ending in id/check_box.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
