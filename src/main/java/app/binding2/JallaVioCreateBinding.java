/*
 * Binds the jalla_vio_create layout. Inflate builds the view tree, and bind resolves the choice
 * frame, the gift list and the start button by id in that order, throwing at the first one it
 * cannot find.
 */
package app.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * The room's rock paper scissors sheet: the gesture page's frame, the stake gifts and the start button.
 */
public final class JallaVioCreateBinding implements ViewBinding {
    public final LinearLayout rootView;
    public final FrameLayout choiceFrame;
    public final RecyclerView giftList;
    public final TextView startButton;

    /**
     * Keeps the views as given, without checks. Only bind guarantees they are non-null.
     */
    public JallaVioCreateBinding(LinearLayout rootView, FrameLayout choiceFrame, RecyclerView giftList, TextView startButton) {
        this.rootView = rootView;
        this.choiceFrame = choiceFrame;
        this.giftList = giftList;
        this.startButton = startButton;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    /**
     * Only this three-argument inflate exists, so every caller chooses a parent and whether to
     * attach. The parent just supplies layout params, and with attachToParent true a null parent
     * fails at addView.
     */
    public static JallaVioCreateBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.jalla_vio_create, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static JallaVioCreateBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        // A null from any lookup breaks to the throw. choice_frame is tried first, so it is the
        // one named when all three views are absent.
        missingId: {
            id = R.id.choice_frame;
            FrameLayout choiceFrame = ViewLookup.findChildViewById(id, view);
            if (choiceFrame == null) {
                break missingId;
            }
            id = R.id.gift_list;
            RecyclerView giftList = ViewLookup.findChildViewById(id, view);
            if (giftList == null) {
                break missingId;
            }
            id = R.id.start_button;
            TextView startButton = ViewLookup.findChildViewById(id, view);
            if (startButton == null) {
                break missingId;
            }
            // The root must be a LinearLayout, or this cast throws once all three children have
            // been found.
            return new JallaVioCreateBinding((LinearLayout) view, choiceFrame, giftList, startButton);
        }
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
