/*
 * Inflates the result dialog layout and binds nine child views by id. All inflate overloads end in
 * bind, which looks the ids up one after another in the order of the constructor arguments. It
 * returns a binding only when every id resolves. The first null lookup stops the sequence and
 * becomes a NullPointerException naming that id. Each call makes a fresh binding, and nothing is
 * cached.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import com.telvilia.widget.widget.view.VAvatar;
import views.ViewLookup;

/**
 * Red-packet result dialog: sender, greetings, amounts, open button and the detail entries.
 */
public final class ValnoToResultDialogBinding implements ViewBinding {
    public final ConstraintLayout rootView;
    public final VAvatar ivAvatar;
    public final TextView txNickname;
    public final TextView tvGreetings;
    public final TextView txKissAmount;
    public final TextView txKissWithQuantity;
    public final TextView txUnGrab;
    public final ImageView ivOpenBtn;
    public final TextView btDetail;
    public final TextView tvBagDetailTimer;

    /**
     * Stores the nine views and the root unchanged; null checks happen only in bind.
     */
    public ValnoToResultDialogBinding(ConstraintLayout rootView, VAvatar ivAvatar, TextView txNickname, TextView tvGreetings, TextView txKissAmount, TextView txKissWithQuantity, TextView txUnGrab, ImageView ivOpenBtn, TextView btDetail, TextView tvBagDetailTimer) {
        this.rootView = rootView;
        this.ivAvatar = ivAvatar;
        this.txNickname = txNickname;
        this.tvGreetings = tvGreetings;
        this.txKissAmount = txKissAmount;
        this.txKissWithQuantity = txKissWithQuantity;
        this.txUnGrab = txUnGrab;
        this.ivOpenBtn = ivOpenBtn;
        this.btDetail = btDetail;
        this.tvBagDetailTimer = tvBagDetailTimer;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static ValnoToResultDialogBinding inflate(LayoutInflater inflater) {
        // A null parent leaves the view unattached, and the root's layout parameters are ignored
        // because there is no container to resolve them against.
        return inflate(inflater, null, false);
    }

    public static ValnoToResultDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attachToRoot false makes inflate return the dialog's own root, which bind
        // casts. Attaching is done afterwards and needs a non-null parent when attachToParent is
        // true.
        View view = inflater.inflate(R.layout.valno_to_result_dialog, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static ValnoToResultDialogBinding bind(View view) {
        // id holds the view being looked up, so the exception names the first one missing.
        int id;
        missingId: {
            // Lookups run in this order: iv_avatar, tx_nickname, tv_greetings, tx_kiss_amount,
            // tx_kiss_with_quantity, tx_un_grab, iv_open_btn, bt_detail, tv_bag_detail_timer. The
            // earliest absent one is the one reported.
            id = R.id.iv_avatar;
            VAvatar ivAvatar = ViewLookup.findChildViewById(id, view);
            if (ivAvatar == null) {
                break missingId;
            }
            id = R.id.tx_nickname;
            TextView txNickname = ViewLookup.findChildViewById(id, view);
            if (txNickname == null) {
                break missingId;
            }
            id = R.id.tv_greetings;
            TextView tvGreetings = ViewLookup.findChildViewById(id, view);
            if (tvGreetings == null) {
                break missingId;
            }
            id = R.id.tx_kiss_amount;
            TextView txKissAmount = ViewLookup.findChildViewById(id, view);
            if (txKissAmount == null) {
                break missingId;
            }
            id = R.id.tx_kiss_with_quantity;
            TextView txKissWithQuantity = ViewLookup.findChildViewById(id, view);
            if (txKissWithQuantity == null) {
                break missingId;
            }
            id = R.id.tx_un_grab;
            TextView txUnGrab = ViewLookup.findChildViewById(id, view);
            if (txUnGrab == null) {
                break missingId;
            }
            id = R.id.iv_open_btn;
            ImageView ivOpenBtn = ViewLookup.findChildViewById(id, view);
            if (ivOpenBtn == null) {
                break missingId;
            }
            id = R.id.bt_detail;
            TextView btDetail = ViewLookup.findChildViewById(id, view);
            if (btDetail == null) {
                break missingId;
            }
            id = R.id.tv_bag_detail_timer;
            TextView tvBagDetailTimer = ViewLookup.findChildViewById(id, view);
            if (tvBagDetailTimer == null) {
                break missingId;
            }
            // Runs only after all nine lookups returned non-null; the cast then requires the root
            // to be a ConstraintLayout.
            return new ValnoToResultDialogBinding((ConstraintLayout) view, ivAvatar, txNickname, tvGreetings, txKissAmount, txKissWithQuantity, txUnGrab, ivOpenBtn, btDetail, tvBagDetailTimer);
        }
        // Reached only by a break. For example, if tx_un_grab and bt_detail are both absent, the
        // lookup stops at tx_un_grab, so the message names it and bt_detail is never checked.
        String name = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(name));
    }
}
