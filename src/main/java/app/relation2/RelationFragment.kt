/*
 * Shows the relation page: a topic pager with linked tabs, a top-bar button that opens the rules,
 * and pull-to-refresh. onViewCreated reads two arguments, a start page index and an optional
 * action, under the same keys that openRelationShip writes as extras. Cards are refreshed through
 * the activity-scoped RelationViewModel on every resume.
 */
package app.relation2

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import app.binding2.RelationBinding
import app.config.UrlConfig
import app.moment.topic.TopicPagerAdapter
import app.ui.base.BaseFragmentV1
import com.google.android.material.tabs.TabLayoutMediator
import com.telvilia.widget.widget.dialog.WebDialogBuilder
import app.security.TabTitleProvider
import p1.RefreshCallback
import app.view.ViewUtils

/**
 * ClassName : RelationFragment
 * Description : 情侣屋
 **/
class RelationFragment : BaseFragmentV1<app.binding2.RelationBinding>() {

    companion object {
        /**
         * These keys must match the extra names written by openRelationShip, or the arguments are
         * silently ignored.
         */
        private const val KEY_JUMP_INDEX = "jumpIndex"
        private const val KEY_ACTION = "action"
    }

    private val viewModel by activityViewModels<RelationViewModel>()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): app.binding2.RelationBinding {
        return app.binding2.RelationBinding.inflate(inflater, container, false)
    }

    override fun getTopBarView(): View? {
        return binding?.topBar
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first, so returning to the page always reloads
        // the cards.
        viewModel.refreshCards()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 设置 adapter
        binding?.apply {
            // The adapter is set before the mediator attaches below, which TabLayoutMediator
            // requires.
            viewPager.adapter = TopicPagerAdapter(this@RelationFragment, 7)
        }
        binding?.topBar?.apply {
            imageButtonEnd?.apply {
                visibility = View.VISIBLE
                setImageResource(2131232709)
                // Kind 0 makes RelationClickListener open the rules web page.
                ViewUtils.setOnSafeClickListener(this, RelationClickListener(this, 0))
            }
        }

        // 绑定 TabLayout 和 ViewPager
        binding?.apply {
            val callback = TabTitleProvider(12)
            TabLayoutMediator(tabLayout,
                viewPager, true, callback
            ).attach()
        }
        binding?.refreshLayout?.let {
            // The refresh layout itself is passed to the callback along with the fragment.
            it.setOnRefreshListener(RefreshCallback(this, 3, it))
        }
        // getInt returns 0 for a missing key, so both a missing argument and index 0 leave the
        // pager on its first page. For example, openRelationShip(ctx, 2) opens page 2 without
        // animation.
        val index = arguments?.getInt(KEY_JUMP_INDEX) ?: 0
        if (index > 0) {
            binding?.viewPager?.setCurrentItem(index, false)
        }
        val extraAction = arguments?.getString(KEY_ACTION)
        // The arguments persist, so this dialog is shown on every view creation that carries
        // "showRule".
        if (extraAction == "showRule") {
            val dialog = WebDialogBuilder()
            dialog.width = -1
            dialog.heightRatio = 0.7f
            dialog.cancelable = true
            // The extra parameters are appended after a literal "?", which starts a new query
            // string on the rules URL.
            dialog.build(UrlConfig.cSpecialRelationRulesUrl + "?active=cp_to_couple&confirmBtn=true")
                .show(this)
        }
    }
}
