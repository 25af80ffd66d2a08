/*
 * Shows one family's detail page. onCreate inflates the layout, checks that each required child
 * view exists, builds the binding, then calls getData before initData. getData reads the family id
 * from the intent, hands it to the view model and to the hosted fragment, and starts loading;
 * initData attaches observers to four LiveData streams. The view model holds the family id and the
 * loaded info, and every later step reads that state: onResume re-checks applications,
 * checkJoinConditions picks a join dialog or a toast, and onDestroy may queue a report event.
 * binding must be assigned in onCreate before any method that touches it runs.
 */
package com.telvilia.vgo.module.family.detail

import app.family.viewmodel.checkUserHasFamilyApply
import app.family.viewmodel.fetchApplyingInfo
import android.os.Bundle
import views.ViewLookup
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView
import app.util2.AppUtils
import app.image.BaseActivity
import androidx.core.os.bundleOf
import app.dispatch.DeleteUserGameCallback
import com.telvilia.vgo.R
import com.telvilia.widget.widget.topbar.VgoTopBar
import app.binding2.FamilyActivityBinding
import app.ui2.DialogHelper
import app.event.Event
import app.family.viewmodel.FamilyActivityAction
import app.family.viewmodel.FamilyActivityCallback
import app.family.viewmodel.FamilyViewModel
import ui.feedialog.FeeDialogFragment
import app.userprofile.RelationActionHandler
import app.calculator.ObserverFunctionAdapter
import app.evaluate.ReportType
import app.evaluate.SharedStore
import app.login.LocalUserRepository
import app.chatroom.calculator.ViewPostAction
import app.view.setOnSafeClickListener
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import app.family.viewmodel.joinFamilyCoroutine

class FamilyActivity : BaseActivity() {
    /** 布局 */
    lateinit var binding: FamilyActivityBinding

    /** 数据源 */
    val viewModel: FamilyViewModel by viewModels()

    /**
     * This reads the lateinit binding, so calling it before onCreate assigns binding throws
     * UninitializedPropertyAccessException.
     */
    override fun getTopInsetView(): View? = binding.flTop

    /**
     * 开启相关数据更新
     */
    private fun initData() {
        // Each stream gets its own callback, told apart by the second argument (0 to 3). Because
        // the activity is the lifecycle owner, updates arrive only while it is started, and
        // observers are removed when it is destroyed.
        viewModel.userFamilyInfoLiveData.observe(this, ObserverFunctionAdapter(22, FamilyActivityCallback(this, 0)))
        viewModel.familyInfoLiveData.observe(this, ObserverFunctionAdapter(22, FamilyActivityCallback(this, 1)))
        viewModel.applyingLiveData.observe(this, ObserverFunctionAdapter(22, FamilyActivityCallback(this, 2)))
        viewModel.joinLiveData.observe(this, ObserverFunctionAdapter(22, FamilyActivityCallback(this, 3)))
    }

    /**
     * 获取页面数据
     */
    private fun getData() {
        // A null intent and a missing extra both give 0L.
        val familyId = intent?.getLongExtra("family_id", 0L) ?: 0L
        // A zero id only posts a toast and does not stop execution, so the view model is still
        // given id 0 and asked to load it.
        if (familyId == 0L) {
            AppUtils.postLongToastRes(R.string.str_family_not_exist)
        }
        viewModel.familyId = familyId
        // The page's parts (head, experience, rooms) show what the activity's view model loads.
        viewModel.loadFamily(familyId)
        // The id reaches the hosted fragment only if that fragment already exists at this point;
        // otherwise nothing is passed.
        val childFragment = supportFragmentManager.findFragmentById(R.id.nav_host_fragment)
        if (childFragment != null) {
            val arguments = Bundle()
            arguments.putLong("family_id", familyId)
            childFragment.arguments = arguments
        }

        val imageButtonStart = binding.topBar.imageButtonStart
        // The action is queued to the button's message queue and runs after this method returns,
        // not right away.
        imageButtonStart.post(ViewPostAction(imageButtonStart, 1))
    }

    /**
     * 初始化布局
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A null parent with attachToRoot false returns the inflated root unattached;
        // setContentView attaches it later.
        val view = layoutInflater.inflate(2131558599, null, false)
        // 逐个查找布局中的必需视图，缺失时抛出异常
        var id = 2131362201
        // This LinearLayout, the FrameLayout at the fifth lookup and the NestedScrollView are only
        // checked for presence; they are not passed to the binding.
        if ((ViewLookup.findChildViewById(2131362201, view) as LinearLayout?) != null) {
            // The root is cast directly, so a root of any other type throws ClassCastException
            // instead of the missing-view error.
            val coordinatorLayout = view as CoordinatorLayout
            id = 2131362568
            val frameLayout1 = ViewLookup.findChildViewById(2131362568, view) as FrameLayout?
            if (frameLayout1 != null) {
                id = 2131362665
                val frameLayout2 = ViewLookup.findChildViewById(2131362665, view) as FrameLayout?
                if (frameLayout2 != null) {
                    id = 2131362901
                    val ivEnd = ViewLookup.findChildViewById(2131362901, view) as ImageView?
                    if (ivEnd != null) {
                        id = 2131363594
                        if ((ViewLookup.findChildViewById(2131363594, view) as FrameLayout?) != null) {
                            id = 2131364078
                            if ((ViewLookup.findChildViewById(2131364078, view) as NestedScrollView?) != null) {
                                id = 2131364328
                                val topBar = ViewLookup.findChildViewById(2131364328, view) as VgoTopBar?
                                if (topBar != null) {
                                    id = 2131364459
                                    val textView1 = ViewLookup.findChildViewById(2131364459, view) as TextView?
                                    if (textView1 != null) {
                                        id = 2131365084
                                        val textView2 = ViewLookup.findChildViewById(2131365084, view) as TextView?
                                        if (textView2 != null) {
                                            id = 2131364424
                                            val textView3 = ViewLookup.findChildViewById(2131364424, view) as TextView?
                                            if (textView3 != null) {
                                                binding = FamilyActivityBinding(
                                                    coordinatorLayout, frameLayout1, frameLayout2, ivEnd,
                                                    topBar, textView1, textView2, textView3
                                                )
                                                setContentView(coordinatorLayout)
                                                applyWindowInsets(binding.root)

                                                // Loading starts before initData attaches observers.
                                                // No result is lost, because LiveData gives its
                                                // latest value to an observer when that observer
                                                // becomes active.
                                                getData()

                                                binding.ivEnd.setOnSafeClickListener(FamilyActivityCallback(this, 5))
                                                initData()
                                                binding.tvSeeMore.setOnSafeClickListener(RelationActionHandler(5))
                                                return
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup failed. getResourceName turns the last checked id into a
        // readable name for the message.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * 离开自己所在的家族页面时，若家族等级系列达到 3 且用户等级或财富等级足够，记录家族类型事件
     */
    override fun onDestroy() {
        super.onDestroy()
        if (viewModel.userFamilyInfoLiveData.value?.familyId == viewModel.familyId) {
            // A missing family level or series counts as 0, so no event is recorded.
            if ((viewModel.userFamilyInfoLiveData.value?.familyLevel?.levelSeries ?: 0) >= 3) {
                val currentUser = LocalUserRepository.currentUser
                // The event is skipped when there is no user, or when both levels are below their
                // thresholds. Example: level 30 with wealth level 5 still records it, because the
                // level is not below 25.
                if (currentUser == null || (currentUser.level < 25 && currentUser.wealthLevel < 20)) return
                else SharedStore.pendingEvent = Event(ReportType.FAMILY)
            }
        }
    }

    /**
     * resume 状态监听
     */
    override fun onResume() {
        super.onResume()
        // This runs on every resume, including the first one right after onCreate.
        viewModel.checkUserHasFamilyApply(viewModel.familyId)
        // Applying info is fetched only for roles 1 and 2. NO_ROLE (0) and any other role skip it.
        if (viewModel.familyInfoLiveData.value?.currentUserRole == 1 || viewModel.familyInfoLiveData.value?.currentUserRole == 2) {
            viewModel.fetchApplyingInfo()
        }
    }

    /**
     * 进入家族判断
     */
    fun checkJoinConditions() {
        val currentUser = LocalUserRepository.currentUser ?: return
        val joinFamilyCondition = viewModel.familyInfoResult?.joinFamilyCondition
        // levelValid is true when neither a level nor a wealth-level requirement is set. This
        // includes a null condition, because both safe calls then give null.
        val levelValid = joinFamilyCondition?.level == null && joinFamilyCondition?.wealthLevel == null
        val levelSatisfies = joinFamilyCondition?.level != null && currentUser.level >= joinFamilyCondition.level!!
        val wealthLevelSatisfies = joinFamilyCondition?.wealthLevel != null && currentUser.wealthLevel >= joinFamilyCondition.wealthLevel!!
        val spendCoins = joinFamilyCondition?.spendCoins != null
        // The branch depends on levelValid and spendCoins. Example: level requirement 10, no
        // wealth requirement, no coins. A user at level 12 gets the message dialog; a user at
        // level 8 gets the level-only toast.
        if (levelValid && spendCoins) showJoinFeeDialog()
        else if (levelValid && !spendCoins) DialogHelper.showMessageDialog(this, resources.getString(R.string.str_family_apply_info_title), FamilyActivityAction(this, 2), true, null)
        else if (!levelValid && spendCoins) {
            // When a level requirement and a fee are both set, meeting either level skips the fee;
            // otherwise the fee dialog is shown.
            if (levelSatisfies || wealthLevelSatisfies) DialogHelper.showMessageDialog(this, resources.getString(R.string.str_family_apply_info_title), FamilyActivityAction(this, 2), true, null)
            else showJoinFeeDialog()
        } else {
            if (levelSatisfies || wealthLevelSatisfies) DialogHelper.showMessageDialog(this, resources.getString(R.string.str_family_apply_info_title), FamilyActivityAction(this, 2), true, null)
            else {
                val msg =
                    if (joinFamilyCondition?.level != null && joinFamilyCondition.wealthLevel != null)
                        // The format arguments are passed wealth level first, then level.
                        String.format(getString(R.string.str_family_join_need_level_and_wealth), joinFamilyCondition.wealthLevel ?: 0, joinFamilyCondition.level ?: 0)
                    else if (joinFamilyCondition?.level != null)
                        String.format(getString(R.string.str_chatroom_join_need_level_info), joinFamilyCondition.level ?: 0)
                    else String.format(getString(R.string.str_chatroom_join_need_wealth_level_info), (joinFamilyCondition?.wealthLevel ?: 0))

                AppUtils.postShortToast(msg)
            }
        }
    }

    fun refreshFamilyInfo() {
        // Launched in viewModelScope, so the coroutine is tied to the view model's lifetime and
        // not to this activity instance; it is cancelled when the view model is cleared.
        viewModel.viewModelScope.launch { viewModel.joinFamilyCoroutine(DeleteUserGameCallback(8, this@FamilyActivity)) }
    }

    fun showJoinFeeDialog() {
        val familyName = (viewModel.familyInfoResult?.familyInfo?.name)
        // Without a configured fee the method returns and shows no dialog.
        val needCoin = viewModel.familyInfoResult?.joinFamilyCondition?.spendCoins ?: return
        val fragmentManager = supportFragmentManager
        val onConfirmCallback = FamilyActivityAction(this, 1)
        // When state is already saved, showing a fragment would throw IllegalStateException, so
        // the dialog is not shown at all and no message is given.
        if (!fragmentManager.isStateSaved) {
            val dialog = FeeDialogFragment()
            dialog.onConfirm = onConfirmCallback
            // A null family name is passed as an empty string.
            dialog.arguments = bundleOf("fee" to needCoin, "familyName" to (familyName ?: ""))
            dialog.show(fragmentManager, FeeDialogFragment::class.simpleName)
        }
    }

    companion object {
        /** currentUserRole of a user who is not a member of the family. */
        const val NO_ROLE = 0
    }
}
