package app.ui.component;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.viewbinding.ViewBinding;

import com.telvilia.selmeria.R;
import com.telvilia.selmeria.module.common.SvgaImageViewRes;

import views.ViewLookup;

/**
 * Binds the views of layout layout_rain_item (one falling lucky bag of the bag rain): the bag
 * image and the burst animation played when it is tapped; bind fails with the id of the first
 * missing view.
 */
public final class FadeInComponent implements ViewBinding {
    public final FrameLayout rootView;
    /** The bag image, hidden once the bag is tapped. */
    public final ImageView secondary;
    /** The burst animation played over the tapped bag. */
    public final SvgaImageViewRes tertiary;

    public FadeInComponent(FrameLayout rootView, ImageView secondary, SvgaImageViewRes tertiary) {
        this.rootView = rootView;
        this.secondary = secondary;
        this.tertiary = tertiary;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    public static FadeInComponent bind(View view) {
        int id;
        missingId: {
            id = R.id.iv_rain_bag;
            ImageView secondary = ViewLookup.findChildViewById(id, view);
            if (secondary == null) {
                break missingId;
            }
            id = R.id.svga_rain_burst;
            SvgaImageViewRes tertiary = ViewLookup.findChildViewById(id, view);
            if (tertiary == null) {
                break missingId;
            }
            return new FadeInComponent((FrameLayout) view, secondary, tertiary);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
