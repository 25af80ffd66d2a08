/*
 * Runs one action chosen by op on the captured receiver, casting it to the type that op needs, so
 * each op must come with a receiver of exactly that type or the cast throws ClassCastException.
 * Any op outside 0 to 10 treats the receiver as a RootContainerBinding. The branches include
 * refreshing lists or topic info, hiding a view, starting a purchase and publishing a moment, and
 * op 2 does nothing.
 */
package app.confirm

import android.view.View
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.room.grid.GridListFragment as SydatroBuyFragment
import app.chatroom.listeners.ChatRoomCoroutine
import app.chatroom.ui.CancellableView as ChatRoomActionHandler
import app.dispatch3.MultiActionHolder
import app.home2.NewUserListFragment
import app.login.LocalUserRepository
import app.moment.topic2.fetchTopicInfo
import app.moment.topic2.MomentTopicDetailFragment
import app.moment.feed.MomentHomeFragment as TopHotTopicsFragment
import app.moment6.DialogHelper
import app.moment6.MomentPostFragment
import app.moment6.sendMomentPayload
import app.relation2.RelationViewModel
import app.sellers.dialog.CoinSellerAdapter
import app.sellers.dialog.SellerLimitDialog
import app.ui.binding.RootContainerBinding
import app.ui.binding.RoomLayoutBinding
import app.util2.AppUtils
import com.telvilia.selmeria.module.room.ChatRoomFragment
import com.telvilia.vgo.module.moment.post.MomentPublishPayload
import com.telvilia.vgo.module.relation.couple.CPListFragment
import kotlinx.coroutines.launch

/**
 * 按 [op] 分发的无参回调，[receiver] 为回调捕获的对象。
 */
class ClickActionDispatcher(
    val op: Int,
    val receiver: Any? = null,
) : Function0<Any> {
    override fun invoke(): Any {
        val x = receiver
        return when (op) {
            0 -> {
                (x as CPListFragment).viewModel.reloadRelations()
                Unit
            }
            1 -> {
                // The refresh is skipped once the fragment is detached, so a late callback does
                // nothing.
                if ((x as TopHotTopicsFragment).isAdded) x.refreshTopHotTopics()
                Unit
            }
            // Ops 2 to 4 return the newly built object rather than Unit.
            // Op 2 is the OK button of the join-room refusal dialog: built without a receiver, it only
            // lets the dialog close.
            2 -> Unit
            3 -> ChatRoomActionHandler.cancelWithoutHandler(x as ChatRoomActionHandler)
            4 -> CoinSellerAdapter(x as SellerLimitDialog)
            5 -> {
                (x as ChatRoomFragment).lifecycleScope.launch(block = ChatRoomCoroutine(2))
                Unit
            }
            6 -> {
                (x as RoomLayoutBinding).tipStub.visibility = View.GONE
                Unit
            }
            7 -> {
                x as SydatroBuyFragment
                // A missing id argument gives 0, and model is null when the live data is empty or
                // holds no item with that id; both values still go to buySydatro, whose result is
                // handled by the MultiActionHolder built with this fragment.
                val sydatroId = x.arguments?.getLong("id") ?: 0L
                val model = x.viewModel.aristociesLiveData.value?.firstOrNull { it.id == sydatroId }
                x.showLoading(false, null, null)
                x.viewModel.buySydatro(
                    sydatroId,
                    MultiActionHolder(x, 18, model)
                )
                Unit
            }
            8 -> {
                x as MomentPostFragment
                val vm = x.viewModel
                val userId = LocalUserRepository.getCurrentUid()
                // A payload is built only when a current uid exists and there is a non-blank
                // keyword or at least one topic, and an empty pendingUris list is passed as null;
                // for example, a blank keyword with no topics yields null and the toast below.
                val payload =
                    if (userId != null && !(vm.keyword.isNullOrBlank() && vm.topicsView.value.isNullOrEmpty())) {
                        MomentPublishPayload(
                            userId.toLong(),
                            vm.keyword,
                            vm.topicsView.value.orEmpty(),
                            vm.postType,
                            vm.topicInfoView.value?.id,
                            vm.topicInfoView.value,
                            vm.sourceId,
                            vm.pendingUris.takeIf { it.isNotEmpty() },
                        )
                    } else {
                        null
                    }
                if (payload == null) {
                    AppUtils.postShortToastRes(2131886514)
                } else {
                    // With a payload, the post is sent in a coroutine, tracked as "4" when a topic
                    // is attached and "1" otherwise, and the hosting activity is finished.
                    DialogHelper.scope.launch { sendMomentPayload(payload) }
                    x.viewModel.trackPostResult(if (x.viewModel.topicInfoView.value != null) "4" else "1")
                    x.activity?.finish()
                }
                Unit
            }
            9 -> {
                (x as NewUserListFragment).binding?.refreshLayout?.autoRefresh()
                Unit
            }
            10 -> {
                val viewModel = (x as MomentTopicDetailFragment).topicViewModel
                // The topic info is fetched in the view model's scope, so the request is cancelled
                // when the view model is cleared rather than with the fragment's view.
                viewModel.viewModelScope.launch(block = { fetchTopicInfo(viewModel, null) })
                Unit
            }
            else -> (x as RootContainerBinding).operateBar.vNewCircle.setVisibility(View.GONE)
        }
    }
}
