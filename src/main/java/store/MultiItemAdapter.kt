/*
 * One RecyclerView adapter serves three row kinds chosen by viewType: 0 for the store grid of
 * StoreUniqueIdItem, 1 for PlayerControlsView settings rows, and any other value for a music
 * playlist. The untyped fields change meaning per kind and are cast on every use, so each must
 * hold the matching type before rows are counted or bound. For type 1, items, subtitles and
 * auxItems are parallel arrays. For type 0, auxItems is the selected item. For the playlist,
 * subtitles is the current track and playerView a play-state integer.
 */
package store

import app.chatroom.setting.ChatRoomActionLambda
import views.ViewLookup
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.e1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.SettingsRowViewHolder
import androidx.media3.ui.PlayerControlsView
import androidx.recyclerview.widget.RecyclerView
import app.rennefen.MenuClickListener as ItemClickListener
import com.telvilia.appbase.repository.prop.proto.StoreUniqueIdItem
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView
import app.binding2.ConditionalViewBinding
import listener.PositionClickListener
import music.MusicInfo
import app.chatroom.ui.MusicItemViewHolder
import app.view.ViewUtils

class MultiItemAdapter(val viewType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var playerView: Any? = null
    /**
     * Type 0 and the playlist need an ArrayList here, because setItems, removeItem and
     * getItemCount cast it. Type 1 needs an Array of String.
     */
    var items: Any? = null
    var subtitles: Any? = null
    var auxItems: Any? = null

    /** The object the rows call back to (the playlist page's handler for type 2). */
    var callbackHandler: Any? = null

    /** Type 2: the current track, marked in its row. */
    var currentMusic: MusicInfo?
        get() = subtitles as MusicInfo?
        set(value) {
            // Setting the current track does not notify the adapter, so rows show the change only
            // when they are next bound.
            subtitles = value
        }

    /**
     * Builds a type 1 adapter. subtitles starts as an array of nulls the same length as items, so
     * every row's subtitle stays hidden until its entry is filled in.
     */
    constructor(playerView: PlayerControlsView, items: Array<String>, auxItems: Array<Drawable?>) : this(1) {
        this.playerView = playerView
        this.items = items
        subtitles = arrayOfNulls<String>(items.size)
        this.auxItems = auxItems
    }

    fun setItems(infos: List<MusicInfo>) {
        androidx.privacysandbox.ads.adservices.java.internal.a_2.j(
            infos.size,
            "setMusicInfos infos size: ",
            "MusicPlaylistAdapter"
        )
        // The existing list is cleared and refilled in place, so items must already be an
        // ArrayList. The whole list is then redrawn.
        val items = this.items as ArrayList<Any?>
        items.clear()
        items.addAll(infos)
        notifyDataSetChanged()
    }

    /** Type 2: drops the track at [position] from the list and its row. */
    fun removeItem(position: Int) {
        (items as ArrayList<Any?>).removeAt(position)
        // An out-of-range position makes removeAt throw before any notification is sent.
        notifyItemRemoved(position)
    }

    fun canShowControls(position: Int): Boolean {
        // Type 1 only. With no player attached, every row reports false and is collapsed when
        // bound.
        val playerView = this.playerView as PlayerControlsView
        val player = playerView.player ?: return false
        // Row 0 depends on one player command, and row 1 on two commands that must both be
        // available. Every later row always shows.
        return when (position) {
            0 -> player.isCommandAvailable(13)
            1 -> player.isCommandAvailable(30) && player.isCommandAvailable(29)
            else -> true
        }
    }

    override fun getItemCount(): Int {
        // The count comes from items alone. For type 1, the subtitles and auxItems arrays must be
        // at least this long, or binding goes out of range.
        return when (viewType) {
            0 -> {
                (items as ArrayList<*>).size
            }

            1 -> {
                (items as Array<*>).size
            }

            else -> {
                (items as ArrayList<*>).size
            }
        }
    }

    override fun getItemId(position: Int): Long {
        // Only type 1 uses the position as the item id. The other types fall back to the base
        // implementation.
        return when (viewType) {
            1 -> {
                position.toLong()
            }

            else -> {
                super.getItemId(position)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        when(viewType){
            0 ->  {
                val viewHolder = holder as StoreItemViewHolder
                val binding = viewHolder.binding
                // A reused holder is reset first, so fields are cleared before the new item's
                // values are written.
                binding.coverImage.setImageURI(null as String?)
                binding.subtitle.text = null
                binding.nameText.text = null
                val item = (items as ArrayList<StoreUniqueIdItem>)[i]
                binding.coverImage.setImageURI(item.iconUrl)
                binding.subtitle.text =item.uniqueId
                binding.nameText.text = item.price.toString()
                val adapter = viewHolder.adapter
                val selectedBg = R.mipmap.shape_bg_f8b21c_round20

                val unselectedBg = R.mipmap.shape_bg_f8b21c_round21
                // A row is selected when its item equals auxItems. For example, if auxItems holds
                // the item at index 1, only row 1 gets selectedBg and every other row gets
                // unselectedBg.
                val isSelected: Boolean = item == adapter.auxItems

                val bgResId = if (isSelected) selectedBg else unselectedBg
                binding.root.setBackgroundResource(bgResId)
                // The click listener captures the bound index, the adapter and the item.
                binding.content.setOnClickListener(PositionClickListener(i, 2, adapter, item))
            }

            1 ->  {
                val holder = holder as SettingsRowViewHolder
                val canShowControls = canShowControls(i)
                val heldView = holder.itemView
                // A row that cannot show controls gets 0×0 layout params instead of being removed,
                // so positions still line up with the parallel arrays.
                if (canShowControls) heldView.layoutParams =
                    RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) else heldView.layoutParams = RecyclerView.LayoutParams(0, 0)
                val text = (items as Array<String>)[i]
                holder.mainText.text = text
                val subtitle = (subtitles as Array<String?>)[i]
                val textView = holder.subText
                // A null subtitle or drawable hides that view, and a non-null one shows it again.
                if (subtitle == null) textView.visibility = View.GONE else {
                    textView.visibility = View.VISIBLE
                    textView.text = subtitle
                }
                val auxItem: Drawable? = (auxItems as Array<Drawable?>)[i]
                val auxImageView = holder.icon
                if (auxItem == null) auxImageView.visibility = View.GONE else {
                    auxImageView.visibility = View.VISIBLE
                    auxImageView.setImageDrawable(auxItem)
                }
            }

            else -> {
                val holder = holder as MusicItemViewHolder
                val mPlayImg: ImageView = holder.playingStatusIcon
                mPlayImg.setImageResource(R.drawable.online_play_n_icon)

                // Every playlist bind resets the icon, animation, texts, like icon and both
                // listeners before filling them in, because holders are reused.
                mPlayImg.clearAnimation()
                val mNickName: TextView = holder.nameView
                mNickName.text = null
                val mSmallNickName: TextView = holder.artistView
                mSmallNickName.text = null

                val mMusicLike: ImageView = holder.likeIcon
                mMusicLike.setImageResource(R.drawable.music_unlike_n_icon)
                mMusicLike.setOnClickListener(null)

                val layout: View = holder.container
                layout.setOnClickListener(null)

                val item = (items as ArrayList<MusicInfo>)[i]
                // The current track is found by equality with subtitles. The icon spins only while
                // playerView is the integer 1: one full turn around its centre every 5000 ms,
                // repeating forever. Any other value, or null, stops it.
                if (item == subtitles as MusicInfo?){
                    mPlayImg.setImageResource(R.drawable.online_play_h_icon)
                    val currentState = playerView as Int?
                    if (currentState != null && currentState == 1) {
                        val rotate = RotateAnimation(
                            0f, 360f, Animation.RELATIVE_TO_SELF, .5f,
                            Animation.RELATIVE_TO_SELF, .5f
                        )
                        rotate.duration = 5000
                        rotate.interpolator = LinearInterpolator()
                        rotate.repeatMode = Animation.RESTART
                        rotate.repeatCount = Animation.INFINITE
                        mPlayImg.startAnimation(rotate)
                    } else {
                        mPlayImg.clearAnimation()
                    }
                }
                mNickName.text = item.title
                mSmallNickName.text = item.artist
                // isLike only swaps in the other icon. Otherwise the unliked icon set above stays.
                if (item.isLike) mMusicLike.setImageResource(R.drawable.music_unlike_all_icon)
                // Both listeners capture the MusicInfo rather than the position.
                ViewUtils.setOnSafeClickListener(mMusicLike,ChatRoomActionLambda(this, 9, item))
                layout.setOnClickListener(ItemClickListener(this, 18, item))
            }
        }

    }

    override fun onCreateViewHolder(group: ViewGroup, i: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            0 -> {
                // Type 0 looks up four children in a fixed order. missingId always holds the ID
                // being tried, so the NullPointerException names the first child that is absent.
                val view = LayoutInflater.from(group.context).inflate(2131558905, group, false)
                val layout = view as ConstraintLayout
                var missingId = 2131363182
                val firstImage = ViewLookup.findChildViewById(2131363182, view) as ImageView?
                if (firstImage != null) {
                    missingId = 2131364972
                    val firstText = ViewLookup.findChildViewById(2131364972, view) as TextView?
                    if (firstText != null) {
                        missingId = 2131365195
                        val secondText = ViewLookup.findChildViewById(2131365195, view) as TextView?
                        if (secondText != null) {
                            missingId = 2131365507
                            val iconView = ViewLookup.findChildViewById(2131365507, view) as VImageView?
                            if (iconView != null) {
                                val binding = ConditionalViewBinding(
                                    layout, layout, firstImage, firstText, secondText, iconView, 1
                                )
                                // The holder keeps the adapter so the bind step can compare items
                                // against its auxItems.
                                return StoreItemViewHolder(this, layout, binding)
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }

            1 -> {
                // This requires playerView to have been set, which the secondary constructor does.
                val playerView = playerView as PlayerControlsView
                SettingsRowViewHolder(
                    playerView,
                    LayoutInflater.from(playerView.context)
                        .inflate(R.layout.exo_styled_settings_list_item, group, false)
                )
            }

            else -> {
                // The playlist row follows the same pattern with five children, and throws naming
                // the first one not found.
                val view = LayoutInflater.from(group.context).inflate(2131559125, group, false)
                val layout = view as ConstraintLayout
                var missingId = 2131362356
                val childView = ViewLookup.findChildViewById<View>(2131362356, view)
                if (childView != null) {
                    missingId = 2131362910
                    val firstImage = ViewLookup.findChildViewById(2131362910, view) as ImageView?
                    if (firstImage != null) {
                        missingId = 2131363174
                        val secondImage = ViewLookup.findChildViewById(2131363174, view) as ImageView?
                        if (secondImage != null) {
                            missingId = 2131364466
                            val firstText = ViewLookup.findChildViewById(2131364466, view) as TextView?
                            if (firstText != null) {
                                missingId = 2131364870
                                val secondText = ViewLookup.findChildViewById(2131364870, view) as TextView?
                                if (secondText != null) {
                                    val binding = e1_2(
                                        layout, layout, childView, firstImage, secondImage, firstText, secondText
                                    )
                                    return MusicItemViewHolder(binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException(
                    "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                )
            }
        }
    }
}
