/*
 * Binds the new_user_gift layout's fourteen required children under a ConstraintLayout root. bind
 * looks them all up in a fixed order and throws a NullPointerException naming the first id it
 * cannot find. The root and five of the children go through the constructor into final fields. The
 * three tab shadows and six gift views are public mutable fields that bind fills in only after
 * construction, so a binding made through the constructor alone leaves those nine null.
 */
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
import com.telvilia.widget.widget.ShadowLayout;
import com.telvilia.widget.widget.view.VImageView;

/**
 * New user gift dialog: title, the three greeting tabs and the send button.
 */
public final class NewUserGiftBinding implements ViewBinding {
    /** The glow around each greeting tab while it is selected. */
    public ShadowLayout tab0Shadow;
    public ShadowLayout tab1Shadow;
    public ShadowLayout tab2Shadow;
    /** The two quick gifts: coin-priced (first) and the other currency (second). */
    public VImageView firstGiftIcon;
    public TextView firstGiftName;
    public TextView firstGiftPrice;
    public VImageView secondGiftIcon;
    public TextView secondGiftName;
    public TextView secondGiftPrice;
    /**
     * Final fields are set by the constructor, unlike the nine mutable fields above, which it
     * leaves null.
     */
    public final ConstraintLayout rootView;
    public final TextView titleText;
    public final LinearLayout tab0Layout;
    public final LinearLayout tab1Layout;
    public final TextView tab2Text;
    public final TextView sendButton;

    /**
     * Callers who use this constructor directly must set the shadow and gift fields themselves, as
     * bind does after calling it.
     */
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

    /**
     * Same as inflate(inflater, null, false): the root is neither attached nor given layout params
     * from a parent.
     */
    public static NewUserGiftBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * With attachToRoot false the layout root is returned for bind; when attachToParent is true
     * the root is added afterwards, so parent must then be non-null.
     */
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
        // The five constructor views are checked before the shadows and gift views; if send_button
        // and tab0_shadow were both absent, id would be left at R.id.send_button and only that
        // view would be reported.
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
            id = R.id.tab0_shadow;
            ShadowLayout tab0Shadow = ViewLookup.findChildViewById(id, view);
            if (tab0Shadow == null) {
                break missingId;
            }
            id = R.id.tab1_shadow;
            ShadowLayout tab1Shadow = ViewLookup.findChildViewById(id, view);
            if (tab1Shadow == null) {
                break missingId;
            }
            id = R.id.tab2_shadow;
            ShadowLayout tab2Shadow = ViewLookup.findChildViewById(id, view);
            if (tab2Shadow == null) {
                break missingId;
            }
            // First-gift views come before second-gift views, so a missing second_gift_name is
            // reported only when every earlier lookup has succeeded.
            id = R.id.first_gift_icon;
            VImageView firstGiftIcon = ViewLookup.findChildViewById(id, view);
            if (firstGiftIcon == null) {
                break missingId;
            }
            id = R.id.first_gift_name;
            TextView firstGiftName = ViewLookup.findChildViewById(id, view);
            if (firstGiftName == null) {
                break missingId;
            }
            id = R.id.first_gift_price;
            TextView firstGiftPrice = ViewLookup.findChildViewById(id, view);
            if (firstGiftPrice == null) {
                break missingId;
            }
            id = R.id.second_gift_icon;
            VImageView secondGiftIcon = ViewLookup.findChildViewById(id, view);
            if (secondGiftIcon == null) {
                break missingId;
            }
            id = R.id.second_gift_name;
            TextView secondGiftName = ViewLookup.findChildViewById(id, view);
            if (secondGiftName == null) {
                break missingId;
            }
            id = R.id.second_gift_price;
            TextView secondGiftPrice = ViewLookup.findChildViewById(id, view);
            if (secondGiftPrice == null) {
                break missingId;
            }
            // All fourteen lookups succeeded; the cast throws ClassCastException if the root is
            // not a ConstraintLayout, and the binding is returned only after the nine assignments
            // below.
            NewUserGiftBinding binding = new NewUserGiftBinding((ConstraintLayout) view, titleText, tab0Layout, tab1Layout, tab2Text, sendButton);
            binding.tab0Shadow = tab0Shadow;
            binding.tab1Shadow = tab1Shadow;
            binding.tab2Shadow = tab2Shadow;
            binding.firstGiftIcon = firstGiftIcon;
            binding.firstGiftName = firstGiftName;
            binding.firstGiftPrice = firstGiftPrice;
            binding.secondGiftIcon = secondGiftIcon;
            binding.secondGiftName = secondGiftName;
            binding.secondGiftPrice = secondGiftPrice;
            return binding;
        }
        // getResourceName gives a name of the form package:id/tab1_shadow for the message, and
        // throws Resources.NotFoundException for an id the resources do not hold.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
