/*
 * Records which of three card variants a ConstraintLayout root came from: the constructor picked
 * by argument count and types sets layoutVariant, and only the root is kept.
 */
package app.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VAvatar;
import com.telvilia.widget.widget.view.VImageView;

public final class SimpleCardBinding implements ViewBinding {
    /**
     * 0, 1 or 2 depending on the constructor; getRoot returns rootView for each.
     */
    public final int layoutVariant;

    public final ConstraintLayout rootView;

    /**
     * Variant 0: five child views, including a second text line.
     */
    public SimpleCardBinding(ConstraintLayout rootView, VAvatar cardDescription,
            ImageView cardCover, TextView cardTitle, TextView cardSubtitle, VImageView cardTag) {
        layoutVariant = 0;
        this.rootView = rootView;
    }

    /**
     * Marks variant 2 (avatar card without a second text line). The four child views are not kept.
     */
    public SimpleCardBinding(ConstraintLayout rootView, VAvatar cardDescription,
            ImageView cardCover, TextView cardTitle, VImageView cardTag) {
        layoutVariant = 2;
        this.rootView = rootView;
    }

    /**
     * Variant 1: a single image alongside the root.
     */
    public SimpleCardBinding(ConstraintLayout rootView, ImageView cardDescription) {
        layoutVariant = 1;
        this.rootView = rootView;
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
}
