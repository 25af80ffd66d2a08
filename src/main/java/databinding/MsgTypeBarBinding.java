/*
 * Wraps the message-type bar layout in a holder whose only child field is the current-type image;
 * inflate produces the tree and bind checks that the image exists before building the binding.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * Binds the views of layout msg_type_bar; bind fails with the id of the first missing view.
 */
public final class MsgTypeBarBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivCurType;

    /**
     * No checks here; bind is the route that guarantees ivCurType is non-null.
     */
    public MsgTypeBarBinding(ConstraintLayout rootView, ImageView ivCurType) {
        this.rootView = rootView;
        this.ivCurType = ivCurType;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MsgTypeBarBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater does not attach; addView runs only for attachToParent true, and a null parent
     * then throws.
     */
    public static MsgTypeBarBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.msg_type_bar, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static MsgTypeBarBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // A null lookup breaks out here, and with a single id the message always names
        // iv_cur_type.
        missingId: {
            id = R.id.iv_cur_type;
            ImageView ivCurType = ViewLookup.findChildViewById(id, view);
            if (ivCurType == null) {
                break missingId;
            }
            // The cast requires the layout root to be a ConstraintLayout.
            return new MsgTypeBarBinding((ConstraintLayout) view, ivCurType);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
