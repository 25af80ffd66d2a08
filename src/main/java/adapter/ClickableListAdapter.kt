package adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.gamematch.GameItemViewHolder
import app.norrelor.ViewActionLambda
import app.ui.binding.AvatarImageBinding
import app.util2.AppPreferences
import app.view.setOnSafeClickListener
import com.telvilia.chatroom.repository.game.proto.MultipleUserGameSimpleDefinition
import com.telvilia.vgo.R
import com.telvilia.widget.widget.view.VImageView

/**
 * A list adapter whose rows are clickable items of one kind, chosen by [targetType]; a row click
 * goes through [ViewActionLambda] to [listener], the screen's callback. [data] holds the rows.
 * Row kinds written so far: [TYPE_GAME] (the games of the game match screen).
 */
class ClickableListAdapter(val targetType: Int) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The rows. */
    var data: Any? = emptyList<Any?>()

    /** The screen's callback for row clicks. */
    var listener: Any? = null

    private val rows: List<*>
        get() = data as? List<*> ?: emptyList<Any?>()

    override fun getItemCount(): Int = rows.size

    override fun getItemViewType(position: Int): Int = targetType

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return when (targetType) {
            TYPE_GAME -> {
                val view = inflater.inflate(R.layout.game_match_item, parent, false) as ConstraintLayout
                GameItemViewHolder(
                    AvatarImageBinding(
                        view,
                        view.findViewById<VImageView>(R.id.game_bg),
                        view.findViewById<ImageView>(R.id.game_hot)
                    )
                )
            }
            else -> throw IllegalStateException("ClickableListAdapter kind $targetType has no row layout")
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = rows[position]
        if (holder is GameItemViewHolder) {
            val game = item as MultipleUserGameSimpleDefinition
            VImageView.loadImage(holder.bgImage, game.iconUrl)
            // A game counts as new until its row was clicked once (see ViewActionLambda kind 2).
            val clicked = AppPreferences.instance?.getStringSet("multi_game_new_clicked").orEmpty()
            holder.hotIcon.visibility = if (game.type.toString() in clicked) View.GONE else View.VISIBLE
            holder.itemView.setOnSafeClickListener(ViewActionLambda(this, 2, game))
        }
    }

    companion object {
        const val TYPE_GAME = 0
    }
}
