/*
 * Wraps an inflated family_item row so callers reach its views through typed final fields. inflate
 * builds the row from the layout and passes it to bind, which looks up five children by id in
 * order and throws naming the first one absent. The level container is bound only as an opaque
 * view wrapped in its own ViewBinding, and the root is exposed twice, as rootView and rootLayout.
 */
package app.media.effect;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;
import views.ViewLookup;

/**
 * One family row: icon, name, member count, level badge container and the leader tag.
 */
public final class FamilyItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ConstraintLayout rootLayout;
    public final VImageView ivFamilyIcon;
    public final TextView tvFamilyName;
    public final TextView tvMemberCount;
    public final ViewBinding containerFamilyLevel;
    public final TextView ivLeader;

    public FamilyItemBinding(ConstraintLayout rootView, VImageView ivFamilyIcon, TextView tvFamilyName, TextView tvMemberCount, ViewBinding containerFamilyLevel, TextView ivLeader) {
        this.rootView = rootView;
        // rootLayout is the same object as rootView; no separate lookup is done for it, so both
        // change together.
        this.rootLayout = rootView;
        this.ivFamilyIcon = ivFamilyIcon;
        this.tvFamilyName = tvFamilyName;
        this.tvMemberCount = tvMemberCount;
        this.containerFamilyLevel = containerFamilyLevel;
        this.ivLeader = ivLeader;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static FamilyItemBinding inflate(LayoutInflater inflater) {
        // Inflates detached: a null parent with attachToParent false means addView is never called
        // and the caller adds the row wherever it belongs.
        return inflate(inflater, null, false);
    }

    public static FamilyItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToParent is applied by hand after inflation, so bind always receives the row
        // itself; a true flag needs a non-null parent.
        View view = inflater.inflate(R.layout.family_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static FamilyItemBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A failed lookup breaks out of this labeled block to the throw; a full match returns from
        // inside it.
        missingId: {
            id = R.id.iv_family_icon;
            VImageView ivFamilyIcon = ViewLookup.findChildViewById(id, view);
            if (ivFamilyIcon == null) {
                break missingId;
            }
            id = R.id.tv_family_name;
            TextView tvFamilyName = ViewLookup.findChildViewById(id, view);
            if (tvFamilyName == null) {
                break missingId;
            }
            id = R.id.tv_member_count;
            TextView tvMemberCount = ViewLookup.findChildViewById(id, view);
            if (tvMemberCount == null) {
                break missingId;
            }
            id = R.id.container_family_level;
            // container_family_level is looked up as a plain View, so any view class in the layout
            // satisfies it.
            View containerFamilyLevelView = ViewLookup.findChildViewById(id, view);
            if (containerFamilyLevelView == null) {
                break missingId;
            }
            // A lambda implements ViewBinding's single method getRoot, giving callers a binding
            // whose root is the found container; none of that container's own children are looked
            // up.
            ViewBinding containerFamilyLevel = () -> containerFamilyLevelView;
            id = R.id.iv_leader;
            TextView ivLeader = ViewLookup.findChildViewById(id, view);
            if (ivLeader == null) {
                break missingId;
            }
            // The root cast requires the layout's top element to be a ConstraintLayout.
            return new FamilyItemBinding((ConstraintLayout) view, ivFamilyIcon, tvFamilyName, tvMemberCount, containerFamilyLevel, ivLeader);
        }
        // Reached only after a break, when id still holds the lookup that returned null.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
