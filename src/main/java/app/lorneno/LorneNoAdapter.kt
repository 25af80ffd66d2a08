/*
 * A paged RecyclerView adapter that shows one LorneNoListData per row: avatar, nickname, game
 * icon, count text, optional medal and level icons, and a prize image. createItemViewHolder
 * inflates the row layout and looks up each child view by id. It wraps them in a VgoMediaPlayer,
 * which LorneNoViewHolder unpacks into typed fields. bindItemViewHolder first resets every view to
 * an empty, hidden state and then fills it from the item at the given position. This way a
 * recycled holder never keeps the previous row's images, tag or visibility. One clickListener is
 * shared by all holders.
 */
package app.lorneno

import usertier.UserTier
import views.ViewLookup
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.diff.DiffCallback
import app.login.LocalUserRepository
import app.media.effect.VgoMediaPlayer
import app.ui.util.SafeClickListener
import app.util2.AppUtils
import app.widget.BasePagedAdapter
import com.telvilia.appbase.repository.rank.proto.LorneNoListData
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import lorneno.LambdaDispatcher
import image.ImageLoadTask
import java.util.Locale

class LorneNoAdapter : BasePagedAdapter<LorneNoListData, RecyclerView.ViewHolder>(diffCallback) {
    companion object {
        /**
         * This lives in the companion because the superclass constructor call needs it before any
         * instance field exists.
         */
        val diffCallback = DiffCallback(16)
    }

    /**
     * One listener instance serves every holder, and each holder attaches it to its avatar.
     */
    private val clickListener = SafeClickListener(LambdaDispatcher(6))

    override fun createItemViewHolder(parent: ViewGroup): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(2131558769, parent, false)
        // id always holds the view currently being looked up. When a lookup returns null, the
        // exception below names exactly that missing view.
        var id = 2131362732
        val childView = ViewLookup.findChildViewById<View>(2131362732, view)
        if (childView != null) {
            id = 2131362926
            val svipMedal = ViewLookup.findChildViewById(2131362926, view) as VImageView?
            if (svipMedal != null) {
                id = 2131362933
                val wealthLevel = ViewLookup.findChildViewById(2131362933, view) as ImageView?
                if (wealthLevel != null) {
                    id = 2131364364
                    val count = ViewLookup.findChildViewById(2131364364, view) as TextView?
                    if (count != null) {
                        id = 2131364399
                        val nickname = ViewLookup.findChildViewById(2131364399, view) as MarqueeTextView?
                        if (nickname != null) {
                            id = 2131365388
                            val sydatro = ViewLookup.findChildViewById(2131365388, view) as VImageView?
                            if (sydatro != null) {
                                id = 2131365389
                                val avatar = ViewLookup.findChildViewById(2131365389, view) as VAvatar?
                                if (avatar != null) {
                                    id = 2131365391
                                    val gameIcon = ViewLookup.findChildViewById(2131365391, view) as VImageView?
                                    if (gameIcon != null) {
                                        id = 2131365396
                                        val prize = ViewLookup.findChildViewById(2131365396, view) as VImageView?
                                        if (prize != null) {
                                            // This is reached only when all nine child views were
                                            // found. The root view must be a ConstraintLayout, or
                                            // the cast throws.
                                            val binding = VgoMediaPlayer(
                                                view as ConstraintLayout, childView, svipMedal, wealthLevel,
                                                count, nickname, sydatro, avatar, gameIcon, prize, 6
                                            )
                                            return LorneNoViewHolder(binding, clickListener)
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the failing id into its resource name for the error message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun bindItemViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LorneNoViewHolder
        // Reset pass. Every field a bind can set is cleared and the optional icons are hidden, so
        // a null item or an empty URL leaves nothing from the row this holder showed before.
        holder.avatar.run {
            tag = null
            setImageURI(null as String?)
        }
        holder.nicknameView.run {
            text = null
        }
        holder.gameIconView.run {
            setImageURI(null as String?)
        }
        holder.countView.run {
            text = null
        }
        holder.svipMedalView.run {
            setImageURI(null as String?)
            visibility = View.GONE
        }
        holder.sydatroView.run {
            setImageURI(null as String?)
            visibility = View.GONE
        }
        holder.wealthLevelView.run {
            setImageDrawable(null)
            visibility = View.GONE
        }
        holder.prizeView.run {
            setImageURI(null as String?)
        }
        // A null item leaves the row in the cleared state above.
        getItem(position)?.run {
            holder.avatar.run {
                // The avatar's tag holds this row's userId. It is reset to null above, so an old
                // id never outlives its row.
                tag = userId
                loadWhenAttached(userFaceImg, false, true)
            }
            holder.nicknameView.run {
                text = userNickName
            }
            holder.gameIconView.run {
                setImageURI(gameIconUrl)
            }
            holder.countView.run {
                // Type 1 always reads "X 1". Other types show the price, but it is masked when the
                // current user's mark matches UserTier.NewUser. With no current user, the mark
                // falls back to 0L for that check.
                text = if (type == 1) {
                    "X 1"
                } else {
                    if (UserTier.NewUser.matches(LocalUserRepository.currentUser?.mark ?: 0L))
                        "X ******"
                    else
                        "X $price"
                }
            }
            // An empty or null URL keeps the medal hidden. Otherwise the image is posted as an
            // ImageLoadTask, together with the view's layout direction, where 1 is Android's RTL
            // value.
            superSydatroLevelIconUrl?.run {
                if (isNotEmpty()) {
                    val iconUrl = this
                    holder.svipMedalView.run {
                        visibility = View.VISIBLE
                        visibility = View.VISIBLE
                        val direction = if (layoutDirection == 1) "rtl" else "ltr"
                        post(ImageLoadTask(this, iconUrl, direction, 2))
                    }
                }
            }
            // The level icon is shown only for a non-empty URL. Otherwise it stays hidden from the
            // reset pass.
            sydatroLevelIconUrl?.run {
                if (isNotEmpty()) {
                    holder.sydatroView.run {
                        visibility = View.VISIBLE
                        holder.sydatroView.setImageURI(sydatroLevelIconUrl)
                    }
                }
            }
            val appContext = AppUtils.appContext
            // Worked example: wealthLevel 37 looks up the drawable ic_lev_wealth_37, and 0 skips
            // the lookup and gives 0. getIdentifier also returns 0 when no drawable has that name,
            // so the takeIf below keeps the icon hidden in both cases.
            val wealthLevelRes = if (wealthLevel == 0) {
                0
            } else {
                // Levels above 100 share the level-100 icon.
                val level = if (wealthLevel > 100) 100 else wealthLevel
                val name = String.format(Locale.US, "ic_lev_wealth_%s", level)
                appContext.resources.getIdentifier(name, "drawable", appContext.packageName)
            }
            wealthLevelRes.takeIf {
                it != 0
            }?.let {
                holder.wealthLevelView.run {
                    visibility = View.VISIBLE
                    setImageResource(it)
                }
            }
            // The prize URL is set even when it is null, which is the same state the reset pass
            // left.
            holder.prizeView.run {
                setImageURI(prizeIconUrl)
            }
        }
    }
}
