/*
 * Shows a user's games in a RecyclerView, optionally preceded by one header row for adding a game.
 * When hasHeader is set, every game row moves down one position; view type 0 is the header and 1
 * is a game row. Game rows send their clicks to the optional Listener through
 * GameItemClickHandler, while the header click goes through ActionDispatcher. games, hasHeader and
 * selected are plain fields, so callers change them and then call refresh to redraw.
 */
package profiler.game

import com.telvilia.vgo.R
import analytics.Analytics
import android.view.LayoutInflater
import views.ViewLookup
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.binding.CrashlyticsSettings
import app.dispatch3.CallbackAdapter
import app.usergame.display.UserGameTextBinder
import app.ui.dispatch.ActionDispatcher
import app.view.ViewUtils
import com.bumptech.glide.load.engine.i_2
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.widget.widget.textview.MarqueeTextView
import com.telvilia.widget.widget.view.VImageView

class UserGameHorizontalAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * The adapter never resets this flag, so replacing games or calling refresh does not log the
     * impression again.
     */
    var addButtonShown: Boolean = false
    var games: List<UserGameInfo> = emptyList()
    var hasHeader: Boolean = false
    var listener: Listener? = null
    /**
     * Applies to every game row at once: true shows the delete icon on all of them, false the add
     * icon.
     */
    var selected: Boolean = false

    /** Redraws every row after the games or the flags above changed. */
    fun refresh() {
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        // Example: three games with a header give four items; without the header they give three.
        val header = if (this.hasHeader) 1 else 0
        return games!!.size + header
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 can be the header, and only while hasHeader is true.
        return if ((this.hasHeader) && position == 0)  {
            0
        } else {
            1
        }
    }

    override fun onBindViewHolder(
        holder: RecyclerView.ViewHolder,
        position: Int) {
        if (holder is GameHeaderViewHolder) {
            val adapter = holder.adapter
            // The header gets a fresh dispatcher, action 14 with this adapter, on every bind.
            ViewUtils.setOnSafeClickListener(
                holder.binding.root as ConstraintLayout,
                ActionDispatcher(14, adapter)
            )
            // The add button impression is reported once per adapter.
            if (!adapter.addButtonShown) {
                adapter.addButtonShown = true
                Analytics.logEvent("user_game_add_btn_show", "source", "0")
            }
        } else if (holder is GameItemViewHolder) {
            // Example: with a header, position 1 reads games[0]; without one, position 0 reads
            // games[0].
            val gameInfo = games[if (hasHeader) position - 1 else position]
            val isSelected = selected
            val binding = holder.binding
            val iconView = binding.ivGameIcon as VImageView
            val nameView: TextView = binding.tvGameName as MarqueeTextView
            iconView.setImageURI(gameInfo.gameIconUrl)
            nameView.text = gameInfo.gameName
            UserGameTextBinder.bindAccountInfo(
                gameInfo,
                binding.tvDefaultHint as TextView,
                binding.tvGameId as MarqueeTextView,
                binding.tvGameUsername as MarqueeTextView,
                binding.dividerIdName as View
            )
            val actionView = binding.ivAction as ImageView
            actionView.setImageResource(
                if ((isSelected))
                    R.drawable.xx_delete_user_icon
                else
                    R.drawable.xx_add_user_icon
            );
            val adapter = holder.adapter
            // Listeners are replaced on every bind, so a recycled holder always reports the game
            // now bound to it. The row body uses id 0 and the action icon uses id 1.
            ViewUtils.setOnSafeClickListener(
                binding.root as ConstraintLayout,
                GameItemClickHandler(adapter, gameInfo, 0)
            )
            ViewUtils.setOnSafeClickListener(
                actionView,
                GameItemClickHandler(adapter, gameInfo, 1)
            )
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        val viewInflater: LayoutInflater = LayoutInflater.from(parent.context)
        // View type 0 inflates the header layout; any other type inflates a game row.
        if (viewType == 0) {
            val view = viewInflater.inflate(
                R.layout.user_game_horizontal_header_layout,
                parent, false
            )
            // missingId follows the lookup in progress, so the error names the first of the five
            // required views the header lacks. All five lookups must succeed before a holder is
            // built.
            var missingId = 2131362092
            if (ViewLookup.findChildViewById(2131362092, view) as ConstraintLayout? != null) {
                missingId = 2131362353
                val innerView = ViewLookup.findChildViewById<View>(2131362353, view)
                if (innerView != null) {
                    missingId = 2131362940
                    if (ViewLookup.findChildViewById(2131362940, view) as ImageView? != null) {
                        missingId = 2131362941
                        if (ViewLookup.findChildViewById(2131362941, view) as ImageView? != null) {
                            missingId = 2131364441
                            if (ViewLookup.findChildViewById(2131364441, view) as TextView? != null) {
                                return GameHeaderViewHolder(
                                    this,
                                    CallbackAdapter(view as ConstraintLayout, 9, innerView)
                                )
                            }
                        }
                    }
                }
            }
            throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(missingId)
            )
        }
        // Game rows are bound by CrashlyticsSettings.bind instead of the manual lookups used for
        // the header.
        return GameItemViewHolder(
            this,
            CrashlyticsSettings.bind(
                viewInflater.inflate(
                    R.layout.user_game_horizontal_item_layout,
                    parent, false
                )
            )
        )
    }

    /** Receives the clicks of the game rows and of the add header. */
    interface Listener {
        fun onItemClick(userGameInfo: UserGameInfo)

        fun onItemDelete(userGameInfo: UserGameInfo)

        fun onAddClick()
    }
}
