/*
 * Packs the views of one blacklist row into a ViewBinding. The constructor stores each reference
 * exactly as it is passed, with no lookup or null check, and getRoot returns the stored root.
 * Callers fill the binding once, then read its public final fields.
 */
package common;

import android.view.View;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;

/**
 * Holds the views of one blacklist record row; its adapter looks them up in its own layout.
 */
public final class ItemBlackRecordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatarUser;
    public final VAvatar avatarOp;
    public final TextView tvBlackDate;
    public final TextView tvBlackRemainTime;
    public final TextView tvBlackTime;
    public final TextView tvName;
    public final TextView tvNameOp;
    public final TextView tvShortIdOp;
    public final TextView tvShortIdUser;
    /**
     * Stored with the views but never read in this class; its value is whatever the caller passes.
     */
    public final int viewType;

    /**
     * Argument order must match the field order, because swapped VAvatar or TextView arguments
     * would still compile and bind the wrong views.
     */
    public ItemBlackRecordBinding(ConstraintLayout rootView, VAvatar avatarUser, VAvatar avatarOp, TextView tvBlackDate, TextView tvBlackRemainTime, TextView tvBlackTime, TextView tvName, TextView tvNameOp, TextView tvShortIdOp, TextView tvShortIdUser, int viewType) {
        this.rootView = rootView;
        this.avatarUser = avatarUser;
        this.avatarOp = avatarOp;
        this.tvBlackDate = tvBlackDate;
        this.tvBlackRemainTime = tvBlackRemainTime;
        this.tvBlackTime = tvBlackTime;
        this.tvName = tvName;
        this.tvNameOp = tvNameOp;
        this.tvShortIdOp = tvShortIdOp;
        this.tvShortIdUser = tvShortIdUser;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

}
