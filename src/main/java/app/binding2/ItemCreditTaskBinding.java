/*
 * Holds the root and five child views of item_credit_task: an avatar, the task's name, detail and
 * credit texts, and an add text. A binding is created either through inflate, which inflates the
 * layout and forwards it to bind, or through bind on a view that already exists. bind returns a
 * binding only when every child id resolves, so callers can use all fields without null checks.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout item_credit_task; bind fails with the id of the first missing view.
 */
public final class ItemCreditTaskBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatarMine;
    public final TextView tvTaskName;
    public final TextView tvTaskDetail;
    public final TextView tvTaskCredit;
    public final TextView tvAdd;

    /**
     * Assigns the views without checking them; a binding built here directly can hold nulls,
     * unlike one returned by bind.
     */
    public ItemCreditTaskBinding(ConstraintLayout rootView, VAvatar avatarMine, TextView tvTaskName, TextView tvTaskDetail, TextView tvTaskCredit, TextView tvAdd) {
        this.rootView = rootView;
        this.avatarMine = avatarMine;
        this.tvTaskName = tvTaskName;
        this.tvTaskDetail = tvTaskDetail;
        this.tvTaskCredit = tvTaskCredit;
        this.tvAdd = tvAdd;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the root's layout_ attributes are dropped until the view is added
     * to a parent.
     */
    public static ItemCreditTaskBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; when attachToParent is true the view is added with addView, which
     * needs parent to be non-null.
     */
    public static ItemCreditTaskBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_credit_task, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Looks up avatar_mine, tv_task_name, tv_task_detail, tv_task_credit and tv_add in that order.
     * If tv_task_credit is absent, the first three are found, id is left at R.id.tv_task_credit,
     * and tv_add is never looked up.
     */
    public static ItemCreditTaskBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.avatar_mine;
            VAvatar avatarMine = ViewLookup.findChildViewById(id, view);
            if (avatarMine == null) {
                break missingId;
            }
            id = R.id.tv_task_name;
            TextView tvTaskName = ViewLookup.findChildViewById(id, view);
            if (tvTaskName == null) {
                break missingId;
            }
            id = R.id.tv_task_detail;
            TextView tvTaskDetail = ViewLookup.findChildViewById(id, view);
            if (tvTaskDetail == null) {
                break missingId;
            }
            id = R.id.tv_task_credit;
            TextView tvTaskCredit = ViewLookup.findChildViewById(id, view);
            if (tvTaskCredit == null) {
                break missingId;
            }
            id = R.id.tv_add;
            TextView tvAdd = ViewLookup.findChildViewById(id, view);
            if (tvAdd == null) {
                break missingId;
            }
            // Casting the root to ConstraintLayout happens only here, so a root of another type
            // throws ClassCastException after all five lookups succeed.
            return new ItemCreditTaskBinding((ConstraintLayout) view, avatarMine, tvTaskName, tvTaskDetail, tvTaskCredit, tvAdd);
        }
        // The resource name comes from the id left by the failed lookup, so the message matches
        // the child that stopped the chain.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
