/*
 * Shows a tag editor in which the user checks up to eight tags and an optional recommend switch,
 * then saves them. It observes intimateState on the activity-scoped UserProfileViewModel, and each
 * non-null emission rebuilds one TagFlowView per label group inside tagContainer. Every chip
 * change calls updateSelectedCount, which recounts the checked ids, rewrites the save button label
 * and locks unchecked chips once eight are checked. Save sends the ids and the recommend flag as a
 * SaveUserTagsReq; success dismisses the dialog, refetches tags and calls onDismissListener.
 */
package app.userlist

import com.telvilia.vgo.R
import android.graphics.Color
import android.graphics.drawable.AnimationDrawable
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.viewbinding.ViewBinding

import app.action.SwitchAction
import analytics.Analytics
import app.ui.dispatch3.AnalyticsEvent
import app.binding2.DialogUserTagsBinding
import app.login.LocalUserRepository
import app.ui.dialog.BaseBindingFragment
import app.userprofile.fetchAllTags
import app.userprofile.fetchUserTag
import app.userprofile.saveUserTags
import app.userprofile.UserProfileViewModel
import app.view.ViewUtils
import app.widget.TagChipView
import app.widget.TagFlowView

import com.telvilia.appbase.repository.user.proto.SaveUserTagsReq

import kotlinx.coroutines.launch

/**
 * 修改用户标签的dialog
 */
class UserTagDialogFragment : BaseBindingFragment<DialogUserTagsBinding>() {

    /**
     * Scoped to the activity, so this dialog shares state with other fragments of the same
     * activity.
     */
    private val viewModel by activityViewModels<UserProfileViewModel>()
    /**
     * Called only after a successful save, never from the cancel button.
     */
    var onDismissListener: (() -> Unit)? = null

    /**
     * Holds the count computed by the last updateSelectedCount call.
     */
    private var selectedCount = 0
    /**
     * The observer can fire many times and rebuild the views, so this flag keeps the show event to
     * one log per fragment instance.
     */
    private var gameTagAddShown = false

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogUserTagsBinding {
        return DialogUserTagsBinding.inflate(inflater, container, false)
    }

    /**
     * Collects the checked ids from each direct TagFlowView child in display order, converting
     * them to Long. Duplicates are kept. The list is empty when binding is null.
     */
    private fun getSelectedTagIds(): ArrayList<Long> {
        val ids = ArrayList<Long>()

        for (i in 0 until (binding?.tagContainer?.childCount ?: 0)) {
            val child = binding?.tagContainer?.getChildAt(i)
            if (child is TagFlowView) {
                ids.addAll(child.getAllCheckedTagId().map { it.toLong() })
            }
        }

        return ids
    }

    /**
     * Checked chips stay checkable so the user can still uncheck them. For example, with 8 checked
     * every other chip is locked; unchecking one drops the count to 7 and unlocks them all.
     */
    private fun setTagsCheckable(isMaxSelected: Boolean) {
        // 遍历所有子标签，设置不可选
        binding?.tagContainer?.let { container ->
            for (i in 0 until container.childCount) {
                val child = container.getChildAt(i)
                if (child is TagFlowView) {
                    val flowLayout = child.binding.flowTags
                    for (k in 0 until flowLayout.childCount) {
                        val tag = flowLayout.getChildAt(k)
                        if (tag is TagChipView) {
                            if (isMaxSelected && !tag.isChecked) {//已经tag数量到最大了，且当前tag没有选中，就设置他tag不可选
                                tag.setCheckable(false)
                            } else {//否则，tag可选
                                tag.setCheckable(true)
                            }
                        }

                    }
                }
            }
        }

    }

    /**
     * For example, 3 checked chips format the label with "3" and "8". Only a count of 8 or more
     * triggers the lockout.
     */
    private fun updateSelectedCount() {
        selectedCount = getSelectedTagIds().size
        binding?.save?.text = String.format(
            getString(R.string.user_tags_dialog_bt_text),
            selectedCount.toString(),
            "8"
        )
        setTagsCheckable(selectedCount >= 8)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.parseColor("#A6000000")))

        // Null emissions are skipped. Otherwise the recommend switch is shown and set from the
        // state.
        viewModel.intimateState.observe(this) {
            if (it == null)
                return@observe


            binding?.let { b ->
                b.recommend.visibility = View.VISIBLE
                b.recommend.isChecked = it.recommend
            }

            var userTags = it.labelInfos

            // When labelInfos is null or empty, the existing views stay and save is not enabled
            // here, but the footer and count still update.
            if (!userTags.isNullOrEmpty()) {
                // 允许保存
                binding?.save?.isEnabled = true

                // 存在一二级标签，则需要移除，稍后新加标签。不然会存在多余的标签
                if ((binding?.tagContainer?.childCount ?: 0) > 0) {
                    // Clears the old groups so that a repeated emission does not append
                    // duplicates.
                    binding?.tagContainer?.removeAllViews()
                }

                userTags.forEach { tag ->
                    binding?.tagContainer?.let { container ->
                        val tagView = TagFlowView(requireContext())

                        tagView.setTagTitle(tag.subTypeName, tag.subTypeIconUrl)

                        // Each group reports chip changes back to updateSelectedCount, so the
                        // count always covers every group.
                        tagView.setTags(tag.userLabelList.map {
                            it.convertToTagData()
                        }, ::updateSelectedCount)

                        if (tag.subType == 1002L) {

                            val user = LocalUserRepository.currentUser
                            // A null current user counts as level 0, so that user gets no jump
                            // action.
                            if ((user?.level ?: 0) >= 5) {

                                if (!gameTagAddShown) {
                                    gameTagAddShown = true
                                    Analytics.logEvent("user_game_tag_add_btn_show")
                                }

                                tagView.setGameTagJump(
                                    SwitchAction(10, this)
                                )
                            }
                        }

                        container.addView(tagView)
                    }
                }
            }

            binding?.footer?.visibility = View.VISIBLE
            // Runs after the rebuild so the label and lockout reflect chips that start out
            // checked.
            updateSelectedCount()
        }

        viewModel.viewModelScope.launch {
            viewModel.fetchAllTags()
        }

        binding?.cancel?.let {
            ViewUtils.setOnSafeClickListener(it) {
                dismiss()
            }
        }

        binding?.save?.let {
            ViewUtils.setOnSafeClickListener(it) {
                // Disabled to block repeat submits while the request runs. The callback re-enables
                // it whatever the result.
                it.isEnabled = false

                // 显示加载图，开始挂载动画
                binding?.loading?.visibility = View.VISIBLE
                (binding?.loading?.background as? AnimationDrawable)?.start()

                val checkedUserTagList = getSelectedTagIds()

                val event = AnalyticsEvent("user_tag_save", 7)
                event.putInt(checkedUserTagList.size, "quantity")
                event.report()

                // Becomes false when binding is null.
                val recommend = binding?.recommend?.isChecked == true
                val req = SaveUserTagsReq(checkedUserTagList, recommend)
                viewModel.viewModelScope.launch {
                    viewModel.saveUserTags(req) {
                        // 取消加载图
                        binding?.loading?.visibility = View.GONE
                        (binding?.loading?.background as? AnimationDrawable)?.stop()

                        binding?.save?.isEnabled = true

                        // On failure the dialog stays open with save enabled again. On success the
                        // refetch runs in viewModelScope, which outlives this dialog.
                        if (it) {
                            dismiss()
                            viewModel.viewModelScope.launch {
                                fetchUserTag(viewModel)
                            }
                            onDismissListener?.invoke()
                        }
                    }
                }

            }
        }
    }

}
