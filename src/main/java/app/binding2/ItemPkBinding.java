/*
 * Holds the root and fourteen child views of item_pk. These are the avatar, name and id texts for
 * user A and user B, a left-time text, the ll_user_b and ll_pk layouts, a pk avatar, and a score
 * progress bar with its container and the A and B score texts. inflate builds the layout and
 * passes it to bind. bind resolves every child in order and builds the binding only when all
 * fourteen exist, so its fields are never null.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;

import views.ViewLookup;

/**
 * Binds the views of layout item_pk; bind fails with the id of the first missing view.
 */
public final class ItemPkBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * Each user A field has a user B twin of the same view type, and bind looks each pair up back
     * to back, A first.
     */
    public final VAvatar ivAvatarUserA;
    public final VAvatar ivAvatarUserB;
    public final TextView tvNameUserA;
    public final TextView tvNameUserB;
    public final TextView tvIdUserA;
    public final TextView tvIdUserB;
    public final TextView tvLeftTime;
    public final LinearLayout llUserB;
    public final LinearLayout llPk;
    /**
     * A third avatar, separate from the two user avatars and looked up after the ll_pk layout.
     */
    public final VAvatar ivAvatarPk;
    /**
     * The progress bar and its container are separate fields, and both must be present for bind to
     * succeed.
     */
    public final LinearLayout containerPkScoreProgressBar;
    public final ProgressBar progressBarPkScore;
    public final TextView tvScoreA;
    public final TextView tvScoreB;

    /**
     * Stores the fifteen views as given with no null checks; the A and B arguments alternate in
     * the same order as the fields.
     */
    public ItemPkBinding(ConstraintLayout rootView, VAvatar ivAvatarUserA, VAvatar ivAvatarUserB, TextView tvNameUserA, TextView tvNameUserB, TextView tvIdUserA, TextView tvIdUserB, TextView tvLeftTime, LinearLayout llUserB, LinearLayout llPk, VAvatar ivAvatarPk, LinearLayout containerPkScoreProgressBar, ProgressBar progressBarPkScore, TextView tvScoreA, TextView tvScoreB) {
        this.rootView = rootView;
        this.ivAvatarUserA = ivAvatarUserA;
        this.ivAvatarUserB = ivAvatarUserB;
        this.tvNameUserA = tvNameUserA;
        this.tvNameUserB = tvNameUserB;
        this.tvIdUserA = tvIdUserA;
        this.tvIdUserB = tvIdUserB;
        this.tvLeftTime = tvLeftTime;
        this.llUserB = llUserB;
        this.llPk = llPk;
        this.ivAvatarPk = ivAvatarPk;
        this.containerPkScoreProgressBar = containerPkScoreProgressBar;
        this.progressBarPkScore = progressBarPkScore;
        this.tvScoreA = tvScoreA;
        this.tvScoreB = tvScoreB;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    /**
     * Uses a null parent, so the root's layout_ attributes are not applied until the view is added
     * to a parent.
     */
    public static ItemPkBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * parent only supplies layout params to LayoutInflater, since attachToRoot is always false.
     * The view is attached afterwards by addView when attachToParent is true, and that needs a
     * non-null parent.
     */
    public static ItemPkBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.item_pk, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Lookups follow field order, and the first null ends the chain. For example, if only
     * tv_score_b is absent, all thirteen earlier lookups succeed, id ends at R.id.tv_score_b, and
     * bind still throws instead of returning a partly filled binding.
     */
    public static ItemPkBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.iv_avatar_user_a;
            VAvatar ivAvatarUserA = ViewLookup.findChildViewById(id, view);
            if (ivAvatarUserA == null) {
                break missingId;
            }
            id = R.id.iv_avatar_user_b;
            VAvatar ivAvatarUserB = ViewLookup.findChildViewById(id, view);
            if (ivAvatarUserB == null) {
                break missingId;
            }
            id = R.id.tv_name_user_a;
            TextView tvNameUserA = ViewLookup.findChildViewById(id, view);
            if (tvNameUserA == null) {
                break missingId;
            }
            id = R.id.tv_name_user_b;
            TextView tvNameUserB = ViewLookup.findChildViewById(id, view);
            if (tvNameUserB == null) {
                break missingId;
            }
            id = R.id.tv_id_user_a;
            TextView tvIdUserA = ViewLookup.findChildViewById(id, view);
            if (tvIdUserA == null) {
                break missingId;
            }
            id = R.id.tv_id_user_b;
            TextView tvIdUserB = ViewLookup.findChildViewById(id, view);
            if (tvIdUserB == null) {
                break missingId;
            }
            id = R.id.tv_left_time;
            TextView tvLeftTime = ViewLookup.findChildViewById(id, view);
            if (tvLeftTime == null) {
                break missingId;
            }
            id = R.id.ll_user_b;
            LinearLayout llUserB = ViewLookup.findChildViewById(id, view);
            if (llUserB == null) {
                break missingId;
            }
            id = R.id.ll_pk;
            LinearLayout llPk = ViewLookup.findChildViewById(id, view);
            if (llPk == null) {
                break missingId;
            }
            id = R.id.iv_avatar_pk;
            VAvatar ivAvatarPk = ViewLookup.findChildViewById(id, view);
            if (ivAvatarPk == null) {
                break missingId;
            }
            id = R.id.container_pk_score_progress_bar;
            LinearLayout containerPkScoreProgressBar = ViewLookup.findChildViewById(id, view);
            if (containerPkScoreProgressBar == null) {
                break missingId;
            }
            id = R.id.progress_bar_pk_score;
            ProgressBar progressBarPkScore = ViewLookup.findChildViewById(id, view);
            if (progressBarPkScore == null) {
                break missingId;
            }
            id = R.id.tv_score_a;
            TextView tvScoreA = ViewLookup.findChildViewById(id, view);
            if (tvScoreA == null) {
                break missingId;
            }
            id = R.id.tv_score_b;
            TextView tvScoreB = ViewLookup.findChildViewById(id, view);
            if (tvScoreB == null) {
                break missingId;
            }
            // Reached only when all fourteen lookups returned views. The root cast to
            // ConstraintLayout throws ClassCastException if the layout's root has another type.
            return new ItemPkBinding((ConstraintLayout) view, ivAvatarUserA, ivAvatarUserB, tvNameUserA, tvNameUserB, tvIdUserA, tvIdUserB, tvLeftTime, llUserB, llPk, ivAvatarPk, containerPkScoreProgressBar, progressBarPkScore, tvScoreA, tvScoreB);
        }
        // Resolves the id of the failed lookup to its full package:id/entry name for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
