/*
 * Wraps a layout that binds no child views, so the holder carries only its root; inflate still
 * goes through bind for the null check.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;

/**
 * Binds the views of layout layout_widget_banner_title_info; bind fails with the id of the first missing view.
 */
public final class LayoutWidgetBannerTitleInfoBinding implements ViewBinding {
    public final ConstraintLayout rootView;

    public LayoutWidgetBannerTitleInfoBinding(ConstraintLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutWidgetBannerTitleInfoBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Adding happens after inflation, so with attachToParent true a null parent throws at addView.
     */
    public static LayoutWidgetBannerTitleInfoBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_widget_banner_title_info, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutWidgetBannerTitleInfoBinding bind(View view) {
        // With no children to look up, the only failure bind detects is a null root, reported
        // under the name rootView.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        return new LayoutWidgetBannerTitleInfoBinding((ConstraintLayout) view);
    }
}
