/*
 * Inflates the mine_settings layout and binds twenty-two required children of its ConstraintLayout
 * root; one of them is an included block bound through CoinSellerEntriesBinding.bind. The inflate
 * overloads end in bind, which checks each id in a fixed order and either returns a complete
 * binding or throws a NullPointerException naming the first missing id. getAgencyEntries exposes
 * the nested binding under a second name.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.telvilia.vgo.R;
import views.ViewLookup;
import android.widget.LinearLayout;
import com.telvilia.vgo.module.mine.widget.MineSettingItem;

/**
 * Binds the views of layout mine_settings; bind fails with the id of the first missing view.
 */
public final class MineSettingsBinding implements ViewBinding {
    /**
     * The layout root passed to bind, cast to ConstraintLayout; it is not looked up by id.
     */
    public final ConstraintLayout rootView;
    /**
     * Most rows are MineSettingItem instances looked up by their item_ ids; check_version_item,
     * marquee and invite_entry share that type.
     */
    public final MineSettingItem checkVersionItem;
    /**
     * llReturn, llRechargeAgency and llHostAgencyCenter are LinearLayouts from ll_return,
     * ll_recharge_agency and ll_host_agency_center, separate from the MineSettingItem rows
     * itemReturn, itemRechargeAgency and itemHostAgencyCenter.
     */
    public final LinearLayout llReturn;
    public final MineSettingItem itemReturn;
    public final MineSettingItem itemSetting;
    public final MineSettingItem itemTask;
    public final MineSettingItem itemNewFunction;
    public final MineSettingItem itemStoreBag;
    public final MineSettingItem itemFaq;
    public final MineSettingItem itemGame;
    public final MineSettingItem itemActivity;
    public final MineSettingItem itemLanguage;
    public final MineSettingItem itemHostAgencyCenter;
    public final MineSettingItem itemRechargeAgency;
    public final MineSettingItem itemBd;
    /**
     * A nested binding, not a view: bind finds the coin_seller_entries view and hands it to
     * CoinSellerEntriesBinding.bind, whose result is stored here.
     */
    public final CoinSellerEntriesBinding coinSellerEntries;
    /**
     * levelView, bdViewerBadge and inviteDot are typed as plain View, so any view class with those
     * ids satisfies them.
     */
    public final View levelView;
    public final View bdViewerBadge;
    public final MineSettingItem marquee;
    public final MineSettingItem inviteEntry;
    public final View inviteDot;
    public final LinearLayout llRechargeAgency;
    public final LinearLayout llHostAgencyCenter;

    /**
     * Stores each argument as given, without null checks. The assignments are grouped differently
     * from the parameter list, but every field is set exactly once, so their order has no effect.
     * Callers building the binding by hand must match the parameter order, which follows bind's
     * lookup order.
     */
    public MineSettingsBinding(ConstraintLayout rootView, MineSettingItem checkVersionItem, LinearLayout llReturn, MineSettingItem itemReturn, MineSettingItem itemSetting, MineSettingItem itemTask, MineSettingItem itemNewFunction, MineSettingItem itemStoreBag, MineSettingItem itemFaq, MineSettingItem itemGame, MineSettingItem itemActivity, MineSettingItem itemLanguage, MineSettingItem itemHostAgencyCenter, MineSettingItem itemRechargeAgency, MineSettingItem itemBd, CoinSellerEntriesBinding coinSellerEntries, View levelView, View bdViewerBadge, MineSettingItem marquee, MineSettingItem inviteEntry, View inviteDot, LinearLayout llRechargeAgency, LinearLayout llHostAgencyCenter) {
        this.levelView = levelView;
        this.bdViewerBadge = bdViewerBadge;
        this.marquee = marquee;
        this.inviteEntry = inviteEntry;
        this.inviteDot = inviteDot;
        this.llRechargeAgency = llRechargeAgency;
        this.llHostAgencyCenter = llHostAgencyCenter;
        this.llReturn = llReturn;
        this.itemReturn = itemReturn;
        this.itemSetting = itemSetting;
        this.itemTask = itemTask;
        this.itemNewFunction = itemNewFunction;
        this.itemStoreBag = itemStoreBag;
        this.itemFaq = itemFaq;
        this.itemGame = itemGame;
        this.itemActivity = itemActivity;
        this.itemLanguage = itemLanguage;
        this.itemHostAgencyCenter = itemHostAgencyCenter;
        this.itemRechargeAgency = itemRechargeAgency;
        this.itemBd = itemBd;
        this.coinSellerEntries = coinSellerEntries;
        this.rootView = rootView;
        this.checkVersionItem = checkVersionItem;
    }

    @Override
    public ConstraintLayout getRoot() {
        return rootView;
    }

    public static MineSettingsBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * attachToParent true needs a non-null parent, because parent.addView is called on it.
     */
    public static MineSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Passing false makes inflate return the layout root itself, which bind casts to
        // ConstraintLayout; parent only contributes layout parameters.
        View view = inflater.inflate(R.layout.mine_settings, parent, false);
        if (attachToParent) {
            parent.addView(view);
        }
        return bind(view);
    }

    /**
     * Accepts views inflated elsewhere as well, provided the root is a ConstraintLayout and all
     * twenty-two ids are present beneath it.
     */
    public static MineSettingsBinding bind(View view) {
        // id tracks the current lookup so the exception names the view that was missing.
        int id;
        // Each failed lookup breaks to the code after this block, carrying id; the return inside
        // runs only when all lookups pass. For example, if item_faq and invite_dot are both
        // absent, lookup stops at item_faq and only that name appears in the message.
        missingId: {
            id = R.id.check_version_item;
            MineSettingItem checkVersionItem = ViewLookup.findChildViewById(id, view);
            if (checkVersionItem == null) {
                break missingId;
            }
            id = R.id.ll_return;
            LinearLayout llReturn = ViewLookup.findChildViewById(id, view);
            if (llReturn == null) {
                break missingId;
            }
            id = R.id.item_return;
            MineSettingItem itemReturn = ViewLookup.findChildViewById(id, view);
            if (itemReturn == null) {
                break missingId;
            }
            id = R.id.item_setting;
            MineSettingItem itemSetting = ViewLookup.findChildViewById(id, view);
            if (itemSetting == null) {
                break missingId;
            }
            id = R.id.item_task;
            MineSettingItem itemTask = ViewLookup.findChildViewById(id, view);
            if (itemTask == null) {
                break missingId;
            }
            id = R.id.item_new_function;
            MineSettingItem itemNewFunction = ViewLookup.findChildViewById(id, view);
            if (itemNewFunction == null) {
                break missingId;
            }
            id = R.id.item_store_bag;
            MineSettingItem itemStoreBag = ViewLookup.findChildViewById(id, view);
            if (itemStoreBag == null) {
                break missingId;
            }
            id = R.id.item_faq;
            MineSettingItem itemFaq = ViewLookup.findChildViewById(id, view);
            if (itemFaq == null) {
                break missingId;
            }
            id = R.id.item_game;
            MineSettingItem itemGame = ViewLookup.findChildViewById(id, view);
            if (itemGame == null) {
                break missingId;
            }
            id = R.id.item_activity;
            MineSettingItem itemActivity = ViewLookup.findChildViewById(id, view);
            if (itemActivity == null) {
                break missingId;
            }
            id = R.id.item_language;
            MineSettingItem itemLanguage = ViewLookup.findChildViewById(id, view);
            if (itemLanguage == null) {
                break missingId;
            }
            id = R.id.item_host_agency_center;
            MineSettingItem itemHostAgencyCenter = ViewLookup.findChildViewById(id, view);
            if (itemHostAgencyCenter == null) {
                break missingId;
            }
            id = R.id.item_recharge_agency;
            MineSettingItem itemRechargeAgency = ViewLookup.findChildViewById(id, view);
            if (itemRechargeAgency == null) {
                break missingId;
            }
            id = R.id.item_bd;
            MineSettingItem itemBd = ViewLookup.findChildViewById(id, view);
            if (itemBd == null) {
                break missingId;
            }
            // Only the outer view of the included block is checked here; any check of the views
            // inside it is left to CoinSellerEntriesBinding.bind, and anything that call throws
            // propagates out of this method.
            id = R.id.coin_seller_entries;
            View coinSellerEntriesView = ViewLookup.findChildViewById(id, view);
            if (coinSellerEntriesView == null) {
                break missingId;
            }
            // Bound before level_view is looked up, so a problem inside the included block
            // surfaces before any later id is checked.
            CoinSellerEntriesBinding coinSellerEntries = CoinSellerEntriesBinding.bind(coinSellerEntriesView);
            id = R.id.level_view;
            View levelView = ViewLookup.findChildViewById(id, view);
            if (levelView == null) {
                break missingId;
            }
            id = R.id.bd_viewer_badge;
            View bdViewerBadge = ViewLookup.findChildViewById(id, view);
            if (bdViewerBadge == null) {
                break missingId;
            }
            id = R.id.marquee;
            MineSettingItem marquee = ViewLookup.findChildViewById(id, view);
            if (marquee == null) {
                break missingId;
            }
            id = R.id.invite_entry;
            MineSettingItem inviteEntry = ViewLookup.findChildViewById(id, view);
            if (inviteEntry == null) {
                break missingId;
            }
            id = R.id.invite_dot;
            View inviteDot = ViewLookup.findChildViewById(id, view);
            if (inviteDot == null) {
                break missingId;
            }
            id = R.id.ll_recharge_agency;
            LinearLayout llRechargeAgency = ViewLookup.findChildViewById(id, view);
            if (llRechargeAgency == null) {
                break missingId;
            }
            id = R.id.ll_host_agency_center;
            LinearLayout llHostAgencyCenter = ViewLookup.findChildViewById(id, view);
            if (llHostAgencyCenter == null) {
                break missingId;
            }
            // Argument order must match the constructor's parameters; since most are
            // MineSettingItem, a swapped pair would compile and put the wrong row under a field.
            return new MineSettingsBinding((ConstraintLayout) view, checkVersionItem, llReturn, itemReturn, itemSetting, itemTask, itemNewFunction, itemStoreBag, itemFaq, itemGame, itemActivity, itemLanguage, itemHostAgencyCenter, itemRechargeAgency, itemBd, coinSellerEntries, levelView, bdViewerBadge, marquee, inviteEntry, inviteDot, llRechargeAgency, llHostAgencyCenter);
        }
        // getResourceName turns the numeric id into its package:type/name form for the message.
        String missingId = view.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    /** The same view as {@link #coinSellerEntries}, under the name other callers use. */
    public CoinSellerEntriesBinding getAgencyEntries() {
        // No lookup happens here; it returns whatever the constructor received for that parameter,
        // null included.
        return coinSellerEntries;
    }
}
