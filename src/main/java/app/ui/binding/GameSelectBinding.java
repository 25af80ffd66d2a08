/*
 * Binds layout game_select. inflate inflates the layout detached, optionally adds it to the parent
 * and passes the root to bind. bind looks up the two sections and their RecyclerViews in order and
 * throws on the first missing one. The binding only holds the views; adapters and layout managers
 * for the lists are set elsewhere.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Game selection page: the web game and multi-user game sections with their lists.
 */
public final class GameSelectBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final LinearLayout layoutWeb;
    public final RecyclerView rvGamesWeb;
    public final LinearLayout layoutMulti;
    public final RecyclerView rvGamesMulti;

    public GameSelectBinding(LinearLayout rootView, LinearLayout layoutWeb, RecyclerView rvGamesWeb, LinearLayout layoutMulti, RecyclerView rvGamesMulti) {
        this.rootView = rootView;
        this.layoutWeb = layoutWeb;
        this.rvGamesWeb = rvGamesWeb;
        this.layoutMulti = layoutMulti;
        this.rvGamesMulti = rvGamesMulti;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * With a null parent, nothing is attached and the root's XML layout_ attributes produce no
     * LayoutParams.
     */
    public static GameSelectBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static GameSelectBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // attachToRoot false returns the inflated root rather than parent.
        View view = inflater.inflate(R.layout.game_select, parent, false);
        if (attachToParent) {
            // parent must be non-null on this path, or this throws NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Each section container is looked up just before its list, so the first missing one of the
     * four decides the message.
     */
    public static GameSelectBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.layout_web;
            LinearLayout layoutWeb = ViewLookup.findChildViewById(id, view);
            if (layoutWeb == null) {
                break missingId;
            }
            id = R.id.rv_games_web;
            RecyclerView rvGamesWeb = ViewLookup.findChildViewById(id, view);
            if (rvGamesWeb == null) {
                break missingId;
            }
            id = R.id.layout_multi;
            LinearLayout layoutMulti = ViewLookup.findChildViewById(id, view);
            if (layoutMulti == null) {
                break missingId;
            }
            id = R.id.rv_games_multi;
            RecyclerView rvGamesMulti = ViewLookup.findChildViewById(id, view);
            if (rvGamesMulti == null) {
                break missingId;
            }
            // The cast throws ClassCastException if the root is not a LinearLayout.
            return new GameSelectBinding((LinearLayout) view, layoutWeb, rvGamesWeb, layoutMulti, rvGamesMulti);
        }
        String name = view.getResources().getResourceName(id);
        // Same failure type as the other bindings: a missing view surfaces as NullPointerException
        // carrying the resource name.
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
