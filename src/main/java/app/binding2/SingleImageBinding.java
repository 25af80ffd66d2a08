/*
 * Binds the single_image layout, a ConstraintLayout root with one VImageView. inflate creates the
 * view detached and passes it to bind, which looks the image up by a literal id and builds a
 * binding marked variant 2, or throws naming that id when it is absent.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import com.telvilia.vgo.R;

import android.view.View;
import views.ViewLookup;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.widget.widget.view.VImageView;


public final class SingleImageBinding implements ViewBinding {
    /**
     * Passed in by the caller; bind always uses 2, and getRoot returns rootView whatever it is.
     */
    public final int layoutVariant;

    public final ConstraintLayout rootView;

    public final VImageView imageView;

    public SingleImageBinding(ConstraintLayout rootView, VImageView imageView, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.imageView = imageView;
    }

    @Override
    public View getRoot() {
        switch (layoutVariant) {
            case 0:
                return rootView;
            case 1:
                return rootView;
            default:
                return rootView;
        }
    }

    public static SingleImageBinding bind(View rootView) {
        int id;
        // id is set before the lookup so the exception message below can name it.
        id = 2131365485;
        VImageView imageView = (VImageView) ViewLookup.findChildViewById(2131365485, rootView);
        if (imageView != null) {
            // The root cast throws ClassCastException if the bound view is not a ConstraintLayout.
            return new SingleImageBinding((ConstraintLayout) rootView, imageView, 2);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    public static SingleImageBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SingleImageBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.single_image, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }
}
