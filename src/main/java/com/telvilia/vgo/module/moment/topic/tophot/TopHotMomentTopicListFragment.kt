/*
 * Shows hot topics from SimpleViewModel.topTopicItems in a two-column grid. Tapping either
 * ivGoAllTopic or tvGoAllTopic opens AllTopicListActivity. Tapping a topic opens
 * MomentTopicDetailActivity with that topic's id and name as extras, which the detail activity
 * hands to its fragment as arguments. The grid is refreshed each time the LiveData emits while the
 * fragment's view exists.
 */
package com.telvilia.vgo.module.moment.topic.tophot

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.GridLayoutManager
import app.binding2.TopHotMomentTopicListBinding
import app.moment.topic2.MomentTopicDetailFragment
import app.chat.SimpleViewModel
import app.chat.TopicAdapter
import app.ui.base.BaseFragmentV1
import app.util2.AppUtils
import app.view.ViewUtils
import app.widget.GridSpacingDecoration
import com.telvilia.vgo.module.moment.topic.all.AllTopicListActivity
import com.telvilia.vgo.module.moment.topic.detail.MomentTopicDetailActivity

/** 热门话题页面 */
internal class TopHotMomentTopicListFragment : BaseFragmentV1<TopHotMomentTopicListBinding>() {
    /**
     * Exposing the Lazy lets code check isInitialized() without forcing the adapter to be created;
     * topicAdapter delegates to it.
     */
    val adapterLazy = lazy { TopicAdapter() }
    private val topicAdapter by adapterLazy

    val viewModel by viewModels<SimpleViewModel>()


    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = TopHotMomentTopicListBinding.inflate(inflater, container, false)
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // If binding is null the views are not set up, but the observer below is still registered.
        binding?.apply {
            ViewUtils.setOnSafeClickListener(ivGoAllTopic) {
                it.context.startActivity(Intent(it.context, AllTopicListActivity::class.java))
            }
            ViewUtils.setOnSafeClickListener(tvGoAllTopic) {
                it.context.startActivity(Intent(it.context, AllTopicListActivity::class.java))
            }
            // The span count of 2 matches the first argument given to GridSpacingDecoration.
            val manager = GridLayoutManager(root.context, 2)
            rvChannelList.apply {
                layoutManager = manager
                adapter = topicAdapter
                addItemDecoration(
                    GridSpacingDecoration(
                        2,
                        AppUtils.dpToPxRoundedInt(10),
                        AppUtils.dpToPxRoundedInt(20),
                        false,
                        null
                    )
                )
                // Here context is the RecyclerView's context, and the id and name extras are what
                // MomentTopicDetailActivity forwards to MomentTopicDetailFragment.
                topicAdapter.clickListener = { topic ->
                    context.startActivity(
                        Intent(context, MomentTopicDetailActivity::class.java).apply {
                            putExtra(MomentTopicDetailFragment.PARAM_TOPIC_ID, topic.id)
                            putExtra(MomentTopicDetailFragment.PARAM_TOPIC_NAME, topic.name)
                        }
                    )
                }
            }

        }
        // Observing with viewLifecycleOwner stops updates when the view is destroyed and avoids
        // stacking observers when the view is recreated.
        viewModel.topTopicItems.observe(viewLifecycleOwner, Observer { topics ->
            topicAdapter.updateData(topics)
        })
    }


}
