/*
 * Inflates the mine_entries layout, whose root is a LinearLayout, and binds four LinearLayout
 * children to d, e, f and g from the ids mine_entry_d through mine_entry_g. The inflate overloads
 * lead to bind, which looks the ids up in that order and either returns a binding holding all four
 * or throws for the first one not found.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * The Mine screen's row of entries (included as include_entries); its four entries keep the short names the screen reads them by.
 */
public final class MineEntriesBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout d;
    public final LinearLayout e;
    public final LinearLayout f;
    public final LinearLayout g;

    public MineEntriesBinding(LinearLayout rootView, LinearLayout d, LinearLayout e, LinearLayout f, LinearLayout g) {
        this.rootView = rootView;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static MineEntriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static MineEntriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching so the returned view is the layout root that bind needs;
        // attachToParent true requires a non-null parent, because parent.addView is then called.
        View view = inflater.inflate(R.layout.mine_entries, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MineEntriesBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.mine_entry_d;
            LinearLayout d = ViewLookup.findChildViewById(id, view);
            if (d == null) {
                break missingId;
            }
            id = R.id.mine_entry_e;
            LinearLayout e = ViewLookup.findChildViewById(id, view);
            if (e == null) {
                break missingId;
            }
            id = R.id.mine_entry_f;
            LinearLayout f = ViewLookup.findChildViewById(id, view);
            if (f == null) {
                break missingId;
            }
            id = R.id.mine_entry_g;
            LinearLayout g = ViewLookup.findChildViewById(id, view);
            if (g == null) {
                break missingId;
            }
            // The cast requires the inflated or passed-in root to be a LinearLayout; any other
            // root type throws ClassCastException here, after all four lookups have succeeded.
            return new MineEntriesBinding((LinearLayout) view, d, e, f, g);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
