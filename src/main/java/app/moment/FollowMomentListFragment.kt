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

    /** The same activity-scoped profile view model, in the Lazy form the publish-tip action reads. */
    val viewModel4: Lazy<UserProfileViewModel> = activityViewModels()

    /** Which list this shows (the list's source type: 1 a user's profile); the publish tip shows only for 1. */
    val displayType: Int? get() = sourceType

    /** The profile's list carries the tip on publishing (FollowMomentListBinding) above its moments. */
    override fun createBinding(inflater: android.view.LayoutInflater, container: android.view.ViewGroup?): app.binding2.MomentListBinding =
        viewbinding.FollowMomentListBinding.inflate(inflater, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Watches the shared, activity-scoped friends state, so every fragment of this activity
        // sees the same updates. The observation stops when this view is destroyed.
        userProfileViewModel.friendsState.observe(viewLifecycleOwner, FunctionObserver(ActionDispatcher(17, this), 0))
    }
}
