/*
 * Binds the follow_moment tree: a recommend-follow text, two FrameLayout containers, a progress
 * bar with its text and a plain view named container. The inflate overloads build the tree and
 * call bind. Bind confirms the six children in order and constructs the object only when every one
 * is present.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout follow_moment for its screen; bind fails with the id of the first missing view.
 */
public final class FollowMomentBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvRecommendFollow;
    public final FrameLayout recommendMomentFragContainer;
    public final FrameLayout momentContainer;
    public final ProgressBar progressBar;
    public final TextView progressText;
    public final View container;

    /**
     * Stores references without validation. A binding built here directly has only the null-safety
     * its caller provides.
     */
    public FollowMomentBinding(ConstraintLayout rootView, TextView tvRecommendFollow, FrameLayout recommendMomentFragContainer, FrameLayout momentContainer, ProgressBar progressBar, TextView progressText, View container) {
        this.rootView = rootView;
        this.tvRecommendFollow = tvRecommendFollow;
        this.recommendMomentFragContainer = recommendMomentFragContainer;
        this.momentContainer = momentContainer;
        this.progressBar = progressBar;
        this.progressText = progressText;
        this.container = container;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FollowMomentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static FollowMomentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The inflater gets the parent for layout params but never attaches. Attaching is done by
        // addView only when attachToParent is true, which then requires a non-null parent.
        View view = inflater.inflate(R.layout.follow_moment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FollowMomentBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.tv_recommend_follow;
            TextView tvRecommendFollow = ViewLookup.findChildViewById(id, view);
            if (tvRecommendFollow == null) {
                break missingId;
            }
            // Both containers are FrameLayouts and both are required. A layout that drops either
            // one fails here or at the next lookup.
            id = R.id.recommend_moment_frag_container;
            FrameLayout recommendMomentFragContainer = ViewLookup.findChildViewById(id, view);
            if (recommendMomentFragContainer == null) {
                break missingId;
            }
            id = R.id.moment_container;
            FrameLayout momentContainer = ViewLookup.findChildViewById(id, view);
            if (momentContainer == null) {
                break missingId;
            }
            // The bar and its text are separate views, each checked on its own. When both are
            // missing, the message names progress_bar.
            id = R.id.progress_bar;
            ProgressBar progressBar = ViewLookup.findChildViewById(id, view);
            if (progressBar == null) {
                break missingId;
            }
            id = R.id.progress_text;
            TextView progressText = ViewLookup.findChildViewById(id, view);
            if (progressText == null) {
                break missingId;
            }
            // The field and the id are both named container, but it is typed as a plain View, so
            // code that needs it as a ViewGroup must cast it.
            id = R.id.container;
            View container = ViewLookup.findChildViewById(id, view);
            if (container == null) {
                break missingId;
            }
            // The root is the passed view cast to ConstraintLayout, so bind must receive the root
            // and not a child.
            return new FollowMomentBinding((ConstraintLayout) view, tvRecommendFollow, recommendMomentFragContainer, momentContainer, progressBar, progressText, container);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
