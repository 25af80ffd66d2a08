/*
 * Builds a settings screen and wires up its items. createBinding inflates the layout and gathers
 * fifteen required child views into a DialogBinding, throwing at the first one it cannot find.
 * onViewCreated then reads the login type, the current user, preferences and remote config to
 * decide which badges, texts and items to show. It attaches click listeners, most of them
 * ClickHandler instances that take this fragment and a numeric kind. The same handler class also
 * receives callbacks from a ResetTask posted to the IO handler and from the version info LiveData.
 */
package app.ui.agent

import com.telvilia.vgo.R
import android.content.SharedPreferences
import views.ViewLookup
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import app.ui.base.BaseFragmentV1
import app.binding2.DialogBinding
import app.login.LoginRepository
import app.login.LocalUserRepository
import app.util2.AppPreferences
import app.util2.AppUtils
import app.alrato.StoreLauncher
import app.media.util.LocaleResolver
import app.config2.AppConfigHolder
import app.dispatch.FunctionObserver
import listeners.CallbackDispatcher
import app.threading.HandlerThreads
import app.room.state.ResetTask
import app.diff.ActionRouter
import coroutines.CoroutineLauncher
import app.view.ViewUtils
import dordavo.DordaVoFragment
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.widget.widget.item.WidgetSettingItem
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class SubSettingFragment : BaseFragmentV1<DialogBinding>() {

    /**
     * Read from the key_account_item_click preference on each onViewCreated; true suppresses the
     * account item's red dot.
     */
    var accountItemClicked = false

    var pendingRefresh = false

    /** Set while a version check runs; the check's callback (SwitchedFunction2 kind 1) clears it. */
    var isCheckingVersion = false

    /** The same flag as [isCheckingVersion], under the name the settings click handler uses. */
    var versionChecking: Boolean
        get() = isCheckingVersion
        set(value) {
            isCheckingVersion = value
        }

    /** The activity hosting the settings screen, null once detached. */
    val hostActivity: androidx.fragment.app.FragmentActivity?
        get() = activity

    /**
     * Looks the views up one after another and sets missingId to each ID before its lookup, so the
     * exception thrown after a null result names the exact view that was missing. For example, if
     * the account item is absent, missingId still holds its ID when the nesting unwinds. A view of
     * the wrong type fails its cast with ClassCastException instead.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBinding {
        val root: View = inflater.inflate(R.layout.dialog_setting, container, false)
        // ID of the first required view that could not be found
        var missingId = 2131362833
        val action10Item = ViewLookup.findChildViewById(2131362833, root) as WidgetSettingItem?
        if (action10Item != null) {
            missingId = 2131362834
            val accountItem = ViewLookup.findChildViewById(2131362834, root) as WidgetSettingItem?
            if (accountItem != null) {
                missingId = 2131362814
                val spareItem = ViewLookup.findChildViewById(2131362814, root) as WidgetSettingItem?
                if (spareItem != null) {
                    missingId = 2131362836
                    val action1Item = ViewLookup.findChildViewById(2131362836, root) as WidgetSettingItem?
                    if (action1Item != null) {
                        missingId = 2131362838
                        val versionItem = ViewLookup.findChildViewById(2131362838, root) as WidgetSettingItem?
                        if (versionItem != null) {
                            missingId = 2131362846
                            val routedItem = ViewLookup.findChildViewById(2131362846, root) as WidgetSettingItem?
                            if (routedItem != null) {
                                missingId = 2131362849
                                val agencyItem = ViewLookup.findChildViewById(2131362849, root) as WidgetSettingItem?
                                if (agencyItem != null) {
                                    missingId = 2131362855
                                    val action7Item = ViewLookup.findChildViewById(2131362855, root) as WidgetSettingItem?
                                    if (action7Item != null) {
                                        missingId = 2131362859
                                        val action8Item = ViewLookup.findChildViewById(2131362859, root) as WidgetSettingItem?
                                        if (action8Item != null) {
                                            missingId = 2131362869
                                            val action11Item = ViewLookup.findChildViewById(2131362869, root) as WidgetSettingItem?
                                            if (action11Item != null) {
                                                missingId = 2131362879
                                                val cacheItem = ViewLookup.findChildViewById(2131362879, root) as WidgetSettingItem?
                                                if (cacheItem != null) {
                                                    missingId = 2131362880
                                                    val action0Item = ViewLookup.findChildViewById(2131362880, root) as WidgetSettingItem?
                                                    if (action0Item != null) {
                                                        missingId = 2131363346
                                                        val plainView = ViewLookup.findChildViewById<View>(2131363346, root)
                                                        if (plainView != null) {
                                                            missingId = 2131364379
                                                            val action9Text = ViewLookup.findChildViewById(2131364379, root) as TextView?
                                                            if (action9Text != null) {
                                                                missingId = 2131364391
                                                                val spareText = ViewLookup.findChildViewById(2131364391, root) as TextView?
                                                                if (spareText != null) {
                                                                    // The root view is cast to LinearLayout, so the
                                                                    // layout's top element must be one.
                                                                    return DialogBinding(root as LinearLayout, action10Item, accountItem, spareItem, action1Item, versionItem, routedItem, agencyItem, action7Item, action8Item, action11Item, cacheItem, action0Item, plainView, action9Text, spareText)
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the stored numeric ID into its resource name for the message,
        // which is easier to trace than the number.
        throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(missingId))
    }

    /**
     * Each step reads binding afresh and skips its view when binding is null, so no listener or
     * text is set in that case. The preference reads, posted tasks, observer and coroutine still
     * run.
     */
    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)

        val args = arguments
        if (args != null) {
            // getInt returns 0 when the key is absent, so arguments without "subSetting" also add
            // DordaVoFragment over android.R.id.content.
            if (args.getInt("subSetting") == 0) {
                val fragmentManager = parentFragmentManager
                val customAnimations = fragmentManager.beginTransaction()
                customAnimations.add(android.R.id.content, DordaVoFragment(), null)
                // commit schedules the transaction instead of running it at once, so the added
                // fragment is not yet attached when this method continues.
                customAnimations.commit()
            }
        }

        val lock = LoginRepository.lock
        val userType = LocaleResolver.getInstance().tokenStore.currentAuthType()
        // The !! requires AppPreferences to be set up before this screen opens; otherwise this
        // line throws.
        accountItemClicked = (AppPreferences.instance!!.prefs as SharedPreferences).getBoolean("key_account_item_click", false)
        val localUser: UserDto? = LocalUserRepository.currentUser
        val binding = this.binding
        if (binding != null) {
            ViewUtils.setOnSafeClickListener(binding.action0Item, ClickHandler(this, 0))
        }
        val binding2 = this.binding
        if (binding2 != null) {
            ViewUtils.setOnSafeClickListener(binding2.action7Item, ClickHandler(this, 7))
        }
        val binding3 = this.binding
        if (binding3 != null) {
            ViewUtils.setOnSafeClickListener(binding3.action8Item, ClickHandler(this, 8))
        }
        val binding4 = this.binding
        if (binding4 != null) {
            val wsi_account = binding4.accountItem
            ViewUtils.setOnSafeClickListener(wsi_account, CallbackDispatcher(wsi_account, 15, this))

            // Red dot on the account item for user types 5 and 3 without a mobile number, until it has been clicked
            if ((userType == 5 || userType == 3) && localUser?.mobile == null && !accountItemClicked) {
                // For example, user type 3 with no mobile number and the preference still false
                // gets the dot. Type 5 with a mobile number does not, and neither does any type
                // once the preference is true.
                wsi_account.setRedCircleVisible(true)
            }

        }
        val binding5 = this.binding
        if (binding5 != null) {
            ViewUtils.setOnSafeClickListener(binding5.action9Text, ClickHandler(this, 9))
        }
        val binding6 = this.binding
        if (binding6 != null) {
            ViewUtils.setOnSafeClickListener(binding6.action10Item, ClickHandler(this, 10))
        }
        val binding7 = this.binding
        if (binding7 != null) {
            ViewUtils.setOnSafeClickListener(binding7.action11Item, ClickHandler(this, 11))
        }

        val binding8 = this.binding
        if (binding8 != null) {
            ViewUtils.setOnSafeClickListener(binding8.action1Item, ClickHandler(this, 1))
        }

        val mFunctionR = ClickHandler(this, 3)
        // A ClickHandler of kind 3 is wrapped in ResetTask code 8 and posted to the handler
        // returned by getIoHandler, instead of being run here.
        HandlerThreads.getIoHandler().post(ResetTask(8, mFunctionR))

        val time = AppPreferences.instance!!.getString("clear_cache_day")
        // clear_cache_day is compared with today's date formatted as yyyy_MM_dd. A missing value,
        // or one saved on an earlier day, posts StorageReportFunction through ResetTask code 9 to
        // recompute the size. A match reuses the stored cache_space_size text instead.
        if (time == null || time != SimpleDateFormat("yyyy_MM_dd", Locale.getDefault()).format(Date())) {
            val mFunction1 = StorageReportFunction()
            HandlerThreads.getIoHandler().post(ResetTask(9, mFunction1))
        } else {
            val cacheSpace = AppPreferences.instance!!.getString("cache_space_size")
            // Only a value that literally begins with "0 " counts as empty: "0 KB" shows the
            // has_no_cache toast, while "0.5 MB" or "10 KB" fill the cache item's content text. A
            // missing value also shows the toast.
            if (cacheSpace == null || cacheSpace.startsWith("0 ")) {
                AppUtils.postShortToastRes(R.string.has_no_cache)
            } else {
                val binding10 = this.binding
                if (binding10 != null) {
                    val textView = binding10.cacheItem.contentTv
                    if (textView != null) {
                        textView.setText(cacheSpace)
                    }
                }
            }
        }
        val binding11 = this.binding
        if (binding11 != null) {
            ViewUtils.setOnSafeClickListener(binding11.cacheItem, ClickHandler(this, 2))
        }
        val binding12 = this.binding
        if (binding12 != null) {
            ViewUtils.setOnSafeClickListener(binding12.routedItem, ActionRouter(24))
        }

        val user = LocalUserRepository.currentUser
        val countryRegionCode = user?.countryRegionCode

        // The agency item is made visible and clickable only when the user's non-empty
        // countryRegionCode equals one entry of the comma-separated config value
        // agency_opened_region_codes. With "AA,BB", code "BB" matches; with "AA, BB" it does not,
        // because split keeps the leading space. In every other case the item keeps its layout
        // visibility and gets no listener.
        if (countryRegionCode != null && !countryRegionCode.isEmpty()) {
            val agencyRegionCodes = (AppConfigHolder.configMap as Map<*, *>)["agency_opened_region_codes"] as String?
            val agencyRegionCodeList = if (agencyRegionCodes != null) agencyRegionCodes.split(",") else null
            val showSTTSEmail = agencyRegionCodeList != null && agencyRegionCodeList.contains(countryRegionCode)

            if (showSTTSEmail) {
                val binding13 = this.binding
                if (binding13 != null) {
                    binding13.agencyItem.setVisibility(View.VISIBLE)
                }
                val binding14 = this.binding
                if (binding14 != null) {
                    ViewUtils.setOnSafeClickListener(binding14.agencyItem, ClickHandler(this, 4))
                }
            }
        }

        // Bound to viewLifecycleOwner, the observer gets updates only while the view is started,
        // and it is removed when the view is destroyed. Each version info value goes through
        // FunctionObserver to ClickHandler kind 5.
        StoreLauncher.versionInfoLiveDataView.observe(viewLifecycleOwner, FunctionObserver(ClickHandler(this, 5)))

        val binding15 = this.binding
        if (binding15 != null) {
            val textView2 = binding15.versionItem.contentTv
            if (textView2 != null) {
                // A literal string is written into the version item's content text.
                textView2.setText("1.7.9 (485)")
            }
        }
        val binding16 = this.binding
        if (binding16 != null) {
            ViewUtils.setOnSafeClickListener(binding16.versionItem, ClickHandler(this, 6))
        }

        // The permission load is launched only when there is a current user, captured at the start
        // of this method. It runs in the fragment's lifecycleScope, which lasts until the fragment
        // itself is destroyed, not just its view.
        if (localUser != null) {
            CoroutineLauncher.launch(lifecycleScope) { LoadAgentPermissionCoroutine(localUser, this@SubSettingFragment).invokeSuspend() }
        }

    }
}
