/*
 * bind looks up three widget ids under the given view in a fixed order (first, second, third) and
 * passes them to the constructor in that same order. So topOneWidget is R.id.first, topTwoWidget
 * is R.id.second and topThreeWidget is R.id.third. The given view must be a ConstraintLayout, or
 * the cast at the end throws.
 */
package rankheader;

import android.view.View;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Holds the ranking header (layout rank_list_header, a ranking list's toolbar) with its top-three user widgets;
 * bind fails with the id of the first missing view.
 */
public final class RankingHeaderBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final View topOneWidget;
    public final View topTwoWidget;
    public final View topThreeWidget;

    public RankingHeaderBinding(ConstraintLayout rootView, View topOneWidget, View topTwoWidget, View topThreeWidget) {
        this.rootView = rootView;
        this.topOneWidget = topOneWidget;
        this.topTwoWidget = topTwoWidget;
        this.topThreeWidget = topThreeWidget;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static RankingHeaderBinding bind(View view) {
        // ids and widgets are indexed in step. Adding a widget means changing both arrays, the
        // loop bound and the constructor call together.
        int[] ids = {R.id.first, R.id.second, R.id.third};
        View[] widgets = new View[3];
        for (int i = 0; i < 3; i++) {
            // The view is searched by id, and a null result counts as missing.
            widgets[i] = ViewLookup.findChildViewById(ids[i], view);
            if (widgets[i] == null) {
                // The loop stops at the first missing id. If second and third are both absent, the
                // message names only second.
                throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(ids[i])));
            }
        }
        // The index order here decides which field gets which widget.
        return new RankingHeaderBinding((ConstraintLayout) view, widgets[0], widgets[1], widgets[2]);
    }

}
