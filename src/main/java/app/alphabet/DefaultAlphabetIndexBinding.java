/*
 * Wraps the inflated default_alphabet_index layout, whose root is a single TextView, so callers
 * get the letter view as a typed field. Both inflate overloads create the view and hand it to
 * bind. Bind checks the view for null and casts it.
 */
package app.alphabet;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

/**
 * Binds layout default_alphabet_index, one letter of the alphabet index: the root is the letter's
 * text view.
 */
public final class DefaultAlphabetIndexBinding implements ViewBinding {
    public final TextView rootView;

    public DefaultAlphabetIndexBinding(TextView rootView) {
        this.rootView = rootView;
    }

    @Override
    public TextView getRoot() {
        return rootView;
    }

    public static DefaultAlphabetIndexBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static DefaultAlphabetIndexBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The view is always inflated without attaching and is added by hand only when
        // attachToParent is set. In that case parent must not be null.
        View view = inflater.inflate(R.layout.default_alphabet_index, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static DefaultAlphabetIndexBinding bind(View view) {
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // The root itself is the letter view. A layout whose root is not a TextView throws a
        // ClassCastException here.
        return new DefaultAlphabetIndexBinding((TextView) view);
    }
}
