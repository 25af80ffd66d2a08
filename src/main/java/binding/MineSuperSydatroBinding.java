/*
 * Inflates the mine_super_sydatro layout and binds four required children of its ConstraintLayout
 * root: a VImageView, a plain View and two TextViews. The inflate overloads end in bind, which
 * looks up iv_level_medal, badge_container, expire_text and level_text in that order and throws on
 * the first one absent, naming it by resource name.
 */
package binding;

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
 * The Mine screen's super aristocracy (super sydatro) card (included as super_sydatro).
 */
public final class MineSuperSydatroBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VImageView ivLevelMedal;
    /**
     * Typed as plain View, so any view class with id badge_container satisfies the lookup.
     */
    public final View badgeContainer;
    public final TextView expireText;
    public final TextView levelText;

    public MineSuperSydatroBinding(ConstraintLayout rootView, VImageView ivLevelMedal, View badgeContainer, TextView expireText, TextView levelText) {
        this.rootView = rootView;
        this.ivLevelMedal = ivLevelMedal;
        this.badgeContainer = badgeContainer;
        this.expireText = expireText;
        this.levelText = levelText;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MineSuperSydatroBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent; the view is inflated unattached so the
     * returned value is the layout root that bind casts.
     */
    public static MineSuperSydatroBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_super_sydatro, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MineSuperSydatroBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Breaking out skips the return and reaches the throw below with id still set to the
        // failed lookup; if expire_text and level_text were both absent, the message would name
        // expire_text only.
        missingId: {
            id = R.id.iv_level_medal;
            VImageView ivLevelMedal = ViewLookup.findChildViewById(id, view);
            if (ivLevelMedal == null) {
                break missingId;
            }
            id = R.id.badge_container;
            View badgeContainer = ViewLookup.findChildViewById(id, view);
            if (badgeContainer == null) {
                break missingId;
            }
            id = R.id.expire_text;
            TextView expireText = ViewLookup.findChildViewById(id, view);
            if (expireText == null) {
                break missingId;
            }
            id = R.id.level_text;
            TextView levelText = ViewLookup.findChildViewById(id, view);
            if (levelText == null) {
                break missingId;
            }
            // The cast to ConstraintLayout runs after all four lookups pass, so a different root
            // type throws ClassCastException instead of the missing-id message.
            return new MineSuperSydatroBinding((ConstraintLayout) view, ivLevelMedal, badgeContainer, expireText, levelText);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
