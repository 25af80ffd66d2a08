package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VImageView;

import views.ViewLookup;

/**
 * Holds the views of the main screen: the root container, the frame the tabs or the login page are
 * put in, and the app icon and name shown over it until the first intent is handled.
 */
public final class MainActivityBinding implements ViewBinding {
    public final ConstraintLayout container;
    public final FrameLayout fragmentContainer;
    public final VImageView iconView;
    public final TextView textView;

    public MainActivityBinding(ConstraintLayout container, FrameLayout fragmentContainer, VImageView iconView, TextView textView) {
        this.container = container;
        this.fragmentContainer = fragmentContainer;
        this.iconView = iconView;
        this.textView = textView;
    }

    public static MainActivityBinding inflate(LayoutInflater inflater) {
        return bind(inflater.inflate(R.layout.main_activity, null, false));
    }

    public static MainActivityBinding bind(View view) {
        ConstraintLayout container = (ConstraintLayout) view;
        // id tracks the current lookup so the exception names the view that was missing.
        int id = R.id.main_fragment_container;
        FrameLayout fragmentContainer = (FrameLayout) ViewLookup.findChildViewById(id, view);
        if (fragmentContainer != null) {
            id = R.id.main_icon_view;
            VImageView iconView = (VImageView) ViewLookup.findChildViewById(id, view);
            if (iconView != null) {
                id = R.id.main_text_view;
                TextView textView = (TextView) ViewLookup.findChildViewById(id, view);
                if (textView != null) {
                    return new MainActivityBinding(container, fragmentContainer, iconView, textView);
                }
            }
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }

    @Override
    public ConstraintLayout getRoot() {
        return container;
    }
}
