/*
 * Shows a tab strip over a ViewPager2 of props panels for one receiver. onCreate reads the prop
 * type codes and the receiver from the arguments. onViewCreated then attaches a PanelPagerAdapter,
 * links the tabs through TabLayoutMediator and registers a page-change listener. Finally it opens
 * the page whose type matches the hosting activity's propsType extra, using the position of that
 * type in propTypes as the page index.
 */
package props.tab

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import databinding.PropsTabBinding
import app.home.PageChangeListener
import contact.ContactInfo
import app.emotion.play.PanelPagerAdapter
import app.props.DispatchingCallback
import views.ViewLookup

class PropsTabFragment : BaseFragmentV1<PropsTabBinding>() {
    /**
     * A type's position in this list is used as its page index when preselecting a tab.
     */
    val propTypes = ArrayList<Int>()
    var receiver: ContactInfo? = null

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): PropsTabBinding {
        val view = inflater.inflate(2131558752, container, false)
        // Tracks the id being looked up, so the exception names whichever required view is
        // missing.
        var missingId = 2131364250
        val tabLayout = ViewLookup.findChildViewById(2131364250, view) as TabLayout?
        if (tabLayout != null) {
            missingId = 2131365368
            val viewPager = ViewLookup.findChildViewById(2131365368, view) as ViewPager2?
            if (viewPager != null) {
                return PropsTabBinding(view as LinearLayout, tabLayout, viewPager)
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val bundle: Bundle? = arguments
        bundle?.getIntArray("propTypes")?.let {
            // Cleared before filling so a repeated onCreate on this instance doesn't duplicate
            // entries; without the array argument the list is left as it was.
            propTypes.clear()
            propTypes.addAll(it.toList())
        }
        receiver = bundle?.getParcelable("receiver")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If the base class holds no binding, no adapter, tabs or listener are set up.
        val binding = binding ?: return

        val adapter = PanelPagerAdapter(
            this,
            this,
            receiver
        )
        binding.viewPager.adapter = adapter
        // The true flag is autoRefresh, so the tabs are rebuilt whenever the adapter's data
        // changes.
        TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            true,
            DispatchingCallback(
                8,
                this@PropsTabFragment
            )
        ).attach()
        binding.viewPager.registerOnPageChangeCallback(PageChangeListener(
            6,
            this@PropsTabFragment
        ))

        // Reads the activity's intent, not the fragment arguments; -1 means no page is requested.
        activity?.intent?.let {
            val propType = it.getIntExtra("propsType", -1)
            if (propType != -1) {
                // With propTypes [2, 5, 9] and propsType 5, page 1 opens. An absent type gives
                // indexOf -1, which ViewPager2 clamps to page 0. False jumps without smooth
                // scrolling.
                binding.viewPager.setCurrentItem(
                    propTypes.indexOf(propType),
                    false
                )
            }
        }
    }
}
