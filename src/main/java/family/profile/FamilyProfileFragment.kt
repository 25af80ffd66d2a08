/*
 * Runs each time the profile screen starts. It fetches the logged-in user's family info and, if
 * there is a family, tells the activity-wide FamilyViewModel to load it. On the main thread it
 * then shows one of two layouts. If the user has a family, it shows the family section and places
 * the check-in, experience and credit fragments in their containers. Otherwise it shows the
 * no-family layout, whose button opens the family list screen. A failed request is only logged,
 * and the views keep whatever they showed before.
 */
package family.profile

import com.telvilia.vgo.R
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import app.binding2.FamilyProfileBinding
import app.family.checkin.CheckInFragment
import app.family.viewmodel.FamilyViewModel
import app.login.LocalUserRepository
import app.net.error.ApiSuccess
import app.ui.base.BaseFragmentV1
import com.facebook.imagepipeline.nativecode.b_2
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoResult
import com.telvilia.appbase.repository.family.proto.GetUserFamilyInfoReq
import com.telvilia.appbase.repository.family.proto.UserFamilyInfo
import com.telvilia.net.request.entity.BaseRequest
import family.api.FamilyApi
import family.experience.FamilyDetailFragment as FamilyExperienceFragment
import com.telvilia.vgo.module.family.ranking.FamilyRankingActivity as FamilyListActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import app.view.ViewUtils

class FamilyProfileFragment : BaseFragmentV1<FamilyProfileBinding>() {
    /**
     * activityViewModels() shares this instance with other fragments in the same activity.
     */
    private val viewModel: FamilyViewModel by activityViewModels()
    private var familyInfo: UserFamilyInfo? = null

    override fun onStart() {
        super.onStart()
        lifecycleScope.launch {
            // With no logged-in user, the coroutine ends here and the views are left unchanged.
            val uid = LocalUserRepository.getCurrentUid() ?: return@launch
            val request = BaseRequest(GetUserFamilyInfoReq(uid))
            val res = b_2.o(Dispatchers.IO, "getUserFamilyInfo") {
                FamilyApi.service.getUserFamilyInfo(request)
            }
            // Any result that isn't ApiSuccess goes to the logging branch below.
            if (res is ApiSuccess) {
                // Overwritten on every start; a null userFamilyInfo means the user has no family,
                // and it clears any earlier value.
                familyInfo = (res.data as GetUserFamilyInfoResult).userFamilyInfo
                familyInfo?.run { viewModel.loadFamily(familyId) }

                launch(Dispatchers.Main) {
                    // Committing a fragment transaction after state is saved throws
                    // IllegalStateException, so in that case the whole UI update is skipped.
                    if (isAdded && parentFragmentManager.isStateSaved.not()) {
                        val isInFamily = familyInfo != null
                        binding?.llMyFamilyInfo?.visibility = if (isInFamily) View.VISIBLE else View.GONE
                        if (isInFamily) {
                            // Returning here skips the no-family visibility and the button
                            // listener as well. For example, a reply that arrives while the
                            // fragment is started but not yet resumed shows the family section,
                            // but no child fragments are added on this start.
                            if (!isResumed || view == null) {
                                return@launch
                            }
                            // onStart runs each time the fragment starts, and these children
                            // replace whatever each container already holds, so a later start
                            // does not stack copies.
                            parentFragmentManager.beginTransaction()
                                .replace(R.id.container_family_check_in,
                                    CheckInFragment().apply {
                                        // Passed to CheckInFragment under this key so it can read
                                        // it from its arguments.
                                        arguments = Bundle().apply { putBoolean("hideTaskRewardEntry", true) }
                                    },
                                    "FamilyCheckFragment")
                                .replace(R.id.container_family_experience, FamilyExperienceFragment())
                                .replace(R.id.container_family_credit, FamilyCreditFragment(), "FamilyCreditFragment")
                                .commit()
                        }
                        binding?.layoutNoFamily?.visibility = if (isInFamily) View.GONE else View.VISIBLE
                        binding?.let {
                            // Set again on every start; each call replaces the earlier listener on
                            // the button.
                            ViewUtils.setOnSafeClickListener(it.layoutNoFamilyButton) { FamilyListActivity.start(requireContext()) }
                        }
                    }
                }
            } else {
                ErrorLogger.logFailure(res, res, "fetchFamilyInfo failed, error: ", "UserProfilerViewModel")
            }
        }
    }

    override fun createBinding(inflater: LayoutInflater, parent: ViewGroup?) = FamilyProfileBinding.inflate(inflater, parent, false)
}
