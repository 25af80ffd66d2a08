/*
 * Shows a tab strip over one or two contact pages and, in select mode, routes picks to a listener.
 * Arguments are read into the public flags in onViewCreated before ContactSelectPagerAdapter is
 * built, because the adapter copies some flags and reads isMainTab from this fragment when it
 * creates a page. The adapter's listener is then chosen from the parcelled ContactSelectAction or
 * from defaultListener. showConfirmDialog offers one of two titled dialogs on the hosting
 * activity.
 */
package app.contactselect

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.binding2.SimpleTabPagerBinding
import app.common.ActivityDialogAction
import app.common.DebounceListener
import app.common.DefaultPageChangeListener
import app.chat.ui.ContactSelectWrapper
import app.ui.base.BaseFragmentV1
import views.ViewLookup
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.vgo.module.contact.select.OnSelectContactListenerImpl
import app.ui2.DialogHelper

/**
 * 选择联系人
 */
class ContactSelectFragment : 
    BaseFragmentV1<SimpleTabPagerBinding>(), OnSelectContactListenerImpl {

    /**
     * Overwritten from the arguments in onViewCreated, so values set earlier are lost.
     */
    var isSelectMode: Boolean = false
    var isOnlyShowFriends: Boolean = false
    var isMainTab: Boolean = false
    var contactSelectAction: ContactSelectAction? = null
    /**
     * Must be set before onViewCreated to take effect. It is used only when no
     * contact_select_action argument is present, and it may leave the adapter with no listener.
     */
    var defaultListener: ContactSelectWrapper? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SimpleTabPagerBinding {
        // id tracks the view being looked up, so the exception names the first missing view,
        // checking the tab layout before the pager.
        val root = inflater.inflate(2131558502, container, false)
        // 记录当前查找的视图 ID，缺失时用于报错
        var id = 2131362194
        val tabLayout = ViewLookup.findChildViewById(2131362194, root) as TabLayout?
        if (tabLayout != null) {
            id = 2131365329
            val viewPager = ViewLookup.findChildViewById(2131365329, root) as ViewPager2?
            if (viewPager != null) {
                return SimpleTabPagerBinding(
                    root as LinearLayout,
                    tabLayout,
                    viewPager
                )
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)

        isMainTab = arguments?.getBoolean("isMainTab", false) ?: false
        // Both flags default to false when the key or the arguments are missing.
        isSelectMode = arguments?.getBoolean("isSelectMode") ?: false
        isOnlyShowFriends = arguments?.getBoolean("isOnlyShowFriends") ?: false

        contactSelectAction = arguments?.getParcelable<ContactSelectAction>(
            "contact_select_action"
        )

        val adapter = ContactSelectPagerAdapter(
            parentFragment = this,
            fragment = this,
            isSelectMode = isSelectMode,
            isOnlyShowFriends = isOnlyShowFriends,
            sendAction = contactSelectAction
        )

        binding?.viewPager?.adapter = adapter


        // In select mode with two pages, the pager starts without animation on page 1, the friend
        // list.
        if (isSelectMode && !isOnlyShowFriends) {
            binding?.viewPager?.setCurrentItem(1, false)
        }

        // 设置监听器
        adapter.listener = contactSelectAction?.let {
            // When an action was passed, picks go through a DebounceListener that wraps it. Pages
            // copy the listener only when they are created.
            DebounceListener(this, 26, it)
        } ?: defaultListener
        // TabLayout 与 ViewPager 绑定
        binding?.apply {
            // One strategy object configures every tab, and true lets the tabs follow adapter
            // changes.
            val tabConfigurationStrategy = DefaultPageChangeListener(9, this@ContactSelectFragment)
            TabLayoutMediator(
                tabLayout,
                viewPager,
                true,
                tabConfigurationStrategy
            ).attach()

            // Only the tab selected at this moment is resized, in pixels from a dimension
            // resource; nothing happens if it has no custom view or no android.R.id.text1 child.
            // Later selections go to TabTextSizeListener.
            val currentTab = tabLayout.getTabAt(tabLayout.selectedTabPosition)
            currentTab?.customView?.findViewById<TextView>(android.R.id.text1)?.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                resources.getDimension(2131165429).toFloat()
            )

            // The indicator colour is set in code, overriding the layout's style.
            tabLayout.setSelectedTabIndicatorColor(Color.WHITE)
            tabLayout.addOnTabSelectedListener(TabTextSizeListener(this@ContactSelectFragment))
        }
    }

    /**
     * kind 0 shows one title, message and dialog action, and any other value shows the second set.
     * Without an activity, no dialog is shown.
     */
    fun showConfirmDialog(kind: Int) {
        val activityContext = activity ?: return
        if (kind == 0) {
            DialogHelper.showTitledDialog(
                context = activityContext,
                title = getString(2131888430),
                msg = getString(2131888429),
                onOkClick = ActivityDialogAction(activityContext, 4)
            )
        } else {
            DialogHelper.showTitledDialog(
                context = activityContext,
                title = getString(2131888428),
                msg = getString(2131888435),
                onOkClick = ActivityDialogAction(activityContext, 5)
            )
        }
    }

    /**
     * Returns null once the binding is gone.
     */
    override fun getTopBarView(): View? {
        return binding?.tabLayout
    }
}
