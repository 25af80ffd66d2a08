/*
 * Gives typed access to the blessing_text card: inflate builds the tree and passes it to bind.
 * bind checks the root, then finds closed_layout, greeting_layout and tv_greetings in that order,
 * and returns a binding holding all three.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout blessing_text (the lucky-bag blessing card): the closed bag and the
 * greeting shown once the rain starts. bind fails with the id of the first missing view.
 */
public final class BlessingTextBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View closedLayout;
    public final View greetingLayout;
    public final TextView tvGreetings;

    public BlessingTextBinding(ConstraintLayout rootView, View closedLayout, View greetingLayout, TextView tvGreetings) {
        this.rootView = rootView;
        this.closedLayout = closedLayout;
        this.greetingLayout = greetingLayout;
        this.tvGreetings = tvGreetings;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static BlessingTextBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true requires a non-null parent, since addView is called on it after
     * inflating with attaching off.
     */
    public static BlessingTextBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.blessing_text, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static BlessingTextBinding bind(View view) {
        // A null root fails at once with the message rootView, before any lookup and before the
        // resource-name call, which needs the view.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        // Holds the id of the lookup in progress, which the throw below turns into a resource
        // name. For example, a missing greeting_layout is reported by its own name, even though
        // closed_layout was found first.
        int id;
        missingId: {
            id = R.id.closed_layout;
            View closedLayout = ViewLookup.findChildViewById(id, view);
            if (closedLayout == null) {
                break missingId;
            }
            id = R.id.greeting_layout;
            View greetingLayout = ViewLookup.findChildViewById(id, view);
            if (greetingLayout == null) {
                break missingId;
            }
            id = R.id.tv_greetings;
            TextView tvGreetings = ViewLookup.findChildViewById(id, view);
            if (tvGreetings == null) {
                break missingId;
            }
            return new BlessingTextBinding((ConstraintLayout) view, closedLayout, greetingLayout, tvGreetings);
        }
        throw new NullPointerException("Missing required view with ID: " + view.getResources().getResourceName(id));
    }
}
