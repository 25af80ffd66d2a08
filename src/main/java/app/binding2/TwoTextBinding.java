package app.binding2;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

/**
 * Holds two text views under a LinearLayout root. layoutVariant comes from the caller, and every
 * case of getRoot() returns the same root.
 */
public final class TwoTextBinding implements ViewBinding {
    public final int layoutVariant;

    public final LinearLayout rootView;

    public final TextView firstText;

    public final TextView secondText;

    public TwoTextBinding(LinearLayout rootView, TextView firstText, TextView secondText, int layoutVariant) {
        this.layoutVariant = layoutVariant;
        this.rootView = rootView;
        this.firstText = firstText;
        this.secondText = secondText;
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
}
