/*
 * Turns the settings-row layout into a typed holder: inflate builds the view tree and passes its
 * root to bind, which resolves five child views by id in a fixed order and throws on the first one
 * absent. The fields are assigned once, so callers read views off the binding instead of searching
 * the tree again.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout layout_mine_setting_item; bind fails with the id of the first missing view.
 */
public final class LayoutMineSettingItemBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final TextView tvLabel;
    public final ImageView ivIcon;
    public final TextView tvContent;
    public final TextView marqueeTv;
    public final View indicator;

    public LayoutMineSettingItemBinding(ConstraintLayout rootView, TextView tvLabel, ImageView ivIcon, TextView tvContent, TextView marqueeTv, View indicator) {
        this.rootView = rootView;
        this.tvLabel = tvLabel;
        this.ivIcon = ivIcon;
        this.tvContent = tvContent;
        this.marqueeTv = marqueeTv;
        this.indicator = indicator;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static LayoutMineSettingItemBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflation always passes false and adds the view afterwards, so the parent still supplies
     * layout params while attaching stays under this method's control; attachToParent true needs a
     * non-null parent.
     */
    public static LayoutMineSettingItemBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.layout_mine_setting_item, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static LayoutMineSettingItemBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A null lookup breaks out of this labeled block; the success path returns inside it, so
        // the code after the block runs only when a view is missing.
        missingId: {
            id = R.id.tv_label;
            TextView tvLabel = ViewLookup.findChildViewById(id, view);
            if (tvLabel == null) {
                break missingId;
            }
            id = R.id.iv_icon;
            ImageView ivIcon = ViewLookup.findChildViewById(id, view);
            if (ivIcon == null) {
                break missingId;
            }
            id = R.id.tv_content;
            TextView tvContent = ViewLookup.findChildViewById(id, view);
            if (tvContent == null) {
                break missingId;
            }
            id = R.id.marquee_tv;
            TextView marqueeTv = ViewLookup.findChildViewById(id, view);
            if (marqueeTv == null) {
                break missingId;
            }
            id = R.id.indicator;
            View indicator = ViewLookup.findChildViewById(id, view);
            if (indicator == null) {
                break missingId;
            }
            // Unchecked cast: a root that is not a ConstraintLayout raises ClassCastException
            // here.
            return new LayoutMineSettingItemBinding((ConstraintLayout) view, tvLabel, ivIcon, tvContent, marqueeTv, indicator);
        }
        // Example: if tv_label and iv_icon resolve but tv_content does not, id still holds
        // R.id.tv_content and the message names it.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
