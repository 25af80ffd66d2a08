/*
 * Gives typed access to the audience_enter layout: inflate builds the view tree and hands it to
 * bind, which looks up the avatar and wraps the root and the avatar in a binding, or throws when
 * the avatar is absent.
 */
package audience;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Binds the views of layout audience_enter; bind fails with the id of the first missing view.
 */
public final class AudienceEnterBinding implements ViewBinding {
    /**
     * The layout's root; bind casts the given view to ConstraintLayout once the avatar is found,
     * so a root of another type fails there with a ClassCastException.
     */
    public final ConstraintLayout rootView;
    public final VAvatar avatar;

    public AudienceEnterBinding(ConstraintLayout rootView, VAvatar avatar) {
        this.rootView = rootView;
        this.avatar = avatar;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static AudienceEnterBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent only supplies layout parameters to the inflater; attaching is done here by
     * addView, so attachToParent true needs a non-null parent.
     */
    public static AudienceEnterBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.audience_enter, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static AudienceEnterBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.avatar;
            VAvatar avatar = ViewLookup.findChildViewById(id, view);
            if (avatar == null) {
                break missingId;
            }
            return new AudienceEnterBinding((ConstraintLayout) view, avatar);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
