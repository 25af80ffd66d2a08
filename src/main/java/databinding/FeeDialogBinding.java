/*
 * Plain holder for a LinearLayout root and three TextViews that the caller has already found; it
 * has no inflate or bind, so nothing here checks that any view is non-null.
 */
package databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewbinding.ViewBinding;

/**
 * Holds the views its caller looked up in its own layout.
 */
public final class FeeDialogBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final TextView tvCancel;
    public final TextView tvContent;
    public final TextView tvConfirm;

    public FeeDialogBinding(LinearLayout rootView, TextView tvCancel, TextView tvContent, TextView tvConfirm) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvContent = tvContent;
        this.tvConfirm = tvConfirm;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

}
