/*
 * Binds layout store to its single ViewPager2. inflate creates the tree detached, attaches it only
 * on request, then calls bind. bind returns a binding with a non-null viewPager or throws a
 * NullPointerException naming the missing id.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout store; bind fails with the id of the first missing view.
 */
public final class StoreBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ViewPager2 viewPager;

    public StoreBinding(ConstraintLayout rootView, ViewPager2 viewPager) {
        this.rootView = rootView;
        this.viewPager = viewPager;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static StoreBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation never attaches; a true attachToParent requires a non-null parent for the addView
     * call.
     */
    public static StoreBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.store, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static StoreBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // Being the only lookup, any failure here reports view_pager.
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // The root is cast without a check, so a root that is not a ConstraintLayout throws
            // ClassCastException.
            return new StoreBinding((ConstraintLayout) view, viewPager);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
