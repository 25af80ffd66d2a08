/*
 * Wraps the PK result dialog layout. inflate builds it, attaches it if asked, and hands the root
 * to bind. bind looks up six required views by id in a fixed order and builds the binding only
 * after all six are found. The first id not found aborts bind with a NullPointerException naming
 * it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.appbaseui.business.top3.Top3RankingUsersWidget;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * View binding of R.layout.pk_result_dialog: the views its callers read, found by id in bind().
 */
public final class PkResultBinding implements ViewBinding {
    /**
     * The dialog's root, returned by getRoot() and cast from the view given to bind().
     */
    public final ConstraintLayout rootView;

    /**
     * Holds the avatar found by R.id.winner_avatar.
     */
    public final VAvatar title;

    /**
     * Found by R.id.top3_supporters.
     */
    public final Top3RankingUsersWidget message;

    /**
     * A TextView found by R.id.winner_score_text.
     */
    public final TextView tips;

    /**
     * A TextView found by R.id.winner_name_text.
     */
    public final TextView positiveListener;

    /**
     * A LinearLayout found by R.id.supporters_layout.
     */
    public final LinearLayout negativeListener;

    /**
     * Found by R.id.tv_close_result_dialog.
     */
    public final TextView tvCloseResultDialog;

    public PkResultBinding(ConstraintLayout rootView, VAvatar title, Top3RankingUsersWidget message, TextView tips, TextView positiveListener, LinearLayout negativeListener, TextView tvCloseResultDialog) {
        this.rootView = rootView;
        this.title = title;
        this.message = message;
        this.tips = tips;
        this.positiveListener = positiveListener;
        this.negativeListener = negativeListener;
        this.tvCloseResultDialog = tvCloseResultDialog;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static PkResultBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static PkResultBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        return inflate(inflater, parent, false);
    }

    /**
     * Passing false to the inflater uses parent only for layout params. Attaching afterwards keeps
     * the returned view the dialog root, which bind() needs. attachToParent true with a null
     * parent fails at addView.
     */
    public static PkResultBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.pk_result_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static PkResultBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Lookups run winner_avatar, top3_supporters, winner_score_text, winner_name_text,
        // supporters_layout, tv_close_result_dialog; a break on any of them skips the rest and the
        // return.
        missingId: {
            id = R.id.winner_avatar;
            VAvatar title = ViewLookup.findChildViewById(id, view);
            if (title == null) {
                break missingId;
            }
            id = R.id.top3_supporters;
            Top3RankingUsersWidget message = ViewLookup.findChildViewById(id, view);
            if (message == null) {
                break missingId;
            }
            id = R.id.winner_score_text;
            TextView tips = ViewLookup.findChildViewById(id, view);
            if (tips == null) {
                break missingId;
            }
            id = R.id.winner_name_text;
            TextView positiveListener = ViewLookup.findChildViewById(id, view);
            if (positiveListener == null) {
                break missingId;
            }
            id = R.id.supporters_layout;
            LinearLayout negativeListener = ViewLookup.findChildViewById(id, view);
            if (negativeListener == null) {
                break missingId;
            }
            id = R.id.tv_close_result_dialog;
            TextView tvCloseResultDialog = ViewLookup.findChildViewById(id, view);
            if (tvCloseResultDialog == null) {
                break missingId;
            }
            return new PkResultBinding((ConstraintLayout) view, title, message, tips, positiveListener, negativeListener, tvCloseResultDialog);
        }
        // If both winner_avatar and supporters_layout were absent, only winner_avatar is reported,
        // because it is checked first.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
