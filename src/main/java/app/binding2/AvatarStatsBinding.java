/*
 * Binds the avatar_stats layout: a ConstraintLayout root holding an avatar and four text views.
 * inflate creates the view tree and hands it to bind, which looks up each child by id in a fixed
 * order and either builds the binding with variant 0 or throws naming the first id it could not
 * find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;

public final class AvatarStatsBinding implements ViewBinding {
    /**
     * Only read by the switch in getRoot; bind always passes 0.
     */
    public final int layoutVariant;

    public final ConstraintLayout rootView;

    public final VAvatar avatarView;

    public final TextView firstText;

    public final TextView fourthText;

    public final TextView thirdText;

    public final TextView secondText;

    public AvatarStatsBinding(ConstraintLayout rootView, VAvatar avatarView, TextView firstText,
            TextView secondText, TextView thirdText, TextView fourthText, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.avatarView = avatarView;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
    }

    @Override
    public View getRoot() {
        switch (layoutVariant) {
            case 0:
                return rootView;
            default:
                return rootView;
        }
    }

    /**
     * Inflates without a parent, so the root's layout attributes get no container to produce
     * layout parameters from.
     */
    public static AvatarStatsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so parent only supplies layout parameters, then adds the
     * view itself when asked; attachToParent true needs a non-null parent.
     */
    public static AvatarStatsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.avatar_stats, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each lookup stores its id in id before searching, so a break out of the labeled block leaves
     * id set to the first missing view; a tree lacking second_text exits right after first_text
     * succeeds and the message names second_text.
     */
    public static AvatarStatsBinding bind(View view) {
        int id;
        missingId: {
            id = R.id.avatar_view;
            VAvatar avatarView = ViewLookup.findChildViewById(id, view);
            if (avatarView == null) {
                break missingId;
            }
            id = R.id.first_text;
            TextView firstText = ViewLookup.findChildViewById(id, view);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewLookup.findChildViewById(id, view);
            if (secondText == null) {
                break missingId;
            }
            id = R.id.third_text;
            TextView thirdText = ViewLookup.findChildViewById(id, view);
            if (thirdText == null) {
                break missingId;
            }
            id = R.id.fourth_text;
            TextView fourthText = ViewLookup.findChildViewById(id, view);
            if (fourthText == null) {
                break missingId;
            }
            // The cast assumes the bound view is the layout's ConstraintLayout root; any other
            // root type throws ClassCastException.
            return new AvatarStatsBinding((ConstraintLayout) view, avatarView, firstText, secondText, thirdText, fourthText, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
