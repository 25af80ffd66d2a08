package app.moment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import app.userprofile.UserProfileViewModel
import app.dispatch.FunctionObserver
import app.ui.dispatch.ActionDispatcher
import com.telvilia.vgo.module.profiler.moments.UserMomentListFragment

class FollowMomentListFragment : UserMomentListFragment() {

    private val userProfileViewModel: UserProfileViewModel by activityViewModels()

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Watches the shared, activity-scoped friends state, so every fragment of this activity
        // sees the same updates. The observation stops when this view is destroyed.
        userProfileViewModel.friendsState.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(17, this), 0))
    }
}
