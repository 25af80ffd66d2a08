/*
 * Binds the new-user reception layout into a holder with a recycler list, a banner image and an
 * end-time text; inflate builds the tree and bind resolves those three children in order,
 * constructing the binding only when all are found.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout new_user_reception; bind fails with the id of the first missing view.
 */
public final class NewUserReceptionBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageView ivBanner;
    public final TextView tvEndTime;

    /**
     * Stores references without checks; bind is the path that ensures each is non-null.
     */
    public NewUserReceptionBinding(ConstraintLayout rootView, RecyclerView recyclerView, ImageView ivBanner, TextView tvEndTime) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.ivBanner = ivBanner;
        this.tvEndTime = tvEndTime;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Inflates with no parent, so the root gets no container layout params.
     */
    public static NewUserReceptionBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The view is attached manually and only for attachToParent true, which requires parent to be
     * non-null.
     */
    public static NewUserReceptionBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.new_user_reception, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NewUserReceptionBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A null lookup breaks out of the block; the return inside it is the only successful exit,
        // so the code after the block handles failure.
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.iv_banner;
            ImageView ivBanner = ViewLookup.findChildViewById(id, view);
            if (ivBanner == null) {
                break missingId;
            }
            id = R.id.tv_end_time;
            TextView tvEndTime = ViewLookup.findChildViewById(id, view);
            if (tvEndTime == null) {
                break missingId;
            }
            return new NewUserReceptionBinding((ConstraintLayout) view, recyclerView, ivBanner, tvEndTime);
        }
        // Example: with recycler_view and iv_banner present but tv_end_time absent, id holds
        // R.id.tv_end_time and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
