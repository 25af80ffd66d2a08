/*
 * Dialog showing a static preview of the current room: face, name, short id and level from the
 * app-wide room info, the signed-in user in the owner seat, a second seat drawn with the mic skin
 * from the arguments, and an empty five-column seat grid. onCreate reads the mic skin from the
 * arguments before onViewCreated uses it, and the skin is null when absent. createBinding inflates
 * the layout and throws if a required child view is missing. Every value is read once when the
 * view is created; later changes to the room or user are not reflected.
 */
package ui.roompreview

import android.os.Bundle
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import app.login.LocalUserRepository
import app.utils2.ScreenUtils
import app.security.ChatRoomAppHolder
import app.seat.SeatGridAdapter
import app.seat.SeatImageBinder
import text.StringFormatter
import app.ui.base.BaseDialogFragment
import app.ui.binding.NestedPanelBinding
import app.ui.binding.PanelBinding
import app.util2.AppUtils
import com.telvilia.appbase.repository.prop.proto.MicSkin
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.widget.widget.layoutmanager.NoScrollGridLayoutManager
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import ui.ChatLogHelper

class RoomPreviewFragment : BaseDialogFragment<NestedPanelBinding>() {
    /**
     * Returned as the dialog's width ratio by getWidthRatio.
     */
    val avatarRatio = 0.78f
    /**
     * Null when there are no arguments or no mic_skin entry; passed both to SeatImageBinder and to
     * the seat grid adapter.
     */
    var micSkin: MicSkin? = null


    override fun getWidthRatio(): Float {
        return avatarRatio
    }

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        val args = arguments
        if (args != null) {
            micSkin = args.getParcelable<MicSkin>("mic_skin")
        }
    }

    override fun createBinding(layoutInflater: LayoutInflater, viewGroup: ViewGroup?): NestedPanelBinding {
        val root = layoutInflater.inflate(2131558728, viewGroup, false)
        // id reported if a required child view is missing
        var missingId = 2131363334
        val view: View? = ViewLookup.findChildViewById(2131363334, root)
        if (view != null) {
            val panelBinding = PanelBinding.bind(view)
            // missingId switches to the image id only after the panel is found, so the exception
            // names whichever required view is missing first.
            if (ViewLookup.findChildViewById(2131365407, root) as ImageView? != null) {
                return NestedPanelBinding(root as ConstraintLayout, panelBinding)
            }
            missingId = 2131365407
        }
        val resourceName = root.resources.getResourceName(missingId)
        // Throwing here stops view creation instead of returning a half-bound binding.
        throw NullPointerException("Missing required view with ID: ".plus(resourceName))
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        val binding = this.binding
        if (binding != null) {
            val panelBinding: PanelBinding = binding.layoutRoomPreview
            val skin = micSkin
            (panelBinding.valueView as com.telvilia.selmeria.module.common.SvgaImageViewRes).play("g_entry.data")
            val roomInfo = ChatRoomAppHolder.chatRoomAppInterface.roomInfo
            val panelRoot: View = panelBinding.root
            // Without room info, the face, name, id and level views keep their layout defaults.
            if (roomInfo != null) {
                val roomFaceUrl = roomInfo.roomFaceUrl
                val roomAvatar: VImageView = panelBinding.avatar as VImageView
                roomAvatar.loadWhenAttached(roomFaceUrl, false, true)
                val roomNameValue = roomInfo.roomName
                val roomName: TextView = panelBinding.subtitleView as TextView
                roomName.text = roomNameValue
                // The name is capped at 48% of the screen width; for example, a 1080-pixel-wide
                // screen gives 518.4, truncated to 518.
                roomName.maxWidth = (ScreenUtils.getScreenWidth(roomName.context) * 0.48f).toInt()
                val roomIdText = StringFormatter.format(
                    panelRoot.resources.getString(2131887048),
                    roomInfo.roomShortId
                )
                panelBinding.titleView.text = roomIdText
                val levelFormat = panelRoot.resources.getString(2131886486)
                // The level is converted to a String before formatting, so the pattern's
                // placeholder receives text.
                val text = String.format(levelFormat, roomInfo.roomLevel.toString())
                val levelView: TextView = panelBinding.actionView as TextView
                levelView.text = text
            }

            val currentUser: UserDto? = LocalUserRepository.currentUser
            // With no signed-in user, the owner seat is left unfilled.
            if (currentUser != null) {
                val ownerSeat = panelBinding.ownerSeat
                android.support.v4.media.session.a_2.k(ownerSeat)
                val imageView: VImageView = ownerSeat.ivSeat
                val faceImg = currentUser.faceImage
                imageView.loadWhenAttached(faceImg, false, true)
                val nameLayout: View = ownerSeat.rlName
                nameLayout.visibility = View.VISIBLE
                ownerSeat.tvName.text = currentUser.nickName
            }

            val layout2: LinearLayout = panelBinding.footer as LinearLayout
            val layoutParams2 = layout2.layoutParams as ConstraintLayout.LayoutParams
            val top = layout2.top
            // The new margin is the dimension plus the footer's current top; before the first
            // layout, top is 0, so the margin equals the dimension alone.
            layoutParams2.topMargin = ChatLogHelper.getDimenPixelSize(2131165690, layout2.context) + top
            layoutParams2.horizontalBias = 0.5f
            layout2.layoutParams = layoutParams2
            layout2.setPadding(AppUtils.getHalfDpOffset(), 0, AppUtils.getHalfDpOffset(), 0)

            val jaltaRex = panelBinding.jaltaRex
            android.support.v4.media.session.a_2.k(jaltaRex)
            val jaltaRexRoot: View = jaltaRex.root
            jaltaRexRoot.visibility = View.VISIBLE
            val seatAvatar: VAvatar = jaltaRex.ivSeat
            // This seat shows the mic skin from the arguments, or whatever a null skin yields, and
            // its name is set from a fixed string resource.
            SeatImageBinder.setSeatMicSkin(seatAvatar, 0, skin, false, true, true)
            val micLayout: View = jaltaRex.rlName
            micLayout.visibility = View.VISIBLE
            val string = jaltaRexRoot.resources.getString(2131887918)
            jaltaRex.tvName.text = string

            val seatRecyclerView: RecyclerView = panelBinding.seatList
            seatRecyclerView.setPadding(0, 0, 0, 0)
            // Compact mode and the skin are each assigned with a refresh only when they differ
            // from the adapter's current values.
            val listAdapter = SeatGridAdapter(5, 3)
            if (!listAdapter.isCompact) {
                listAdapter.isCompact = true
                listAdapter.updateItemCount()
            }
            if (listAdapter.seatSkin != skin) {
                listAdapter.seatSkin = skin
                listAdapter.updateItemCount()
            }
            listAdapter.setSeatsEnabled(true)
            seatRecyclerView.adapter = listAdapter
            // Five spans match the first argument given to SeatGridAdapter, laying the grid out
            // five per row.
            seatRecyclerView.layoutManager = NoScrollGridLayoutManager(panelRoot.context, 5)
            // The seat list is set to empty only after the adapter is attached, and the final
            // refresh renders the grid with no seat data.
            listAdapter.seats = emptyList()
            listAdapter.updateItemCount()
        }
    }



}
