package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * New user gift dialog: title, the three greeting tabs and the send button.
 */
public final class NewUserGiftBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final LinearLayout tab0Layout;
    public final LinearLayout tab1Layout;
    public final TextView tab2Text;
    public final TextView sendButton;

    public NewUserGiftBinding(ConstraintLayout rootView, TextView titleText, LinearLayout tab0Layout, LinearLayout tab1Layout, TextView tab2Text, TextView sendButton) {
        this.rootView = rootView;
        this.titleText = titleText;
        this.tab0Layout = tab0Layout;
        this.tab1Layout = tab1Layout;
        this.tab2Text = tab2Text;
        this.sendButton = sendButton;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static NewUserGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static NewUserGiftBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.new_user_gift, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static NewUserGiftBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.title_text;
            TextView titleText = ViewLookup.findChildViewById(id, view);
            if (titleText == null) {
                break missingId;
            }
            id = R.id.tab0_layout;
            LinearLayout tab0Layout = ViewLookup.findChildViewById(id, view);
            if (tab0Layout == null) {
                break missingId;
            }
            id = R.id.tab1_layout;
            LinearLayout tab1Layout = ViewLookup.findChildViewById(id, view);
            if (tab1Layout == null) {
                break missingId;
            }
            id = R.id.tab2_text;
            TextView tab2Text = ViewLookup.findChildViewById(id, view);
            if (tab2Text == null) {
                break missingId;
            }
            id = R.id.send_button;
            TextView sendButton = ViewLookup.findChildViewById(id, view);
            if (sendButton == null) {
                break missingId;
            }
            return new NewUserGiftBinding((ConstraintLayout) view, titleText, tab0Layout, tab1Layout, tab2Text, sendButton);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
