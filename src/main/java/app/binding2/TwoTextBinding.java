/*
 * Binds the two_text layout, a LinearLayout root with two text views. inflate creates the view
 * detached and calls bind, which finds first_text and then second_text and returns a variant-0
 * binding, or throws naming the first id that was not found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import views.ViewLookup;
import com.telvilia.vgo.R;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TwoTextBinding implements ViewBinding {
    /**
     * Set by the caller; bind passes 0, and getRoot returns rootView for 0, 1 and any other value.
     */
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

    public static TwoTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TwoTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false returns the layout root rather than parent, which bind
        // needs for its LinearLayout cast.
        View view = inflater.inflate(R.layout.two_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TwoTextBinding bind(View view) {
        int id;
        // Both lookups must succeed to reach the return; a missing first_text skips the second
        // lookup entirely and the message names first_text.
        missingId: {
            id = R.id.first_text;
            TextView firstText = ViewLookup.findChildViewById(id, view);
            if (firstText == null) {
                break missingId;
            }
            id = R.id.second_text;
            TextView secondText = ViewLookup.findChildViewById(id, view);
            if (secondText == null) {
                break missingId;
            }
            return new TwoTextBinding((LinearLayout) view, firstText, secondText, 0);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
