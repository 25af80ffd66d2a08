/*
 * Shows prop types as tabs. onCreate copies the "propTypes" int array from the arguments into
 * propTypes. onViewCreated then attaches a TabPagerAdapter to the ViewPager2 and links the pager
 * to the TabLayout through a TabLayoutMediator. Finally it jumps to the page matching the
 * "defaultType" argument.
 */
package app.tabs3

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.binding2.PropTypeTabsBinding
import app.home.TabPagerAdapter
import app.props.DispatchingCallback
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayoutMediator

/**
 * 道具类型标签页Fragment
 */
class PropTypeTabsFragment : BaseFragmentV1<PropTypeTabsBinding>() {

    /**
     * viewModels() creates the instance lazily, scoped to this fragment.
     */
    private val viewModel: AppContextHolder by viewModels()
    
    /**
     * Filled in onCreate before the view exists, so onViewCreated can look up positions in it. It
     * stays empty when no array is passed.
     */
    val propTypes = ArrayList<Int>()
    
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PropTypeTabsBinding {
        return PropTypeTabsBinding.inflate(inflater, container, false)
    }
    
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 获取类型ID列表
        arguments?.getIntArray("propTypes")?.let {
            // Clearing first keeps the list equal to the passed array.
            propTypes.clear()
            propTypes.addAll(it.asIterable())
        }
    }
    
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        
        binding?.apply {
            // 设置标签布局
            tabLayout.addOnTabSelectedListener(RoomSwitchRequest())
            
            // 设置ViewPager2适配器
            val adapter = TabPagerAdapter(
                this@PropTypeTabsFragment, this@PropTypeTabsFragment,
            )
            viewPager.adapter = adapter
            
            // 关联TabLayout和ViewPager2
            TabLayoutMediator(tabLayout, viewPager, true, DispatchingCallback(8, this@PropTypeTabsFragment))
                .attach()
                
            // 设置默认选中类型
            arguments?.getInt("defaultType", -1)?.let { type ->
                if (type != -1) {
                    val position = propTypes.indexOf(type)
                    // false jumps straight to the page without a scroll animation.
                    viewPager.setCurrentItem(position, false)
                }
            }
        }
    }
}
