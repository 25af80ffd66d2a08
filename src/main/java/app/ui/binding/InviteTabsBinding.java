/*
 * Binds the invite_tabs layout under a LinearLayout root. A ViewPager2 and a CircleIndicator3 are
 * required, and four header views are looked up afterwards and may be absent. bind throws only for
 * the two required views; the header views are set straight on the new binding.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.telvilia.vgo.R;
import me.relex.circleindicator.CircleIndicator3;
import views.ViewLookup;

/**
 * Invite tabs: the pager and its page indicator.
 */
public final class InviteTabsBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final ViewPager2 pager;
    public final CircleIndicator3 indicator;
    /** The emotion tab's header: its title (in its container), the lock of a tab not open to the user, the tab's text. */
    public FrameLayout titleContainer;
    /**
     * These four fields are not final and are not constructor parameters: bind sets them after
     * construction, so a binding made by calling the constructor directly leaves all of them null.
     */
    public TextView titleView;
    public ImageView lockView;
    public TextView textView;

    public InviteTabsBinding(LinearLayout rootView, ViewPager2 pager, CircleIndicator3 indicator) {
        this.rootView = rootView;
        this.pager = pager;
        this.indicator = indicator;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static InviteTabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static InviteTabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.invite_tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static InviteTabsBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // pager is checked before indicator, so if both are absent the message names pager.
            id = R.id.pager;
            ViewPager2 pager = ViewLookup.findChildViewById(id, view);
            if (pager == null) {
                break missingId;
            }
            id = R.id.indicator;
            CircleIndicator3 indicator = ViewLookup.findChildViewById(id, view);
            if (indicator == null) {
                break missingId;
            }
            InviteTabsBinding binding = new InviteTabsBinding((LinearLayout) view, pager, indicator);
            // findViewById returns null when no view has the id, and nothing here checks the
            // results, so any of these four fields can be null. Callers must test them before use;
            // a layout without title_container still binds.
            binding.titleContainer = view.findViewById(R.id.title_container);
            binding.titleView = view.findViewById(R.id.title_view);
            binding.lockView = view.findViewById(R.id.lock_view);
            binding.textView = view.findViewById(R.id.text_view);
            return binding;
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
