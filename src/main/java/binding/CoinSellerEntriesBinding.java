/*
 * Gives typed access to the five coin seller entries of the Mine screen, inflated from
 * mine_coin_seller_entries under a LinearLayout root. inflate passes the new tree to bind. bind
 * looks the entries up in the order buy coins, sell to users, wallet, withdrawal orders, coin
 * seller orders, and returns a binding only when all five are present.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;

/**
 * The coin seller's entries inside the Mine screen's settings list (included as coin_seller_entries).
 */
public final class CoinSellerEntriesBinding implements ViewBinding {
    /**
     * The root must be a LinearLayout: bind casts the view after all lookups succeed, so a root of
     * another type fails there with a ClassCastException.
     */
    public final LinearLayout rootView;
    public final View entryBuyCoins;
    public final View entrySellToUsers;
    public final View entryWallet;
    public final View entryWithdrawalOrders;
    public final View entryCoinSellerOrders;

    public CoinSellerEntriesBinding(LinearLayout rootView, View entryBuyCoins, View entrySellToUsers, View entryWallet, View entryWithdrawalOrders, View entryCoinSellerOrders) {
        this.rootView = rootView;
        this.entryBuyCoins = entryBuyCoins;
        this.entrySellToUsers = entrySellToUsers;
        this.entryWallet = entryWallet;
        this.entryWithdrawalOrders = entryWithdrawalOrders;
        this.entryCoinSellerOrders = entryCoinSellerOrders;
    }

    @Override
    public LinearLayout getRoot() {
        return rootView;
    }

    public static CoinSellerEntriesBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The parent gives layout parameters only; attaching happens through addView, which needs a
     * non-null parent when attachToParent is true.
     */
    public static CoinSellerEntriesBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.mine_coin_seller_entries, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    public static CoinSellerEntriesBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        missingId: {
            id = R.id.entry_buy_coins;
            View entryBuyCoins = ViewLookup.findChildViewById(id, view);
            if (entryBuyCoins == null) {
                break missingId;
            }
            id = R.id.entry_sell_to_users;
            View entrySellToUsers = ViewLookup.findChildViewById(id, view);
            if (entrySellToUsers == null) {
                break missingId;
            }
            // Example: if entry_wallet is absent, the first two entries were found but are
            // dropped, id is R.id.entry_wallet, and the exception names entry_wallet; the last two
            // entries are never looked up.
            id = R.id.entry_wallet;
            View entryWallet = ViewLookup.findChildViewById(id, view);
            if (entryWallet == null) {
                break missingId;
            }
            id = R.id.entry_withdrawal_orders;
            View entryWithdrawalOrders = ViewLookup.findChildViewById(id, view);
            if (entryWithdrawalOrders == null) {
                break missingId;
            }
            id = R.id.entry_coin_seller_orders;
            View entryCoinSellerOrders = ViewLookup.findChildViewById(id, view);
            if (entryCoinSellerOrders == null) {
                break missingId;
            }
            // The arguments follow the constructor's field order, and all five are plain Views, so
            // reordering either side would swap entries with no compile error.
            return new CoinSellerEntriesBinding((LinearLayout) view, entryBuyCoins, entrySellToUsers, entryWallet, entryWithdrawalOrders, entryCoinSellerOrders);
        }
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
