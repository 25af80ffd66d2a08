/*
 * Wraps the super_winner layout: its root, four image buttons, two count texts and a
 * WheelFortuneView. The inflate overloads funnel into bind, which resolves the seven children one
 * by one. Only if all seven are found does it construct the holder. The constructor itself checks
 * nothing, so callers that skip bind must pass real views.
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
import com.valvoza.component.wheelfortune.WheelFortuneView;
import views.ViewLookup;

/**
 * Binds the views of layout super_winner; bind fails with the id of the first missing view.
 */
public final class SuperWinnerBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final ImageView ivCloseGame;
    public final ImageView ivHelpGame;
    public final ImageView ivMinimizeGame;
    public final ImageView ivRoomControl;
    public final TextView tvFreeHelpCount;
    public final TextView tvHelpCount;
    public final WheelFortuneView wheelFortuneView;

    public SuperWinnerBinding(ConstraintLayout rootView, ImageView ivCloseGame, ImageView ivHelpGame, ImageView ivMinimizeGame, ImageView ivRoomControl, TextView tvFreeHelpCount, TextView tvHelpCount, WheelFortuneView wheelFortuneView) {
        this.rootView = rootView;
        this.ivCloseGame = ivCloseGame;
        this.ivHelpGame = ivHelpGame;
        this.ivMinimizeGame = ivMinimizeGame;
        this.ivRoomControl = ivRoomControl;
        this.tvFreeHelpCount = tvFreeHelpCount;
        this.tvHelpCount = tvHelpCount;
        this.wheelFortuneView = wheelFortuneView;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static SuperWinnerBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static SuperWinnerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // False keeps the returned view the layout root rather than the parent. A non-null parent
        // still gives it layout params.
        View view = inflater.inflate(R.layout.super_winner, parent, false);
        if (attachToParent) {
            // An attachToParent of true requires a non-null parent; a null one makes addView throw
            // NullPointerException.
            parent.addView(view);
        }
        return bind(view);
    }

    public static SuperWinnerBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            // The lookup order here fixes which id the exception reports. For example, if
            // iv_help_game and tv_help_count were both absent, the chain stops at iv_help_game,
            // the second lookup, and tv_help_count is never tried.
            id = R.id.iv_close_game;
            ImageView ivCloseGame = ViewLookup.findChildViewById(id, view);
            if (ivCloseGame == null) {
                break missingId;
            }
            id = R.id.iv_help_game;
            ImageView ivHelpGame = ViewLookup.findChildViewById(id, view);
            if (ivHelpGame == null) {
                break missingId;
            }
            id = R.id.iv_minimize_game;
            ImageView ivMinimizeGame = ViewLookup.findChildViewById(id, view);
            if (ivMinimizeGame == null) {
                break missingId;
            }
            id = R.id.iv_room_control;
            ImageView ivRoomControl = ViewLookup.findChildViewById(id, view);
            if (ivRoomControl == null) {
                break missingId;
            }
            id = R.id.tv_free_help_count;
            TextView tvFreeHelpCount = ViewLookup.findChildViewById(id, view);
            if (tvFreeHelpCount == null) {
                break missingId;
            }
            id = R.id.tv_help_count;
            TextView tvHelpCount = ViewLookup.findChildViewById(id, view);
            if (tvHelpCount == null) {
                break missingId;
            }
            id = R.id.wheel_fortune_view;
            // The declared WheelFortuneView type means a view with this id but another class would
            // fail at the lookup's cast rather than return null.
            WheelFortuneView wheelFortuneView = ViewLookup.findChildViewById(id, view);
            if (wheelFortuneView == null) {
                break missingId;
            }
            // Arguments follow the constructor's order, which matches the lookup order. The root
            // must be a ConstraintLayout, or the cast throws ClassCastException.
            return new SuperWinnerBinding((ConstraintLayout) view, ivCloseGame, ivHelpGame, ivMinimizeGame, ivRoomControl, tvFreeHelpCount, tvHelpCount, wheelFortuneView);
        }
        // Resources.getResourceName yields the full "package:type/entry" name, so the message
        // carries the readable id rather than its number.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
