package eventgift

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.syvidor.edit.GiftAdapter
import app.ui.base.BaseFragmentV1
import app.view.ViewUtils
import com.google.firebase.messaging.q_2
import com.telvilia.appbase.repository.gift.proto.SysGiftDto
import com.telvilia.selmeria.module.room.component.gift.RoomGiftPanelViewModel
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView

/**
 * One event page of the room gift panel: the event's banner (a tap opens the event's page) over the grid of its
 * gifts; a tapped gift becomes the panel's selected gift. Its binding holds the root, the grid ([q_2.c]) and the
 * banner ([q_2.e]).
 */
class EventGiftFragment : BaseFragmentV1<q_2>(), GiftAdapter.OnItemClickListener {

    var bannerUrl: String? = null
    var activityUrl: String? = null

    /** The event's gifts; filled by the pager before the page is shown. */
    val giftAdapter = GiftAdapter(false)

    val viewModel: RoomGiftPanelViewModel by activityViewModels()

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): q_2 {
        val view = inflater.inflate(R.layout.event_gift_page, container, false)
        val banner: VImageView = view.findViewById(R.id.event_gift_banner)
        val list: RecyclerView = view.findViewById(R.id.event_gift_list)
        return q_2(view, list, null, banner, 26)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = binding ?: return
        val banner = binding.e as VImageView
        banner.loadWhenAttached(bannerUrl)
        ViewUtils.setOnSafeClickListener(banner, EventGiftClickAction(this, 2))
        (binding.c as RecyclerView).apply {
            layoutManager = GridLayoutManager(context, 4)
            giftAdapter.callback = this@EventGiftFragment
            adapter = giftAdapter
        }
    }

    override fun onGiftClick(gift: SysGiftDto, source: String?) {
        viewModel.selectGift(gift, source, true)
    }
}
