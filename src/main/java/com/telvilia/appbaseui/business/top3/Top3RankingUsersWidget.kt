package com.telvilia.appbaseui.business.top3

import android.content.Context
import views.ViewLookup
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.google.firebase.messaging.q_2
import com.telvilia.appbaseui.R
import app.ranking.top3.Top3RankingUiInfo

class Top3RankingUsersWidget(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs) {
    val binding: q_2

    init {
        val rootView = LayoutInflater.from(context).inflate(R.layout.widget_top3_ranking, this, false)
        addView(rootView)
        val root = rootView as ConstraintLayout
        // Look up every required child view; the first missing one is reported by its resource name
        binding = run {
            // As in the user view, missingId tracks the next lookup so the exception names the
            // first absent child.
            var missingId = 2131365266
            val firstUserView = ViewLookup.findChildViewById(2131365266, rootView) as Top3RankingUserView?
            if (firstUserView != null) {
                missingId = 2131365267
                val secondUserView = ViewLookup.findChildViewById(2131365267, rootView) as Top3RankingUserView?
                if (secondUserView != null) {
                    missingId = 2131365268
                    val thirdUserView = ViewLookup.findChildViewById(2131365268, rootView) as Top3RankingUserView?
                    if (thirdUserView != null) {
                        // The three user views are held in display order: first, second and third.
                        return@run q_2(root, firstUserView, secondUserView, thirdUserView, 27)
                    }
                }
            }
            // Runs only when one of the three lookups failed; inflation cannot continue without
            // all three.
            val resourceName = rootView.resources.getResourceName(missingId)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }
    }

    /**
     * Shows the first three entries of [list] in the first, second and third user views (gold,
     * silver, bronze); a place the list does not fill shows its empty frame.
     */
    fun bindRankUser(list: List<Top3RankingUiInfo>) {
        (binding.c as Top3RankingUserView).bindRankUser(list.getOrNull(0), 0)
        (binding.d as Top3RankingUserView).bindRankUser(list.getOrNull(1), 1)
        (binding.e as Top3RankingUserView).bindRankUser(list.getOrNull(2), 2)
    }
}
