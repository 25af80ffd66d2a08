package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.tabs.TabLayout;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Red-packet create page: amount, number and type tabs and the blessings input.
 */
public final class PayFromAccountBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TabLayout amountTab;
    public final TabLayout numberTab;
    public final TabLayout typeTab;
    public final EditText edtBlessings;

    public PayFromAccountBinding(ConstraintLayout rootView, TabLayout amountTab, TabLayout numberTab, TabLayout typeTab, EditText edtBlessings) {
        this.rootView = rootView;
        this.amountTab = amountTab;
        this.numberTab = numberTab;
        this.typeTab = typeTab;
        this.edtBlessings = edtBlessings;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PayFromAccountBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PayFromAccountBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.valno_to_create, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PayFromAccountBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.amount_tab;
            TabLayout amountTab = ViewLookup.findChildViewById(id, view);
            if (amountTab == null) {
                break missingId;
            }
            id = R.id.number_tab;
            TabLayout numberTab = ViewLookup.findChildViewById(id, view);
            if (numberTab == null) {
                break missingId;
            }
            id = R.id.type_tab;
            TabLayout typeTab = ViewLookup.findChildViewById(id, view);
            if (typeTab == null) {
                break missingId;
            }
            id = R.id.edt_blessings;
            EditText edtBlessings = ViewLookup.findChildViewById(id, view);
            if (edtBlessings == null) {
                break missingId;
            }
            return new PayFromAccountBinding((ConstraintLayout) view, amountTab, numberTab, typeTab, edtBlessings);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
