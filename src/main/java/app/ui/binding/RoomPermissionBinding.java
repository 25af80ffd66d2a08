/*
 * Binds the room_permission layout to a holder of its root and four required children. The inflate
 * methods end in bind, which looks the children up in order and throws with the resource name of
 * the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Room permission dialog: description, permission list and the cancel/enable buttons.
 */
public final class RoomPermissionBinding implements ViewBinding {
    /**
     * Cast in bind, so the layout's root element must be a ConstraintLayout.
     */
    public final ConstraintLayout rootView;
    public final TextView tvDescription;
    public final RecyclerView recyclerView;
    public final TextView tvCancel;
    public final TextView tvEnable;

    public RoomPermissionBinding(ConstraintLayout rootView, TextView tvDescription, RecyclerView recyclerView, TextView tvCancel, TextView tvEnable) {
        this.rootView = rootView;
        this.tvDescription = tvDescription;
        this.recyclerView = recyclerView;
        this.tvCancel = tvCancel;
        this.tvEnable = tvEnable;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RoomPermissionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Gives parent to the inflater only for layout params; addView runs when attachToParent is
     * true and then needs a non-null parent.
     */
    public static RoomPermissionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.room_permission, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Runs four lookups in order. For example, if tv_cancel is missing, tv_description and
     * recycler_view are found first, the exception names tv_cancel, and tv_enable is never looked
     * up.
     */
    public static RoomPermissionBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tv_description;
            TextView tvDescription = ViewLookup.findChildViewById(id, view);
            if (tvDescription == null) {
                break missingId;
            }
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.tv_cancel;
            TextView tvCancel = ViewLookup.findChildViewById(id, view);
            if (tvCancel == null) {
                break missingId;
            }
            id = R.id.tv_enable;
            TextView tvEnable = ViewLookup.findChildViewById(id, view);
            if (tvEnable == null) {
                break missingId;
            }
            return new RoomPermissionBinding((ConstraintLayout) view, tvDescription, recyclerView, tvCancel, tvEnable);
        }
        // getResourceName gives the package:type/name form of id, which makes the message
        // readable.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
