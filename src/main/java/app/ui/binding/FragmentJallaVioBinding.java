/*
 * Binds the fragment_jalla_vio layout, a ConstraintLayout root holding three image views, to final
 * fields. inflate creates the tree, and bind looks the three images up by id. bind returns the
 * binding only when all three are present, and otherwise throws a NullPointerException carrying
 * the resource name of the first absent one.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Rock-paper-scissors page: the three choices.
 */
public final class FragmentJallaVioBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivScissors;
    public final ImageView ivRock;
    public final ImageView ivPaper;

    public FragmentJallaVioBinding(ConstraintLayout rootView, ImageView ivScissors, ImageView ivRock, ImageView ivPaper) {
        this.rootView = rootView;
        this.ivScissors = ivScissors;
        this.ivRock = ivRock;
        this.ivPaper = ivPaper;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FragmentJallaVioBinding inflate(LayoutInflater inflater) {
        // Same as the three-argument form with no parent. The returned root is not attached
        // anywhere, and the caller must add it.
        return inflate(inflater, null, false);
    }

    public static FragmentJallaVioBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_jalla_vio, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FragmentJallaVioBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // Lookups run scissors, rock, paper, and that order decides which id is reported when
            // more than one is absent.
            id = R.id.iv_scissors;
            ImageView ivScissors = ViewLookup.findChildViewById(id, view);
            if (ivScissors == null) {
                break missingId;
            }
            id = R.id.iv_rock;
            ImageView ivRock = ViewLookup.findChildViewById(id, view);
            if (ivRock == null) {
                break missingId;
            }
            id = R.id.iv_paper;
            ImageView ivPaper = ViewLookup.findChildViewById(id, view);
            if (ivPaper == null) {
                break missingId;
            }
            return new FragmentJallaVioBinding((ConstraintLayout) view, ivScissors, ivRock, ivPaper);
        }
        // getResourceName turns the numeric id into its full package:type/entry name for the
        // message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
