/*
 * Labels each tab and handles the result of the screen launched from BackgroundCustomFragment,
 * working through that fragment's binding and child pages.
 */
package app.backgroundcustom

import android.view.LayoutInflater

/**
 * 背景自定义
 */
class BackgroundCustomTabController(private val fragment: BackgroundCustomFragment) :
    androidx.activity.result.ActivityResultCallback<androidx.activity.result.ActivityResult>,
    com.google.android.material.tabs.TabLayoutMediator.TabConfigurationStrategy {

    override fun onConfigureTab(tab: com.google.android.material.tabs.TabLayout.Tab, position: Int) {
        // Every tab gets a freshly inflated custom view, but only positions 0 and 1 receive text;
        // any other position stays unlabeled.
        val tabLabel = LayoutInflater.from(fragment.requireContext()).inflate(2131559236, null)
        tab.customView = tabLabel
        when (position) {
            0 -> tab.setText(2131886324)
            1 -> tab.setText(2131886325)
        }
    }

    override fun onActivityResult(result: androidx.activity.result.ActivityResult) {
        // Acts only on RESULT_OK with the boolean extra set to true; a missing extra counts as
        // false.
        if (result.resultCode == android.app.Activity.RESULT_OK &&
            result.data?.getBooleanExtra("BackgroundCustomActivity.EXTRA_RESULT", false) == true
        ) {
            // A detached fragment's binding and child fragment manager cannot be used, so the
            // result is dropped.
            if (!fragment.isAdded) return
            val binding = fragment.binding
            binding?.viewPager?.setCurrentItem(1, false)
            // FragmentStateAdapter tags each page "f" plus its item id, which by default is the
            // position, so "f1" is the page just selected. If that page is not created yet or has
            // another type, nothing is refreshed.
            val mineFragment = fragment.childFragmentManager.findFragmentByTag("f1") as?
                    app.prop.store.BackgroundMineFragment
            mineFragment?.binding?.refreshLayout?.i()
        }
    }
}
