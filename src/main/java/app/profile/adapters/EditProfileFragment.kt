package app.profile.adapters

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.alphabet.MultiTypeAdapter
import app.binding2.EditProfileBinding
import app.chatroom.calculator.TaggedCallback
import app.country2.CountryRepository
import app.net.error.ApiSuccess
import app.ui.base.BaseFragmentV1
import app.usergame.ui.UserGameInfoFragment
import app.util2.AppUtils
import com.google.common.util.concurrent.BaseMetadataDecoder
import com.telvilia.appbase.repository.country.model.CountryInfo
import com.telvilia.appbase.repository.user.proto.UserDto
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.appbase.repository.user.proto.UserInfoModifyReq
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.vgo.R
import component.AppComponentProvider
import kotlinx.coroutines.launch
import profiler.game.UserGameHorizontalAdapter
import props.PropsCallback
import usergame.UserGameViewModel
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

    /** One's own games, shared with the game list and the game card editor. */
    val gameViewModel: UserGameViewModel by activityViewModels()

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
            // The profile as loaded (again after each change): its completion and stage rewards.
            viewModel.refreshAll()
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
            // The other rows (ProfileFragmentAction): 10 gender (the row is its view), 20 country, 2 tags,
            // 4 the skill help, 3 the CP list, 7 all one's games, 5 the completing dialog from the progress.
            app.view.ViewUtils.setOnSafeClickListener(it.genderItem, ProfileFragmentAction(this, 10))
            app.view.ViewUtils.setOnSafeClickListener(it.countryItem, ProfileFragmentAction(this, 20))
            app.view.ViewUtils.setOnSafeClickListener(it.tagsItem, ProfileFragmentAction(this, 2))
            app.view.ViewUtils.setOnSafeClickListener(it.skillHelp, ProfileFragmentAction(this, 4))
            app.view.ViewUtils.setOnSafeClickListener(it.cpItem, ProfileFragmentAction(this, 3))
            app.view.ViewUtils.setOnSafeClickListener(it.gamesSeeAll, ProfileFragmentAction(this, 7))
            app.view.ViewUtils.setOnSafeClickListener(it.progressItem, ProfileFragmentAction(this, 5))
            // The background row runs, with the loaded user, the action kind 8 sets (13).
            ProfileFragmentAction(this, 8).invoke(null)
            app.view.ViewUtils.setOnSafeClickListener(it.backgroundItem) { backgroundAction?.let { action -> registerCallback(action) } }
            it.labelList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            it.labelList.adapter = labelAdapter
            // The game cards, after their add entry: TaggedCallback adds from the game list and opens a card to edit.
            gameAdapter.listener = TaggedCallback(9, this)
            it.gameList.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(view.context, androidx.recyclerview.widget.RecyclerView.HORIZONTAL, false)
            it.gameList.adapter = gameAdapter
        }
        viewModel.successLiveData.observe(viewLifecycleOwner) { ProfileFragmentAction(this, 15).invoke(it) }
        // The loaders' feeds: labels (16), completion progress (9), its stages (14); one's games (17).
        viewModel.dismissLiveData.observe(viewLifecycleOwner) { ProfileFragmentAction(this, 16).invoke(it) }
        viewModel.errorLiveData.observe(viewLifecycleOwner) { ProfileFragmentAction(this, 9).invoke(it) }
        viewModel.toastLiveData.observe(viewLifecycleOwner) { ProfileFragmentAction(this, 14).invoke(it) }
        gameViewModel.userGameInfos.observe(viewLifecycleOwner) { ProfileFragmentAction(this, 17).invoke(it) }
        gameViewModel.updateUserId(viewModel.userId)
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
        binding.genderItem.getContentTv().text = when (info.gender) {
            1 -> getString(R.string.gender_picker_dialog_button_2)
            2 -> getString(R.string.gender_picker_dialog_button)
            else -> null
        }
        binding.countryItem.getContentTv().text = info.countryCode?.let { CountryRepository.getCountryInfo(it)?.name }
    }

    /**
     * Back from the country list (ProfileFragmentAction 20, request 3), which answers 999 with the country
     * picked: another than one's own is changed once confirmed (TaskFunction0 0).
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val country = data?.getParcelableExtra<CountryInfo>("selectedCountry") ?: return
        val current = getViewModel().userInfo.value?.countryCode
        if (requestCode != 3 || resultCode != 999 || country.countryCode == current) return
        BaseMetadataDecoder.showCountryConfirmDialog(this, current.orEmpty(), country.countryCode, "0") {
            TaskFunction0(this, country, requireActivity(), 0).invoke()
        }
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
