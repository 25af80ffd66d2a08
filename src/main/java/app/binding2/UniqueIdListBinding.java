/*
 * Binds unique_id_list: a LinearLayout root with a RecyclerView, two icons and a nested
 * UniqueIdBottomBarBinding. bind checks the four outer ids in order, then hands the bottom_bar
 * view to UniqueIdBottomBarBinding.bind. The nested binding's children are therefore checked only
 * after all outer views were found.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.telvilia.vgo.R;

import views.ViewLookup;

/**
 * Binds the views of layout unique_id_list (the store's unique id page): the grid of ids, the
 * refresh and open-page icons above it and the purchase bar below (bound from its include).
 */
public final class UniqueIdListBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final RecyclerView recyclerView;
    public final ImageView refreshIcon;
    public final ImageView openPageIcon;
    public final UniqueIdBottomBarBinding bottomBar;

    public UniqueIdListBinding(LinearLayout rootView, RecyclerView recyclerView, ImageView refreshIcon,
                               ImageView openPageIcon, UniqueIdBottomBarBinding bottomBar) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
        this.refreshIcon = refreshIcon;
        this.openPageIcon = openPageIcon;
        this.bottomBar = bottomBar;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * The only inflate overload never attaches the view to parent. Callers add getRoot to a
     * container themselves when needed.
     */
    public static UniqueIdListBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return bind(inflater.inflate(R.layout.unique_id_list, parent, false));
    }

    public static UniqueIdListBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.recycler_view;
            RecyclerView recyclerView = ViewLookup.findChildViewById(id, view);
            if (recyclerView == null) {
                break missingId;
            }
            id = R.id.refresh_icon;
            ImageView refreshIcon = ViewLookup.findChildViewById(id, view);
            if (refreshIcon == null) {
                break missingId;
            }
            id = R.id.open_page_icon;
            ImageView openPageIcon = ViewLookup.findChildViewById(id, view);
            if (openPageIcon == null) {
                break missingId;
            }
            id = R.id.bottom_bar;
            // bottom_bar is fetched as a plain View because only the nested bind needs its type,
            // and that bind casts it to LinearLayout.
            View bottomBar = ViewLookup.findChildViewById(id, view);
            if (bottomBar == null) {
                break missingId;
            }
            // A missing child inside the bar, such as price_text, throws from the nested bind with
            // that child's name and does not reach the error path here.
            return new UniqueIdListBinding((LinearLayout) view, recyclerView, refreshIcon, openPageIcon,
                    UniqueIdBottomBarBinding.bind(bottomBar));
        }
        // Reached only for the four outer ids, so the message names recycler_view, refresh_icon,
        // open_page_icon or bottom_bar.
        String missingName = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingName));
    }
}
