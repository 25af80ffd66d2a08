/*
 * Holds views a caller has already found. No inflate or bind is provided, so nothing here checks
 * that any of them is present.
 */
package widget;

import android.view.View;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class BannerTreasureBoxBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar avatar;
    public final LinearLayout llRoot;
    public final VImageView roomFaceView;
    public final VImageView boxIconView;
    /**
     * viewType is stored exactly as the caller passes it, and nothing in this class reads it.
     */
    public final int viewType;

    public BannerTreasureBoxBinding(ConstraintLayout rootView, VAvatar avatar, LinearLayout llRoot, VImageView roomFaceView, VImageView boxIconView, int viewType) {
        this.rootView = rootView;
        this.avatar = avatar;
        this.llRoot = llRoot;
        this.roomFaceView = roomFaceView;
        this.boxIconView = boxIconView;
        this.viewType = viewType;
    }

    @Override
    public ConstraintLayout getRoot() {
        // The root is the ConstraintLayout given to the constructor.
        return rootView;
    }

}
