/*
 * Holds the views of one visitor row: a ConstraintLayout root, an inner container, an avatar and
 * eleven plain-typed views for icons, texts and medals. With no inflate or bind, its builder must
 * supply every view.
 */
package databinding;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class VisitorItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    /**
     * A second ConstraintLayout, separate from rootView, so the row's content can be addressed
     * apart from its outer root.
     */
    public final ConstraintLayout layoutContainer;
    public final View divider;
    public final VAvatar avatar;
    public final View coinIcon;
    public final View expIcon;
    public final View sexIcon;
    public final View medalLayout;
    public final View dateText;
    public final View fansText;
    public final View nameText;
    public final View timeText;
    public final View medalView;
    public final View svipMedalView;

    /**
     * All fourteen references are stored as given, with no null checks. Callers must pass them in
     * this exact positional order, because most share the View type and the compiler cannot catch
     * a swap.
     */
    public VisitorItemBinding(ConstraintLayout rootView, ConstraintLayout layoutContainer, View divider, VAvatar avatar, View coinIcon, View expIcon, View sexIcon, View medalLayout, View dateText, View fansText, View nameText, View timeText, View medalView, View svipMedalView) {
        this.rootView = rootView;
        this.layoutContainer = layoutContainer;
        this.divider = divider;
        this.avatar = avatar;
        this.coinIcon = coinIcon;
        this.expIcon = expIcon;
        this.sexIcon = sexIcon;
        this.medalLayout = medalLayout;
        this.dateText = dateText;
        this.fansText = fansText;
        this.nameText = nameText;
        this.timeText = timeText;
        this.medalView = medalView;
        this.svipMedalView = svipMedalView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
