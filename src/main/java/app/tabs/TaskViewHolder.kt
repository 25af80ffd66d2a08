package app.tabs

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import crashlytics.persist.VideoRequestBuilder

/**
 * The binding root must be a ConstraintLayout or construction throws.
 */
class TaskViewHolder(val binding: VideoRequestBuilder) : RecyclerView.ViewHolder(binding.root as ConstraintLayout)
