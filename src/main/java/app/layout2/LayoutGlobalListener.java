/*
 * One-shot global layout listeners whose behavior is picked by kind; each removes itself from the
 * observer first, so it runs only after the next layout pass. Kinds 0 to 2 let a tag or badge list
 * adapter recompute overflow once sizes are known. Kind 3 measures a view and answers a game state
 * handle with that size as JSON.
 */
package app.layout2;

import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.game.mg.BelmeNexViewModelBase;

import tech.renlefen.mgp.LorraDorWrapper.model.GameViewInfoModel;
import tech.renlefen.mgp.LorraDorWrapper.utils.SudJsonUtils;
import tech.renlefen.mgp.core.ISudFSMStateHandle;

public final class LayoutGlobalListener implements ViewTreeObserver.OnGlobalLayoutListener {
    // 0: label width, 1 and 2: list laid out, 3: report the view size to the game
    public final int kind;
    public final Object target;
    /**
     * target and source are cast by kind, so constructor arguments that do not match the kind fail
     * with ClassCastException in onGlobalLayout.
     */
    public final Object source;

    public LayoutGlobalListener(Object target, RecyclerView.Adapter adapter, int kind) {
        this.kind = kind;
        this.target = target;
        this.source = adapter;
    }

    /**
     * gameViewHost is not kept; only the view and the handle are stored.
     */
    public LayoutGlobalListener(View view, BelmeNexViewModelBase gameViewHost, ISudFSMStateHandle iSudFSMStateHandle) {
        this.kind = 3;
        this.target = view;
        this.source = iSudFSMStateHandle;
    }

    @Override
    public final void onGlobalLayout() {
        switch (this.kind) {
            case 0:
                TagViewHolder roomSwitchRequest = (TagViewHolder) this.target;
                ((TextView) roomSwitchRequest.getView()).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                IdTagListAdapter appContextHolder = (IdTagListAdapter) this.source;
                // Nothing is updated when the list is empty or its first item is not an IdItem.
                if (!appContextHolder.getItems().isEmpty()) {
                    Object obj = appContextHolder.getItems().get(0);
                    if (obj instanceof IdItem) {
                        // The label's width is only known after layout, so the offset is set here,
                        // before overflow is recomputed.
                        appContextHolder.setOffset(((TextView) roomSwitchRequest.getView()).getWidth());
                        appContextHolder.updateOverflow();
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ((RecyclerView) this.target).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((IdTagListAdapter) this.source).updateOverflow();
                return;
            case 2:
                ((RecyclerView) this.target).getViewTreeObserver().removeOnGlobalLayoutListener(this);
                ((BadgeListAdapter) this.source).updateOverflow();
                return;
            // Any kind other than 0, 1 or 2 lands here and casts target to View and source to the
            // state handle.
            default:
                View view = (View) this.target;
                view.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                int measuredWidth = view.getMeasuredWidth();
                int measuredHeight = view.getMeasuredHeight();
                GameViewInfoModel gameViewInfoModel = new GameViewInfoModel();
                gameViewInfoModel.ret_code = 0;
                GameViewInfoModel.GameViewSizeModel gameViewSizeModel = gameViewInfoModel.view_size;
                gameViewSizeModel.width = measuredWidth;
                gameViewSizeModel.height = measuredHeight;
                // The JSON carries ret_code 0 and the measured width and height, and it is sent
                // once through success.
                String json = SudJsonUtils.toJson(gameViewInfoModel);
                ((ISudFSMStateHandle) this.source).success(json);
                return;
        }
    }
}
