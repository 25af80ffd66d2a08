package app.profile.adapters

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.alphabet.MultiTypeAdapter
import app.binding2.EditProfileBinding
import app.net.error.ApiSuccess
import app.ui.base.BaseFragmentV1
import app.usergame.ui.UserGameInfoFragment
import app.util2.AppUtils
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.vgo.R
import component.AppComponentProvider
import kotlinx.coroutines.launch
import profiler.game.UserGameHorizontalAdapter
import props.PropsCallback
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * The profile editor screen: nickname, signature, birthday, photos, labels and games of the
 * current user, backed by [EditUserProfileViewModel].
 */
class EditProfileFragment : BaseFragmentV1<EditProfileBinding>() {

    /** Photo wall rows; the add-photo click reaches this fragment through the PropsCallback. */
    val photoAdapter: MultiTypeAdapter = MultiTypeAdapter(0).apply {
        data = ArrayList<Any?>()
    }

    /** The user's labels. */
    val labelAdapter: MultiTypeListAdapter = MultiTypeListAdapter(0)

    /** The user's games, with the add entry as header. */
    val gameAdapter: UserGameHorizontalAdapter = UserGameHorizontalAdapter()

    /** The action run when the profile background is tapped. */
    private var backgroundAction: ((Any?) -> Unit)? = null

    val profileInfoInViewModel: EditUserProfileViewModel by lazy {
        ViewModelProvider(requireActivity())[EditUserProfileViewModel::class.java]
    }

    /** The session whose user is being edited. */
    val userSession: EditUserProfileViewModel
        get() = profileInfoInViewModel

    fun getViewModel(): EditUserProfileViewModel = profileInfoInViewModel

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): EditProfileBinding {
        return EditProfileBinding.inflate(inflater, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        photoAdapter.secondaryData = PropsCallback(9, this)
        val viewModel = getViewModel()
        viewModel.userInfo.observe(viewLifecycleOwner) { info ->
            if (info != null) bindUserInfo(info)
        }
        // The rows open their editors (ProfileFragmentAction: 18 nickname, 1 signature, 19 birthday).
        binding?.let {
            app.view.ViewUtils.setOnSafeClickListener(it.nickNameItem, ProfileFragmentAction(this, 18))
            app.view.ViewUtils.setOnSafeClickListener(it.signatureItem, ProfileFragmentAction(this, 1))
            app.view.ViewUtils.setOnSafeClickListener(it.birthdayItem, ProfileFragmentAction(this, 19))
            // The avatar row picks a new avatar (ProfileFragmentAction 12); the photo row shows the
            // photo wall the view model loads (15), its cells open the photo manager.
            app.view.ViewUtils.setOnSafeClickListener(it.avatarItem, ProfileFragmentAction(this, 12))
            it.photoList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            it.photoList.adapter = photoAdapter
        }
        viewModel.successLiveData.observe(viewLifecycleOwner) { ProfileFragmentAction(this, 15).invoke(it) }
        // An edited field changes the signed-in user, and the profile is fetched again (SwitchObserver 3).
        app.login.LocalUserRepository.userLiveData.observe(viewLifecycleOwner, app.status.SwitchObserver(3, this))
    }

    /** Shows the user's nickname, signature and birthday in their items. */
    fun bindUserInfo(info: UserInfo) {
        val binding = binding ?: return
        binding.nickNameItem.getContentTv().text = info.nickName
        binding.signatureItem.getContentTv().text = info.signature
        com.telvilia.widget.widget.view.VImageView.loadImage(binding.avatarImage, info.faceImage)
        val birthdayTv = binding.birthdayItem.getContentTv()
        // The tag keeps the epoch millis for the date picker.
        val birthday = info.birthday
        birthdayTv.tag = birthday
        birthdayTv.text = if (birthday != null) {
            SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(Date(birthday))
        } else null
    }

    /** Back from the photo manager: the photo row loads the photos again. */
    override fun onResume() {
        super.onResume()
        val viewModel = getViewModel()
        viewLifecycleOwner.lifecycleScope.launch { fetchUserPicturesCoroutine(viewModel, false) }
    }

    /** The local user changed: the profile is fetched again. */
    fun updateProfile(user: UserDto) {
        val viewModel = getViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.fetchUserInfo(false)
        }
    }

    /** Runs [callback] with the user info once it is loaded. */
    fun registerCallback(callback: (UserInfo) -> Any?) {
        val viewModel = getViewModel()
        viewLifecycleOwner.lifecycleScope.launch {
            val info = viewModel.awaitUserInfo()
            if (info != null) callback(info)
        }
    }

    fun setBackgroundAction(action: (Any?) -> Unit) {
        backgroundAction = action
    }

    /** A game picked from the game list is opened for editing. */
    fun onUserGameClick(info: UserGameInfo) {
        editUserGame(this, info)
    }

    companion object {
        /** Opens the game card of the user's own game. */
        @JvmStatic
        fun editUserGame(fragment: EditProfileFragment, info: UserGameInfo) {
            val dialog = UserGameInfoFragment()
            val bundle = Bundle()
            bundle.putBoolean("is_self", true)
            bundle.putParcelable("game_info", info)
            dialog.arguments = bundle
            if (fragment.isAdded) {
                val manager = fragment.parentFragmentManager
                if (!manager.isStateSaved) {
                    dialog.show(manager, UserGameInfoFragment::class.simpleName)
                }
            }
        }

        /** The uploaded avatar was refused by review. */
        @JvmStatic
        fun onUploadRejected(fragment: EditProfileFragment) {
            AppUtils.postShortToastRes(R.string.edit_profile_avatar_rejected)
        }

        /** Saves the gender (1 male, 2 female) and reloads the profile. */
        @JvmStatic
        fun setUserGender(fragment: EditProfileFragment, gender: Int) {
            val viewModel = fragment.getViewModel()
            fragment.showLoading()
            fragment.lifecycleScope.launch {
                val result = AppComponentProvider.userRepository()
                    .updateUserInfo(UserInfoModifyReq(null, null, null, gender), false, null)
                if (result is ApiSuccess) {
                    viewModel.fetchUserInfo(false)
                } else {
                    AppUtils.postShortToastRes(2131886666)
                }
                fragment.hideLoading()
            }
        }

        /** Tells the user a GIF avatar needs the privilege. */
        @JvmStatic
        fun showBlackBubble(fragment: EditProfileFragment) {
            AppUtils.postShortToastRes(R.string.edit_profile_gif_avatar_no_privilege)
        }
    }
}
