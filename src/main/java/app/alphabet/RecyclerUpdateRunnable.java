/*
 * Runs a deferred action on a RecyclerView, chosen by mode: mode 0 installs a new
 * LetterIndexAdapter sized to the view, and any other mode makes the current adapter rebind all
 * rows.
 */
package app.alphabet;

import androidx.recyclerview.widget.RecyclerView;

import app.room.panel.RoomFunctionFragment;

import java.util.HashMap;

public final class RecyclerUpdateRunnable implements Runnable {
    public final int mode;
    public final RecyclerView view;

    public RecyclerUpdateRunnable(RecyclerView view, int mode) {
        this.mode = mode;
        this.view = view;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0: {
                // Width and height are read when the task runs, not when it is built; before
                // layout both are 0.
                view.setAdapter(new LetterIndexAdapter(view.getWidth(), view.getHeight()));
                break;
            }
            default: {
                HashMap map = RoomFunctionFragment.functionTypes;
                RecyclerView.Adapter adapter = view.getAdapter();
                // A view with no adapter is left unchanged.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
                break;
            }
        }
    }
}
