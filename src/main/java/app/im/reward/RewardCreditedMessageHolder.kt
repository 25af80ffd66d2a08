/*
 * Renders a custom IM message announcing credited rewards: a text line, a grid of reward items and
 * a "check" action. createBusinessBean turns the message's JSON body into a
 * RewardCreditedMessageBean and caches the result on the message. bindView takes that bean and
 * fills a possibly reused view. It first resets the grid's layout manager, adapter items and
 * spacing decoration, so no state from a previous message carries over. A show event is logged the
 * first time this holder binds.
 */
package app.im.reward

import analytics.Analytics
import app.profile.adapters.MultiTypeListAdapter
import app.ui.dispatch.ActionDispatcher
import app.util2.AppUtils
import app.widget.GridSpacingDecoration
import chat.viewholder.ChatItemViews
import chatroom.member.MemberActionHandler
import com.google.gson.Gson
import com.telvilia.net.request.entity.INetEntity
import com.telvilia.vgo.R
import com.telvilia.vgo.databinding.ViewMessageRevenueShareCreditedBinding
import com.telvilia.vgo.module.im.custom.base.CustomMessageBeanBase
import com.telvilia.vgo.module.im.custom.base.CustomMessageHolder
import com.telvilia.vgo.module.im.custom.business.rewardcredited.RewardCreditedMessageBean
import android.view.View
import androidx.recyclerview.widget.GridLayoutManager
import app.view.setOnSafeClickListener

class RewardCreditedMessageHolder : CustomMessageHolder {
    /**
     * The layout resource id doubles as the view type, so views built from this layout are reused
     * only for this message kind.
     */
    override fun getViewType(): Int = R.layout.view_message_revenue_share_credited

    /**
     * Tracked per holder instance, not per message, so after the first bind no later message bound
     * by this holder logs the show event again.
     */
    private var rewardShown = false

    /**
     * A cached bean of the right type is returned without parsing. Otherwise the JSON is parsed,
     * and any exception or empty body gives null.
     */
    override fun createBusinessBean(customMessageBean: CustomMessageBeanBase): INetEntity? {
        val cachedBusinessBean = customMessageBean.cachedBusinessBean
        if (cachedBusinessBean is RewardCreditedMessageBean) {
            return cachedBusinessBean
        }
        val jsonBody = customMessageBean.jsonBody
        androidx.privacysandbox.ads.adservices.java.internal.a_2.n(
            "[", "t",
            "] parseCustomMessageBean RewardCreditedMessageBean, jsonBody: ", jsonBody, "VgoIM"
        )
        var entity: INetEntity? = null
        if (!jsonBody.isNullOrEmpty()) {
            try {
                entity = Gson().fromJson(jsonBody, RewardCreditedMessageBean::class.java)
            } catch (e: Exception) {
                val message = e.message
                androidx.privacysandbox.ads.adservices.java.internal.a_2.q(
                    StringBuilder().append("[").append("t").append("] parseCustomMessageBean RewardCreditedMessageBean failed, invalid jsonBody: ").append(jsonBody).append(" "),
                    message, "VgoIM"
                )
            }
        } else {
            com.bumptech.glide.load.engine.i_2.s(
                "[", "t", "] parseCustomMessageBean RewardCreditedMessageBean failed, jsonBody is empty: ", jsonBody,
                "VgoIM"
            )
        }
        // Only successful parses are cached, so a bad or empty body is parsed again on every bind.
        if (entity != null) {
            customMessageBean.cachedBusinessBean = entity
        }
        return entity
    }

    override fun bindView(
        view: View,
        customMessageBean: CustomMessageBeanBase,
        messageId: String,
        isReceiver: Boolean,
        fromUserId: String,
        parent: ChatItemViews
    ) {
        // Without a bean nothing is bound, and the view keeps whatever it last showed.
        val bean = createBusinessBean(customMessageBean) as RewardCreditedMessageBean? ?: return

        val binding = ViewMessageRevenueShareCreditedBinding.bind(view)
        // Received messages get grey text and sent messages white.
        if (isReceiver) {
            binding.tvMessage.setTextColor(view.resources.getColor(R.color.color_B0B0B0))
        } else {
            binding.tvMessage.setTextColor(view.resources.getColor(R.color.white))
        }

        binding.tvMessage.text = bean.message

        val rewards = bean.rewards
        // One or two rewards get a column each. Zero, null or three and more use three columns, so
        // five rewards lay out as rows of 3 and 2.
        val spanCount = when (rewards?.size) {
            1 -> 1
            2 -> 2
            else -> 3
        }
        binding.rewardList.layoutManager = GridLayoutManager(binding.rewardList.context, spanCount)
        // A recycled view keeps its adapter, so one is created only on first bind, starting with
        // an empty list.
        val adapter = binding.rewardList.adapter as? MultiTypeListAdapter
            ?: MultiTypeListAdapter(1, false).apply { items = ArrayList() }
        binding.rewardList.adapter = adapter
        // Earlier decorations are removed before one is added, so the spacing does not
        // accumulate on a reused view.
        while (binding.rewardList.itemDecorationCount > 0) {
            binding.rewardList.removeItemDecorationAt(0)
        }
        binding.rewardList.addItemDecoration(
            GridSpacingDecoration(
                spanCount,
                AppUtils.dpToPxRoundedInt(12),
                AppUtils.dpToPxRoundedInt(24),
                false,
                null
            )
        )

        // The list is replaced in place and fully redrawn, which also clears a previous message's
        // rewards when this one has none.
        adapter.items.clear()
        adapter.items.addAll(rewards ?: emptyList())
        adapter.notifyDataSetChanged()

        // A null or blank link switches the label to its empty variant and binds a different click
        // handler. Otherwise the bean goes to the dispatcher.
        if (bean.linkUrl.isNullOrBlank()) {
            binding.tvCheck.setText(R.string.im_chat_check_rewards_empty)
            binding.tvCheck.setOnSafeClickListener(MemberActionHandler(5))
        } else {
            binding.tvCheck.setText(R.string.im_chat_check_rewards)
            binding.tvCheck.setOnSafeClickListener(ActionDispatcher(5, bean))
        }

        if (!rewardShown) {
            rewardShown = true
            Analytics.logEvent("im_reward_credited_msg_show")
        }
    }
}
