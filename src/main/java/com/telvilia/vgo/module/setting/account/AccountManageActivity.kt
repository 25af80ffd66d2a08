/*
 * Builds an account-management screen. onCreate checks that six WidgetSettingItem children and a
 * VgoTopBar exist and wraps them in AccountManageActivityBinding. It then asks the activity-scoped
 * AccountManageViewModel to load data. The accountBindInfo and authTypes LiveData streams are
 * observed through AccountManageEventHandler instances. The same handler type serves the email
 * item's click, and a back-stack listener is registered on the fragment manager.
 */
package com.telvilia.vgo.module.setting.account

import app.account.viewmodel.AccountManageEventHandler
import app.account.viewmodel.AccountManageViewModel
import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import androidx.activity.viewModels
import app.image.BaseActivity
import app.binding2.AccountManageActivityBinding
import com.telvilia.widget.widget.item.WidgetSettingItem
import com.telvilia.widget.widget.topbar.VgoTopBar
import app.calculator.ObserverFunctionAdapter
import app.account.viewmodel.AccountBackStackListener as BundleUtils
import app.view.ViewUtils
import views.ViewLookup

class AccountManageActivity : BaseActivity() {
    /**
     * Reads the lateinit binding, so calling this before onCreate assigns it throws
     * UninitializedPropertyAccessException.
     */
    override fun getTopInsetView(): View = binding.topBar as VgoTopBar

    val viewModel by viewModels<AccountManageViewModel>()
    lateinit var binding: AccountManageActivityBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent; setContentView below attaches the root, so it is added only
        // once.
        val rootView = layoutInflater.inflate(2131558429, null, false)
        // Each required child is looked up in turn; the id of the first missing one is reported.
        var missingId = 2131362837
        val firstItem = ViewLookup.findChildViewById(2131362837, rootView) as WidgetSettingItem?
        if (firstItem != null) {
            missingId = 2131362843
            val secondItem = ViewLookup.findChildViewById(2131362843, rootView) as WidgetSettingItem?
            if (secondItem != null) {
                missingId = 2131362844
                val thirdItem = ViewLookup.findChildViewById(2131362844, rootView) as WidgetSettingItem?
                if (thirdItem != null) {
                    missingId = 2131362845
                    val fourthItem = ViewLookup.findChildViewById(2131362845, rootView) as WidgetSettingItem?
                    if (fourthItem != null) {
                        missingId = 2131362848
                        val fifthItem = ViewLookup.findChildViewById(2131362848, rootView) as WidgetSettingItem?
                        if (fifthItem != null) {
                            missingId = 2131362857
                            val sixthItem = ViewLookup.findChildViewById(2131362857, rootView) as WidgetSettingItem?
                            if (sixthItem != null) {
                                missingId = 2131364328
                                val topBarView = ViewLookup.findChildViewById(2131364328, rootView) as VgoTopBar?
                                if (topBarView != null) {
                                    // The root must be a LinearLayout; another type fails with a
                                    // ClassCastException instead of the missing-view error.
                                    val root = rootView as LinearLayout
                                    binding = AccountManageActivityBinding(root, firstItem, secondItem, thirdItem, fourthItem,
                                        fifthItem, sixthItem, topBarView)
                                    setContentView(root)
                                    applyWindowInsets(binding.root as LinearLayout)
                                    // Loading before observing loses nothing, because LiveData
                                    // delivers its latest value to an observer once it becomes
                                    // active, and observers tied to this activity stop receiving
                                    // updates when it is destroyed.
                                    viewModel.loadData()
                                    viewModel.accountBindInfo.observe(this, ObserverFunctionAdapter(21, AccountManageEventHandler(this, 2)))
                                    viewModel.authTypes.observe(this, ObserverFunctionAdapter(21, AccountManageEventHandler(this, 0)))
                                    (binding.itemPhone as WidgetSettingItem).setClickable(false)
                                    (binding.itemRole as WidgetSettingItem).setClickable(false)
                                    ViewUtils.setOnSafeClickListener(binding.itemEmail as WidgetSettingItem, AccountManageEventHandler(this, 1))
                                    // Registered on the fragment manager, so the listener runs
                                    // each time the back stack gains or loses an entry.
                                    supportFragmentManager.addOnBackStackChangedListener(BundleUtils(this))
                                    return
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; missingId names the first absent view, for
        // example the top bar's id if all six items were found.
        throw NullPointerException("Missing required view with ID: " + rootView.resources.getResourceName(missingId))
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, including the first one right after onCreate, so the first display
        // calls both loadData and refresh.
        viewModel.refresh()
    }

    companion object {
        const val initialTab = 0
    }
}
