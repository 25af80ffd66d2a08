/*
 * Routes the edit-profile screen's callbacks by an integer action code fixed at construction, so
 * one class serves as many different single-argument handlers. Each branch casts `param` to the
 * type its code expects, such as UserInfo, View, Date, lists or a progress result. Some branches
 * build further instances with other codes to chain steps: code 19 opens a birthday picker whose
 * choice returns through code 11, and code 8 registers code 13 as the background handler. Branches
 * read or write the fragment's binding, adapters and view model, or show dialogs on its parent
 * fragment manager. Thresholds come from AppConfigHolder strings, with built-in defaults when a
 * key is missing or not a number.
 */
package app.profile.adapters

import android.view.Gravity
import coroutines.AppCoroutineScope
import coroutines.CoroutineLauncher
import scheduler.IoDispatcher
import analytics.Analytics
import app.util3.PermissionScenario
import app.binding2.EditProfileBinding
import app.config.UrlConfig
import app.config2.AppConfigHolder
import app.dispatch.ActionDispatcher
import app.friend.sysmsg.DispatchingCallback
import app.login.LocalUserRepository
import app.message.conversation.PhotoPickAction
import app.misc2.AppHub
import app.profile.ProfileCompletingDialog
import app.relation2.openRelationShip
import app.sheet.ActionSheetFragment
import app.ui2.AppInitCoroutine
import app.ui2.DialogHelper
import app.ui2.SwitchingCallback
import app.usergame.ui2.UserGameListFragment
import app.userlist.UserTagDialogFragment
import app.userprofile.RelationActionHandler
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import com.telvilia.appbase.repository.picture.proto.UserPicture
import com.telvilia.appbase.repository.task.proto.ProfileProgressStageStatus
import com.telvilia.appbase.repository.user.proto.GetUserInfoProgressResult
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.appbase.repository.usergame.proto.UserGameInfo
import com.telvilia.vgo.R
import picker.PickerConfig
import app.layout.ImageFitMode as DividerType
import java.util.Calendar
import java.util.Date
import app.utils2.ScreenUtils
import app.ui.dispatch3.AnalyticsEvent
import androidx.core.os.bundleOf
import ui.datepicker.PopupHost
import app.view.ViewUtils
import app.chatroom2.ForegroundStopper

/**
 * Handles the edit-profile fragment's callbacks, selected by [action].
 */
class ProfileFragmentAction(val fragment: EditProfileFragment, private val action: Int) : Function1<Any?, Unit> {
    /**
     * Casts are unchecked, so a `param` of the wrong type for the code throws ClassCastException.
     * Any code not listed falls to the last branch, which treats `param` as a UserGameInfo.
     */
    override fun invoke(param: Any?) {
        when (action) {
            0 -> fragment.bindUserInfo(param as UserInfo)
            10 -> {
                val view = param as View
                val context = view.context
                val user = LocalUserRepository.currentUser
                // The gender can only be changed while it has not been changed before
                if (user == null || user.genderChangeCount == null || (user.genderChangeCount?.toInt() ?: 0) <= 0) {
                    // The notice is shown when there is no current user, no count, or a count of
                    // zero or less; a count of 1 shows nothing. The dialog's callback is another
                    // dispatcher built with code 9 and the tapped view.
                    DialogHelper.showMessageDialog(context, fragment.getString(R.string.modify_gender_notice), ActionDispatcher(view, 9, fragment), true, null)
                }
            }
            // Does nothing once the fragment is detached, because `activity` is then null.
            12 -> fragment.activity?.let { activity ->
                val useGif = AppConfigHolder.configMap["can_upload_gif_face_image"] == "true"
                // GIF upload is allowed only when the config value is exactly the string "true".
                // The pick runs in AppCoroutineScope on the IO dispatcher, not in a fragment-bound
                // scope, and its result goes to a DispatchingCallback built with code 9.
                CoroutineLauncher.launch(AppCoroutineScope, IoDispatcher, null, AppInitCoroutine(PhotoPickAction(fragment.activity, useGif, DispatchingCallback(fragment, 9, activity)), null), 2)
            }
            13 -> {
                val info = param as UserInfo
                // The required level falls back to 20 when the key is absent or not an integer.
                // With the default, level 19 gets the toast and level 20 gets the action sheet.
                if (info.level >= (AppConfigHolder.configMap["profiler_bg_user_level_require"]?.toIntOrNull() ?: 20)) {
                    val curBg = info.backgroundImage != null
                    // ProfileClickAction codes 3 and 4 become the sheet's delete and upload
                    // handlers. `isAdded` is checked first because reading `parentFragmentManager`
                    // on a detached fragment throws.
                    ProfileClickAction(fragment, 3).let { delete ->
                        ProfileClickAction(fragment, 4).let { upload ->
                            if (fragment.isAdded) {
                                val parentFragmentManager = fragment.parentFragmentManager
                                // Showing a dialog after state is saved would throw, so in that
                                // case the sheet is silently skipped.
                                if (!parentFragmentManager.isStateSaved) {
                                    val actionSheet = ActionSheetFragment()
                                    actionSheet.setArguments(bundleOf(Pair("arg_has_cur_bg", curBg)))
                                    actionSheet.onDeleteClick = delete
                                    actionSheet.onUploadClick = upload
                                    actionSheet.show(parentFragmentManager, null)
                                }
                            }
                        }
                    }
                } else {
                    // Below the level, the notice tells the level it takes.
                    app.util2.AppUtils.postShortToast(String.format(fragment.getString(R.string.set_profile_background_notice), (AppConfigHolder.configMap["profiler_bg_user_level_require"]?.toIntOrNull() ?: 20).toString()))
                }
            }
            // The editor is prefilled with the signature row's current text and gets 90 and the
            // key "signature". If the binding is null, the content passed is null.
            1 -> fragment.context?.let {
                val title = fragment.getString(R.string.edit_signature_title)
                val binding = fragment.binding as EditProfileBinding?
                val content = binding?.signatureItem?.getContentTv()?.text
                PermissionScenario.openFieldEditor(it, title, content, 90, "signature")
            }
            18 -> fragment.context?.let {
                val title = fragment.getString(R.string.edit_nick_name_title)
                val binding = fragment.binding as EditProfileBinding?
                val content = binding?.nickNameItem?.getContentTv()?.text
                // Same flow as the signature branch, but with 20 and the key "nickName".
                PermissionScenario.openFieldEditor(it, title, content, 20, "nickName")
            }
            19 -> {
                // The stored birthday is the tag on the birthday row's text view. `as? Long` turns
                // any missing or non-Long tag into null, which selects the default date below.
                val timeStamp = (fragment.binding as EditProfileBinding?)?.birthdayItem?.getContentTv()?.tag as? Long
                val context = fragment.requireContext()
                // The picked date comes back through a new instance with code 11.
                val listener = ProfileFragmentAction(fragment, 11)
                // Throws if the fragment's context is not a FragmentActivity.
                val window = (context as FragmentActivity).window
                val root: ViewGroup? = window?.decorView?.findViewById(android.R.id.content)
                // With no stored birthday, the picker opens on today's day and month, moved back
                // by the configured number of years. When the key is missing or invalid, that is
                // 18 years back.
                val defaultCalendar = if (timeStamp == null) {
                    Calendar.getInstance().apply {
                        set(Calendar.YEAR, get(Calendar.YEAR) - (AppConfigHolder.configMap["user_birthday_year"]?.toIntOrNull() ?: 18))
                    }
                } else {
                    Calendar.getInstance().apply {
                        time = Date(timeStamp)
                    }
                }
                // The range starts on 1 January 1923 (Calendar months are zero-based) and ends at
                // the current moment.
                val startDate = Calendar.getInstance().apply {
                    set(Calendar.YEAR, 1923)
                    set(Calendar.MONTH, 0)
                    set(Calendar.DATE, 1)
                }
                val endDate = Calendar.getInstance()
                val callback = SwitchingCallback(1, listener)
                val pickerConfig = PickerConfig()
                // Only the first three of the picker's six columns are shown.
                pickerConfig.visibleColumns = booleanArrayOf(true, true, true, false, false, false)
                pickerConfig.dialogMode = false
                pickerConfig.lineSpacingMultiplier = 1.6f
                pickerConfig.dividerType = DividerType.FILL
                pickerConfig.context = context
                pickerConfig.timeSelectListener = callback
                pickerConfig.date = defaultCalendar
                pickerConfig.startDate = startDate
                pickerConfig.endDate = endDate
                pickerConfig.lineSpacingMultiplier = 4.0f
                pickerConfig.textGravity = Gravity.LEFT
                // If the activity has no content root, the picker keeps its own default decor
                // view.
                if (root != null) {
                    pickerConfig.decorView = root
                }
                pickerConfig.dialogMode = true
                PopupHost(pickerConfig).show()
            }
            11 -> {
                // `param` must be a Date. Its milliseconds go to UserIdUpdateCoroutine in the view
                // model's scope, so the update is cancelled if the view model is cleared.
                val timeInMillis = (param as Date).time
                val viewModel = fragment.profileInfoInViewModel
                CoroutineLauncher.launch(viewModel.viewModelScope, null, null, UserIdUpdateCoroutine(timeInMillis, viewModel, null), 3)
                // Logged as soon as the update is launched, without waiting for the result.
                Analytics.logEvent("prof_birthday_modify")
            }
            15 -> {
                val list = param as List<UserPicture>
                // The adapter's backing list is cast to ArrayList and replaced in place, so the
                // adapter keeps the same list object.
                val items = fragment.photoAdapter.data as ArrayList<UserPicture>
                items.clear()
                // Leading placeholder entry
                items.add(UserPicture(0L, 0L, "", "", 0, 0, 0, 0L))
                items.addAll(list)
                fragment.photoAdapter.notifyDataSetChanged()
                // Visibility 0 is View.VISIBLE and 8 is View.GONE. The hint depends on the
                // incoming list only, so it shows even though the placeholder keeps the adapter
                // non-empty.
                val binding = fragment.binding as EditProfileBinding?
                binding?.photoEmptyHint?.visibility = if (list.isEmpty()) 0 else 8
            }
            16 -> {
                val list = param as List<Nothing>
                // Labels are replaced wholesale, and a full refresh follows.
                val labels = fragment.labelAdapter.items
                labels.clear()
                labels.addAll(list)
                fragment.labelAdapter.notifyDataSetChanged()
            }
            17 -> {
                val list = param as List<UserGameInfo>
                // All three game-adapter fields are set before the refresh, so the redraw uses the
                // new list with selection and a header.
                fragment.gameAdapter.selected = true
                fragment.gameAdapter.games = list
                fragment.gameAdapter.hasHeader = true
                fragment.gameAdapter.notifyDataSetChanged()
            }
            2 -> {
                // The dialog is always created but shown only while the fragment's state is not
                // saved. The dismiss listener, ProfileClickAction code 0, is assigned after `show`
                // is called.
                val userTagDialog = UserTagDialogFragment()
                if (!fragment.isStateSaved) {
                    userTagDialog.show(fragment.parentFragmentManager, null)
                }
                userTagDialog.onDismissListener = ProfileClickAction(fragment, 0)
            }
            // Only opens the relationship list while the fragment has a context, then logs the
            // entry event.
            3 -> fragment.context?.let {
                openRelationShip(it, 6, null)
                Analytics.logEvent("cp_my_cp_list_entry")
            }
            // The context check only guards against a detached fragment; the skill help page is
            // opened inside `ForegroundStopper.run`.
            4 -> fragment.context?.let {
                ForegroundStopper.run { fragment.showWebDialog(UrlConfig.cSkillInfo) }
                Analytics.logEvent("web_skill_mark_show_help")
            }
            5 -> {
                val parentFragmentManager = fragment.parentFragmentManager
                // The dialog gets type 1 and the tag "CompleteProfileInfoDialog", and is skipped
                // when state is already saved.
                val completingDialog = ProfileCompletingDialog()
                completingDialog.setArguments(bundleOf(Pair("type", 1)))
                if (!parentFragmentManager.isStateSaved) {
                    completingDialog.show(parentFragmentManager, "CompleteProfileInfoDialog")
                }
            }
            6 -> {
                // Loads only when `param` is exactly true and the view model has no user info yet;
                // null or false skips. The view lifecycle scope cancels the load when the view is
                // destroyed.
                if ((param as Boolean?) == true && fragment.profileInfoInViewModel.userInfo.value == null) {
                    fragment.viewLifecycleOwner.lifecycleScope.launch { loadProfileCoroutine(fragment.profileInfoInViewModel) }
                }
            }
            7 -> {
                // The click is reported before the list opens, and `is_self` marks it as the
                // user's own games.
                val event = AnalyticsEvent("user_game_see_all_click", 7)
                event.putString("type", "0")
                event.report()
                val userGameList = UserGameListFragment()
                val args = Bundle()
                args.putBoolean("is_self", true)
                userGameList.setArguments(args)
                userGameList.showOnFragmentManager(fragment.parentFragmentManager)
            }
            8 -> {
                // Registers a code 13 instance, so a later background tap arrives with the
                // UserInfo that the level check needs.
                fragment.setBackgroundAction(ProfileFragmentAction(fragment, 13))
            }
            9 -> {
                val progressResult = param as GetUserInfoProgressResult
                val binding = fragment.binding as EditProfileBinding?
                binding?.progressBar?.also {
                    // A max of 100 makes the bar a percentage, and the text matches it; progress
                    // 85 shows "85%".
                    it.max = 100
                    it.setProgress(progressResult.userInfoProgress)
                }
                binding?.progressText?.text = "${progressResult.userInfoProgress}%"
                // The badge needs all three conditions. For example, progress 85 for a new user
                // not yet awarded shows the badge and attaches a RelationActionHandler(7) click.
                if (progressResult.userInfoProgress >= 80 && progressResult.newUser && !progressResult.newUserInfoProgressAward) {
                    binding?.completeRewardBadge?.visibility = View.VISIBLE
                    binding?.completeRewardEntry?.let { ViewUtils.setOnSafeClickListener(it, RelationActionHandler(7)) }
                }

                // Each milestone is reported only once
                if (progressResult.userInfoProgress == 70 && !ScreenUtils.isProfCompletePercentReported(70)) {
                    // Equality is exact, so progress that jumps from 60 to 80 never logs the 70
                    // event.
                    Analytics.logEvent("prof_complete_70_percent")
                    ScreenUtils.markProfCompletePercentReported(70)
                }
                if (progressResult.userInfoProgress == 100 && !ScreenUtils.isProfCompletePercentReported(100)) {
                    Analytics.logEvent("prof_complete_100_percent")
                    ScreenUtils.markProfCompletePercentReported(100)
                }
            }
            14 -> {
                val stages = param as List<ProfileProgressStageStatus>?
                if (stages == null || stages.isEmpty()) return
                // Stops quietly when the view is gone and the binding is null.
                val binding = fragment.binding as EditProfileBinding? ?: return
                // Uses the first stage whose threshold is 70. It picks the awarded or normal icon
                // and attaches a click handler with index 0; index 1 is used for the 100 stage.
                // Stages with other thresholds are ignored.
                stages.find { it.threshold == 70L }?.let { stage ->
                    if (stage.awarded) binding.reward70Icon.setImageResource(R.drawable.ic_profile_reward_70_awarded) else binding.reward70Icon.setImageResource(R.drawable.ic_profile_reward_70_normal)
                    ViewUtils.setOnSafeClickListener(binding.llReward70, StageRewardClickListener(fragment, stage, 0))
                }
                stages.find { it.threshold == 100L }?.let { stage ->
                    if (stage.awarded) binding.reward100Icon.setImageResource(R.drawable.ic_profile_reward_100_awarded) else binding.reward100Icon.setImageResource(R.drawable.ic_profile_reward_100_normal)
                    ViewUtils.setOnSafeClickListener(binding.llReward100, StageRewardClickListener(fragment, stage, 1))
                }
            }
            20 -> {
                fragment.context?.let {
                    // The outer `let` only guards against a detached fragment; the selector itself
                    // takes `requireContext()` and the fragment.
                    AppHub.openCountrySelect(fragment.requireContext(), fragment, false)
                    Analytics.logEvent("prof_country_click")
                }
            }
            else -> fragment.onUserGameClick(param as UserGameInfo)
        }
    }
}
