/*
 * Binding for a layout whose FrameLayout root holds a TabLayout and a ViewPager2. inflate creates
 * the view and passes it to bind, which looks up both children and throws if either is missing.
 */
package app.ui.binding;

import views.ViewLookup;
import com.telvilia.vgo.R;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public final class TabsBinding implements ViewBinding {
  public final FrameLayout rootFrame;

  public final TabLayout tabLayout;

  public final ViewPager2 viewPager;

  public TabsBinding(FrameLayout rootFrame, TabLayout tabLayout,
      ViewPager2 viewPager) {
    this.rootFrame = rootFrame;
    this.tabLayout = tabLayout;
    this.viewPager = viewPager;
  }

  @Override
  public View getRoot() {
    return rootFrame;
  }

    /**
     * Inflates with no parent and without attaching, so layout params declared on the root are not
     * applied.
     */
    public static TabsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static TabsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates without attaching and adds the view afterwards only when asked. Passing
        // attachToParent true with a null parent therefore throws NullPointerException at addView.
        View view = inflater.inflate(R.layout.tabs, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static TabsBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            id = R.id.tab_layout;
            TabLayout tabLayout = ViewLookup.findChildViewById(id, view);
            if (tabLayout == null) {
                break missingId;
            }
            id = R.id.view_pager;
            ViewPager2 viewPager = ViewLookup.findChildViewById(id, view);
            if (viewPager == null) {
                break missingId;
            }
            // The root must be a FrameLayout; a root of another class throws ClassCastException at
            // this cast.
            return new TabsBinding((FrameLayout) view, tabLayout, viewPager);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
