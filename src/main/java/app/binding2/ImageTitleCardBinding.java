/*
 * Holds the views of an image-and-title card: a root ConstraintLayout, one VImageView and two
 * TextViews, all handed in by the caller through either constructor. getRoot returns that root
 * whatever value kind holds.
 */
package app.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;

public final class ImageTitleCardBinding implements ViewBinding {

    public final int kind;
    public final ConstraintLayout rootLayout;
    public final VImageView imageView;
    public final TextView titleText;
    public final TextView subtitleText;

    public ImageTitleCardBinding(ConstraintLayout rootLayout, VImageView imageView, TextView titleText, TextView subtitleText, int kind) {
        this.kind = kind;
        this.rootLayout = rootLayout;
        this.imageView = imageView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    /**
     * Same fields in a different argument order, with the texts before the image. kind is fixed at
     * 0 here.
     */
    public ImageTitleCardBinding(ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, VImageView imageView) {
        this.kind = 0;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        return switch (kind) {
            case 0 -> rootLayout;
            case 1 -> rootLayout;
            default -> rootLayout;
        };
    }
}
