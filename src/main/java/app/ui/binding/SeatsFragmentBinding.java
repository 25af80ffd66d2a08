/*
 * Gives typed access to the seat grid and the two view stubs of the seats_fragment layout, built
 * either by inflating that layout or by binding a root that is already inflated. Both inflate
 * overloads end in bind, which looks up each required child in a fixed order and throws on the
 * first one it cannot find, so a binding returned by inflate or bind has no null field.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.FrameLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Seats area of a room: the seat grid and the stubs for its mask and the calculator team bar.
 */
public final class SeatsFragmentBinding implements ViewBinding {
    /**
     * Root of the layout; bind casts the view it receives to FrameLayout, so it must be given this
     * layout's root and no other view.
     */
    public final FrameLayout rootView;
    public final RecyclerView gvSeatGrid;
    /**
     * Kept as stubs: inflating one through ViewStub.inflate returns the new view, and this field
     * does not change to it.
     */
    public final ViewStub mask;
    public final ViewStub vsContainerCalculatorTeamBar;

    public SeatsFragmentBinding(FrameLayout rootView, RecyclerView gvSeatGrid, ViewStub mask, ViewStub vsContainerCalculatorTeamBar) {
        this.rootView = rootView;
        this.gvSeatGrid = gvSeatGrid;
        this.mask = mask;
        this.vsContainerCalculatorTeamBar = vsContainerCalculatorTeamBar;
    }

    @Override
    public FrameLayout getRoot() {
        return rootView;
    }

    /**
     * Passes a null parent, so the layout's root layout_ attributes have no parent to build params
     * from and the view comes back unattached.
     */
    public static SeatsFragmentBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates without attaching, so the parent supplies only layout params, then adds the view
     * itself when asked; attachToParent true with a null parent fails at addView.
     */
    public static SeatsFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.seats_fragment, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static SeatsFragmentBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.rcv_seats;
            RecyclerView gvSeatGrid = ViewLookup.findChildViewById(id, view);
            if (gvSeatGrid == null) {
                break missingId;
            }
            id = R.id.mask;
            ViewStub mask = ViewLookup.findChildViewById(id, view);
            if (mask == null) {
                break missingId;
            }
            id = R.id.vs_container_calculator_team_bar;
            ViewStub vsContainerCalculatorTeamBar = ViewLookup.findChildViewById(id, view);
            if (vsContainerCalculatorTeamBar == null) {
                break missingId;
            }
            return new SeatsFragmentBinding((FrameLayout) view, gvSeatGrid, mask, vsContainerCalculatorTeamBar);
        }
        // Reached only through a break, so id is the first lookup that came back null;
        // getResourceName turns it into the package-qualified id/entry name used in the message.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
