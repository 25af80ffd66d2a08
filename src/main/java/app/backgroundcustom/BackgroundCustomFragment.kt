/*
 * Shows a tab strip bound to a ViewPager2 of topic pages, a title view that is visible only when
 * RoomState is enabled, and an upload path for a picked picture. BackgroundCustomTabController
 * serves both as the tab labeler and as the result callback of the launcher registered in
 * onAttach. When that launched screen reports success, the controller moves the pager to page 1
 * and refreshes that page. Picked media reaches the activity-scoped BackgroundCustomViewModel
 * through onMediaSelected, so the upload state is shared with the hosting activity and outlives
 * this fragment's view.
 */
package app.backgroundcustom

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import androidx.fragment.app.activityViewModels
import analytics.Analytics
import app.dispatch.BackgroundCustomViewModel
import com.luck.picture.lib.entity.LocalMedia
import contract.ResultContract as PickerResultContract
import roomstate.RoomState
import app.ui.base.BaseFragmentV1
import app.ui.binding.TabPagerBinding
import app.chatroom.ui.UiActionLambda
import views.ViewLookup
import app.view.ViewUtils
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 背景自定义
 */
open class BackgroundCustomFragment : BaseFragmentV1<TabPagerBinding>() {

    /**
     * Reassigned on every attach; read it through launcher, which returns null instead of throwing
     * before the first onAttach.
     */
    lateinit var customActivityLauncher: androidx.activity.result.ActivityResultLauncher<Intent>

    /** The launcher of the custom background screen; null until the fragment is attached. */
    val launcher: androidx.activity.result.ActivityResultLauncher<Intent>?
        get() = if (::customActivityLauncher.isInitialized) customActivityLauncher else null

    /** The custom background upload of the hosting screen. */
    private val customViewModel by activityViewModels<BackgroundCustomViewModel>()

    /**
     * Media picked for a custom background: the first item (its compressed copy when there is
     * one) is uploaded; an empty pick changes nothing.
     */
    fun onMediaSelected(selectList: List<LocalMedia>) {
        // Only the first picked item is used and any extra items are ignored.
        val media = selectList.firstOrNull() ?: return
        // Example: a compressed item uploads compressPath and an uncompressed one uploads path; a
        // null path on the chosen branch stops here, with no upload and no analytics event.
        val path = (if (media.isCompressed()) media.compressPath else media.path) ?: return
        customViewModel.setupAndUpload(path)
        Analytics.logEvent("r_bg_select_pic")
    }

    /** The custom background upload and purchase of the hosting screen. */
    fun getViewModel(): BackgroundCustomViewModel = customViewModel

    /**
     * Final, so subclasses cannot skip the registration; it runs before the fragment is created,
     * which is when registerForActivityResult must be called.
     */
    final override fun onAttach(context: Context) {
        super.onAttach(context)
        customActivityLauncher = registerForActivityResult(
            PickerResultContract(8),
            BackgroundCustomTabController(this)
        )
    }

    final override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): TabPagerBinding {
        // Each required child is looked up in turn, and id tracks the lookup in progress. Example:
        // a tab layout that is found with a missing text view makes the exception name the text
        // view's resource.
        val root = inflater.inflate(2131558454, container, false)
        // 记录当前查找的视图 ID，缺失时用于报错
        var id = 2131364243
        val tabLayout = ViewLookup.findChildViewById(2131364243, root) as TabLayout?
        if (tabLayout != null) {
            id = 2131364595
            val tvCustom = ViewLookup.findChildViewById(2131364595, root) as TextView?
            if (tvCustom != null) {
                id = 2131365354
                val viewPager = ViewLookup.findChildViewById(2131365354, root) as ViewPager2?
                if (viewPager != null) {
                    // The root must be a LinearLayout, otherwise this cast throws
                    // ClassCastException.
                    return TabPagerBinding(
                        root as LinearLayout,
                        tabLayout,
                        tvCustom,
                        viewPager
                    )
                }
            }
        }
        val resourceName = root.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    final override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            // GONE rather than INVISIBLE, so the hidden title takes no space in the layout.
            titleView.visibility = if (RoomState.isEnabled()) View.VISIBLE else View.GONE

            // 配置 ViewPager2
            val adapter = app.moment.topic
                .TopicPagerAdapter(childFragmentManager, lifecycle, 10)
            viewPager.adapter = adapter

            // 绑定 TabLayout 和 ViewPager
            val tabConfigurationStrategy = BackgroundCustomTabController(this@BackgroundCustomFragment)
            // attach needs the adapter already set on the pager, otherwise the mediator throws.
            // Passing true makes the tabs rebuild whenever the adapter's data changes.
            TabLayoutMediator(
                tabLayout,
                viewPager,
                true,
                tabConfigurationStrategy
            ).attach()

            // 设置默认 Tab
            val tab = arguments?.getInt("index", 0) ?: 0
            // The start page comes from the "index" argument and defaults to 0 when the key or the
            // arguments are missing. ViewPager2 clamps an out-of-range index to the valid pages,
            // and false skips the scroll animation.
            viewPager.setCurrentItem(tab, false)

            // 自定义按钮点击事件
            ViewUtils.setOnSafeClickListener(titleView,UiActionLambda(17,this@BackgroundCustomFragment))
        }
    }
}
