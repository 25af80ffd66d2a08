/*
 * Gives typed access to the password layout's root and its password field. inflate builds the
 * layout and hands the new view to bind, which finds the field by id and wraps both views, or
 * throws when the field is absent.
 */
package login;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout password; bind fails with the id of the first missing view.
 */
public final class PasswordBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final EditText passwordInput;

    public PasswordBinding(ConstraintLayout rootView, EditText passwordInput) {
        this.rootView = rootView;
        this.passwordInput = passwordInput;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PasswordBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PasswordBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating without attaching, then adding the view by hand, keeps the layout root as the
        // view passed to bind; attachToParent true with a null parent throws here.
        View view = inflater.inflate(R.layout.password, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PasswordBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.password_input;
            EditText passwordInput = ViewLookup.findChildViewById(id, view);
            if (passwordInput == null) {
                // Leaving the block skips the return and falls through to the exception, with id
                // still naming the field that was not found.
                break missingId;
            }
            return new PasswordBinding((ConstraintLayout) view, passwordInput);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
