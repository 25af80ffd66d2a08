/*
 * Draws one relation card: the constructor inflates the card layout, checks that every required
 * child view is there and packs them into a binding, and bind() fills that binding from a
 * UserSpecialRelation. bind() stores the relation, the partner relation and the read-only flag in
 * fields first, because the style, show-button, menu and upgrade-button setters read those fields
 * rather than parameters. It then starts a background loader for non-top cards and runs the
 * setters, one for each area of the card. The relationType value (1 to 6) picks the colours, icons
 * and backgrounds, and the flags and cpUpgradeState pick each button's look and click action.
 * resetViews() and detaching cancel the loader job, and resetViews() also clears the data and
 * listeners, so the same view can be bound again; setTopView must be called before bind to take
 * effect.
 */
package com.telvilia.vgo.module.relation.couple.view

import kotlinx.coroutines.Job
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.Dispatchers
import coroutines.CoroutineLauncher
import app.calculator.SeatUpdateTask
import views.ViewLookup
import app.props.ViewAction
import app.util2.AppUtils
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.telvilia.appbase.repository.apply.proto.ApplySysMsg
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.selmeria.module.common.SvgaNetView
import com.telvilia.vgo.R
import com.telvilia.vgo.module.relation.couple.upgrade.ApplyMsgSimple
import com.telvilia.widget.widget.view.VAvatar
import com.telvilia.widget.widget.view.VImageView
import app.binding2.CardViewBinding
import app.home.imptevent.ImptEventClickAction
import app.chatroom.ui.UiActionLambda
import vf.ClickAction
import loading.OnRootClickListener
import relation.card.callbacks.CoupleCardMsgLoader
import relation.card.callbacks.SpecialCardClick
import app.view.ViewUtils

/**
 * The view passes itself to the loader and to the click objects it builds, so those objects can
 * read its fields and listener.
 */
class SpecialRelationCardView : FrameLayout, IBaseSpecialRelationCardView {

    /**
     * Built once in the constructor and never replaced; every setter writes through it.
     */
    val binding: CardViewBinding
    /**
     * Work launched here resumes on the main thread by default, and the SupervisorJob keeps one
     * failed child from cancelling the others.
     */
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Handle of the loader started by bind; resetViews and onDetachedFromWindow cancel it and set
     * it back to null.
     */
    private var cardJob: Job? = null
    /**
     * Read by setCardViewStyle as well as set by bind, so it must hold the current relation before
     * styling runs.
     */
    var relation: UserSpecialRelation? = null
    /**
     * Compared by relationType (6) and by id in the style, show-button and upgrade-button logic;
     * null counts as "no partner".
     */
    private var partnerRelation: UserSpecialRelation? = null
    /**
     * When true, the operate menu is made invisible, the upgrade button is not set up, and the
     * show button takes its read-only branch.
     */
    private var readOnly = false
    /**
     * Not set by bind, so after resetViews clears it the host must assign it again.
     */
    var clickListener: OnCardViewClickListener? = null
    /**
     * Changed only through setTopView; when true, bind skips the loader and the upgrade button,
     * relation type 1 gets the top background and colours, and the show button is hidden.
     */
    private var topView = false

    /**
     * Callbacks for the card's taps, meant to be implemented by the host; this class only stores
     * and clears the listener and passes itself to the click objects.
     */
    interface OnCardViewClickListener {
        fun onUpgradeClick(relation: UserSpecialRelation)
        fun onShowBtnClick(relation: UserSpecialRelation)
        fun onOwnerAvatarClick(ownerUser: SimpleUser, relation: UserSpecialRelation)
        fun onPartnerClick(relation: UserSpecialRelation)
        fun onBackgroundClick()
        fun onOperateClick(relation: UserSpecialRelation)
        fun onCpWinTimesClick(relation: UserSpecialRelation)
        fun onUpgradeApplyClick(relation: UserSpecialRelation, sysMsg: ApplySysMsg?, cardMsgSimple: ApplyMsgSimple)
        fun onLevelClick(relation: UserSpecialRelation)
        fun onCoupleIconClick(relation: UserSpecialRelation)
    }

    /**
     * Only the (context, attrs) form exists, so code that creates the view directly must pass
     * attrs, which may be null.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        // Passing the parent with attachToRoot false lets the inflater build layout params from
        // the layout's root attributes; the explicit addView then attaches it.
        val root: View = LayoutInflater.from(getContext()).inflate(R.layout.card_view, this, false)
        this.addView(root)
        // id of the view being looked up, reported when it is missing
        var missingViewId = R.id.fl_avatar
        // The "as X?" casts return null only for a missing view; a view of the wrong class throws
        // ClassCastException instead of reaching the missing-view error.
        val frame = ViewLookup.findChildViewById(R.id.fl_avatar, root) as FrameLayout?
        if (frame != null) {
            missingViewId = R.id.svga_cp_avatar_effect
            val svgaCp = ViewLookup.findChildViewById(R.id.svga_cp_avatar_effect, root) as SvgaNetView?
            if (svgaCp != null) {
                missingViewId = R.id.svga_owner_avatar_effect
                val svgaOwner = ViewLookup.findChildViewById(R.id.svga_owner_avatar_effect, root) as SvgaNetView?
                if (svgaOwner != null) {
                    missingViewId = R.id.iv_avatar_other
                    val avatarOther = ViewLookup.findChildViewById(R.id.iv_avatar_other, root) as VAvatar?
                    if (avatarOther != null) {
                        missingViewId = R.id.iv_avatar_owner
                        val avatarOwner = ViewLookup.findChildViewById(R.id.iv_avatar_owner, root) as VAvatar?
                        if (avatarOwner != null) {
                            missingViewId = R.id.iv_operate
                            val operate = ViewLookup.findChildViewById(R.id.iv_operate, root) as ImageView?
                            if (operate != null) {
                                missingViewId = R.id.iv_couple_icon
                                val coupleIcon = ViewLookup.findChildViewById(R.id.iv_couple_icon, root) as ImageView?
                                if (coupleIcon != null) {
                                    missingViewId = R.id.ll_action_msg
                                    val actionMsg = ViewLookup.findChildViewById(R.id.ll_action_msg, root) as LinearLayout?
                                    if (actionMsg != null) {
                                        missingViewId = R.id.ll_cp_win_times
                                        val cpWinTimes = ViewLookup.findChildViewById(R.id.ll_cp_win_times, root) as LinearLayout?
                                        if (cpWinTimes != null) {
                                            missingViewId = R.id.ll_progress
                                            val progress = ViewLookup.findChildViewById(R.id.ll_progress, root) as LinearLayout?
                                            if (progress != null) {
                                                missingViewId = R.id.pb_progress
                                                val progressBar = ViewLookup.findChildViewById(R.id.pb_progress, root) as ProgressBar?
                                                if (progressBar != null) {
                                                    // The root is cast without a null check, so the card
                                                    // layout's top element must be a ConstraintLayout or
                                                    // this line throws.
                                                    val rootView = root as ConstraintLayout
                                                    missingViewId = R.id.svga_couple_icon
                                                    val svgaCouple = ViewLookup.findChildViewById(R.id.svga_couple_icon, root) as SvgaNetView?
                                                    if (svgaCouple != null) {
                                                        missingViewId = R.id.tv_cp_win_times
                                                        val tvWinTimes = ViewLookup.findChildViewById(R.id.tv_cp_win_times, root) as TextView?
                                                        if (tvWinTimes != null) {
                                                            missingViewId = R.id.tv_relation_value
                                                            val tvRelationValue = ViewLookup.findChildViewById(R.id.tv_relation_value, root) as TextView?
                                                            if (tvRelationValue != null) {
                                                                missingViewId = R.id.tv_create_days
                                                                val tvCreateDays = ViewLookup.findChildViewById(R.id.tv_create_days, root) as TextView?
                                                                if (tvCreateDays != null) {
                                                                    missingViewId = R.id.tv_level
                                                                    val tvLevel = ViewLookup.findChildViewById(R.id.tv_level, root) as TextView?
                                                                    if (tvLevel != null) {
                                                                        missingViewId = R.id.tv_next_level_value
                                                                        val tvNextLevelValue = ViewLookup.findChildViewById(R.id.tv_next_level_value, root) as TextView?
                                                                        if (tvNextLevelValue != null) {
                                                                            missingViewId = R.id.tv_user_name
                                                                            val tvUser = ViewLookup.findChildViewById(R.id.tv_user_name, root) as TextView?
                                                                            if (tvUser != null) {
                                                                                missingViewId = R.id.tv_nick_name
                                                                                val tvNick = ViewLookup.findChildViewById(R.id.tv_nick_name, root) as TextView?
                                                                                if (tvNick != null) {
                                                                                    missingViewId = R.id.tv_start_level_value
                                                                                    val tvStartLevelValue = ViewLookup.findChildViewById(R.id.tv_start_level_value, root) as TextView?
                                                                                    if (tvStartLevelValue != null) {
                                                                                        missingViewId = R.id.tv_title
                                                                                        val tvTitle = ViewLookup.findChildViewById(R.id.tv_title, root) as TextView?
                                                                                        if (tvTitle != null) {
                                                                                            missingViewId = R.id.tv_update_time
                                                                                            val tvUpdateTime = ViewLookup.findChildViewById(R.id.tv_update_time, root) as TextView?
                                                                                            if (tvUpdateTime != null) {
                                                                                                missingViewId = R.id.tv_show_btn
                                                                                                val tvShowBtn = ViewLookup.findChildViewById(R.id.tv_show_btn, root) as TextView?
                                                                                                if (tvShowBtn != null) {
                                                                                                    missingViewId = R.id.tv_upgrade_btn
                                                                                                    val tvUpgradeBtn = ViewLookup.findChildViewById(R.id.tv_upgrade_btn, root) as TextView?
                                                                                                    if (tvUpgradeBtn != null) {
                                                                                                        missingViewId = R.id.v_cp_action
                                                                                                        val tvCpAction = ViewLookup.findChildViewById(R.id.v_cp_action, root) as TextView?
                                                                                                        if (tvCpAction != null) {
                                                                                                            missingViewId = R.id.tv_value
                                                                                                            val tvValue = ViewLookup.findChildViewById(R.id.tv_value, root) as TextView?
                                                                                                            if (tvValue != null) {
                                                                                                                missingViewId = R.id.v_upgrade_unread_point
                                                                                                                // Looked up with a plain View type, so any view
                                                                                                                // class is accepted for this id.
                                                                                                                val vPoint = ViewLookup.findChildViewById<View>(R.id.v_upgrade_unread_point, root)
                                                                                                                if (vPoint != null) {
                                                                                                                    missingViewId = R.id.v_box_left
                                                                                                                    val vLeft = ViewLookup.findChildViewById(R.id.v_box_left, root) as VImageView?
                                                                                                                    if (vLeft != null) {
                                                                                                                        missingViewId = R.id.v_box_right
                                                                                                                        val vRight = ViewLookup.findChildViewById(R.id.v_box_right, root) as VImageView?
                                                                                                                        if (vRight != null) {
                                                                                                                            // Twenty-five views are passed by position, so this
                                                                                                                            // order must match CardViewBinding's constructor
                                                                                                                            // parameters exactly.
                                                                                                                            binding = CardViewBinding(
                                                                                                                                rootView, frame, avatarOther, avatarOwner,
                                                                                                                                operate, coupleIcon, actionMsg, cpWinTimes,
                                                                                                                                progress, progressBar, svgaCouple, tvWinTimes,
                                                                                                                                tvRelationValue, tvCreateDays, tvLevel, tvNextLevelValue,
                                                                                                                                tvUser, tvNick, tvStartLevelValue, tvTitle,
                                                                                                                                tvShowBtn, tvUpgradeBtn,
                                                                                                                                tvCpAction, tvValue, vPoint
                                                                                                                            )
                                                                                                                            // In the layout editor preview, resetViews gives a
                                                                                                                            // blank default card instead of whatever the XML
                                                                                                                            // shows.
                                                                                                                            if (isInEditMode) {
                                                                                                                                resetViews()
                                                                                                                            }
                                                                                                                            // Success leaves here, which also lets the val
                                                                                                                            // binding be assigned on one path only; any failed
                                                                                                                            // lookup falls through to the throw with
                                                                                                                            // missingViewId still set to the id that failed.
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
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // getResourceName turns the int id into its "package:type/entry" form, so the message
        // names the view. For example, if tv_level is missing, the message names tv_level.
        val missingId = root.resources.getResourceName(missingViewId)
        throw NullPointerException("Missing required view with ID: $missingId")
    }

    /**
     * 重置界面控件到默认状态
     */
    fun resetViews() {
        // The loader is cancelled before the fields are cleared, so the pending load tied to the
        // old relation stops first.
        cardJob?.cancel(null)
        cardJob = null

        // 数据相关变量重置
        relation = null
        // topView is not touched here, so a recycled card keeps its top or normal mode.
        partnerRelation = null
        readOnly = false
        clickListener = null

        // Removes the SpecialCardClick set by bind, so a cleared card ignores taps on its
        // background.
        binding.root.setOnClickListener(null)

        binding.tvTitle.text = null
        binding.ivOperate.setOnClickListener(null)
        binding.ivOperate.clearColorFilter()
        // The cast fixes which setImageURI overload receives the null.
        binding.ivAvatarOwner.setImageURI(null as String?)
        binding.ivAvatarOther.setImageURI(null as String?)
        binding.ivAvatarOther.setOnClickListener(null)
        binding.tvNickName.text = null
        binding.tvUserName.text = null
        binding.tvLevel.text = null
        binding.tvCreateDays.text = null
        binding.tvValue.text = null
        binding.tvShowBtn.setOnClickListener(null)
        binding.tvShowBtn.text = null
        // Buttons and rows are hidden here; bind shows only those that the relation type and flags
        // call for.
        binding.tvShowBtn.visibility = View.GONE
        binding.llCpWinTimes.visibility = View.GONE
        binding.llCpWinTimes.setOnClickListener(null)
        binding.tvCpWinTimes.text = null
        binding.vCpAction.visibility = View.GONE
        binding.vCpAction.setOnClickListener(null)
        // Only relation types 1 and 6 turn the animation on, so it is stopped and hidden for every
        // other binding.
        binding.svgaCoupleIcon.visibility = View.GONE
        binding.svgaCoupleIcon.clearSvga()
        // Only setSuperCpBtn makes the avatar frame visible again.
        binding.flAvatar.visibility = View.GONE
        binding.vUpgradeUnreadPoint.visibility = View.GONE
        binding.ivCoupleIcon.setImageDrawable(null)
        binding.llProgress.visibility = View.GONE
        binding.tvUpgradeBtn.visibility = View.GONE
        binding.tvUpgradeBtn.setOnClickListener(null)
    }

    /**
     * 设置普通或特定关系，显示信息
     * @param relation 普通或特定关系的自定义封装关系
     */
    fun bind(relation: UserSpecialRelation, partnerRelation: UserSpecialRelation?, faceUser: SimpleUser?, readOnly: Boolean) {
        // These assignments must come before the setters below, which read the fields instead of
        // the method's parameters.
        this.relation = relation
        this.partnerRelation = partnerRelation
        this.readOnly = readOnly
        if (!topView) {
            // Starts the card's message load through CoroutineLauncher in this view's scope on the
            // IO dispatcher, and keeps the Job so that reset and detach can cancel it.
            cardJob = CoroutineLauncher.launch(scope, Dispatchers.IO, null, CoupleCardMsgLoader(relation, this, null), 2)
            // Runs only for non-top cards, so top cards never show the upgrade button.
            setSuperCpBtn(relation)
        }
        // Order matters: for type 6 the style step hides tvValue, but setRelationLevelProgress
        // runs later and shows tvValue for types 1 and 6, so the later call wins.
        setCardViewStyle(relation.relationType)
        setRelationTitle(relation)
        setOwnerInfo(faceUser)
        setOtherInfo(relation)
        setRelationLevelProgress(relation)
        setupOperateMenu(relation)
        setCpWinTimes(relation)
        setShowBtnState(relation)

        // The root click is set last with code 0; the other-avatar click uses 1, the show button
        // 4, 5 or 6, and the upgrade button 2 or 3.
        ViewUtils.setOnSafeClickListener(binding.root, SpecialCardClick(this, relation, 0))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        // Only the job is cancelled; the scope stays usable, so a later bind after reattaching
        // starts a new load.
        cardJob?.cancel(null)
        cardJob = null
    }

    override fun setBackgroundResource(resid: Int) {
        // Sends background changes to the inflated root, which fills this frame, instead of to the
        // FrameLayout itself.
        binding.root.setBackgroundResource(resid)
    }

    /**
     * 按关系类型设置卡片样式
     */
    fun setCardViewStyle(relationType: Int) {
        // Types outside 1 to 6 change nothing, and resetViews does not restore colours or
        // backgrounds. For example, a card bound as type 2 and then rebound as type 7 keeps the
        // type 2 background and text colours.
        when (relationType) {
            1 -> {
                val textColor = resources.getColor(R.color.couple_text)
                binding.svgaCoupleIcon.visibility = View.VISIBLE
                // Reads the relation field, not a parameter, so it depends on bind having set
                // this.relation already.
                binding.svgaCoupleIcon.playSvga(relation?.relationSpecialEffectsUrl)
                binding.ivCoupleIcon.setImageResource(R.drawable.ic_couple_8)

                // 特殊处理普通CP顶部显示的情况, 需要更改背景图, 和更改颜色
                if (topView) {
                    binding.root.setBackgroundResource(R.drawable.bg_couple_relation_card_top)
                    binding.tvTitle.setTextColor(Color.parseColor("#EE5179"))
                    binding.ivOperate.setColorFilter(Color.parseColor("#EE5179"))
                    binding.tvValue.setBackgroundResource(R.drawable.bg_couple_relation_point_top)
                    binding.tvValue.setTextColor(Color.parseColor("#e94491"))
                } else {
                    // In normal mode the pill background is removed, so a value background set by
                    // an earlier top binding does not stay.
                    binding.root.setBackgroundResource(R.drawable.bg_couple_relation_card)
                    binding.tvTitle.setTextColor(textColor)
                    binding.ivOperate.setColorFilter(textColor)
                    binding.tvValue.background = null
                    binding.tvValue.setTextColor(Color.parseColor("#80666666"))
                }
                // These text colours apply in both top and normal mode; only the title, menu tint
                // and value styling differ.
                binding.tvLevel.setTextColor(textColor)
                binding.tvCreateDays.setTextColor(textColor)
                binding.tvUserName.setTextColor(textColor)
                binding.tvNickName.setTextColor(textColor)
                binding.tvStartLevelValue.setTextColor(textColor)
                binding.tvNextLevelValue.setTextColor(textColor)
            }

            // Types 2 to 5 share one pattern: a colour resource for the body text, a literal
            // colour for the title and menu tint, and a matching icon, progress background and
            // card background. They do not touch the animation or tvValue.
            2 -> {
                val textColor = resources.getColor(R.color.primary_180)
                binding.tvLevel.setTextColor(textColor)
                binding.tvCreateDays.setTextColor(textColor)
                binding.tvNickName.setTextColor(textColor)
                binding.tvUserName.setTextColor(textColor)
                binding.tvStartLevelValue.setTextColor(textColor)
                binding.tvNextLevelValue.setTextColor(textColor)
                binding.tvTitle.setTextColor(Color.parseColor("#4C97D6"))
                binding.ivOperate.setColorFilter(Color.parseColor("#4C97D6"))
                binding.ivCoupleIcon.setImageResource(R.drawable.ic_couple_1)
                binding.llProgress.setBackgroundResource(R.drawable.bg_couple_value_1)
                binding.root.setBackgroundResource(R.drawable.bg_couple_relation_card_1)
            }

            3 -> {
                val textColor = resources.getColor(R.color.primary_181)
                binding.tvLevel.setTextColor(textColor)
                binding.tvCreateDays.setTextColor(textColor)
                binding.tvNickName.setTextColor(textColor)
                binding.tvUserName.setTextColor(textColor)
                binding.tvStartLevelValue.setTextColor(textColor)
                binding.tvNextLevelValue.setTextColor(textColor)
                binding.tvTitle.setTextColor(Color.parseColor("#E29A44"))
                binding.ivOperate.setColorFilter(Color.parseColor("#E29A44"))
                binding.ivCoupleIcon.setImageResource(R.drawable.ic_couple_2)
                binding.llProgress.setBackgroundResource(R.drawable.bg_couple_value_2)
                binding.root.setBackgroundResource(R.drawable.bg_couple_relation_card_2)
            }

            4 -> {
                val textColor = resources.getColor(R.color.primary_179)
                binding.tvLevel.setTextColor(textColor)
                binding.tvCreateDays.setTextColor(textColor)
                binding.tvNickName.setTextColor(textColor)
                binding.tvUserName.setTextColor(textColor)
                binding.tvStartLevelValue.setTextColor(textColor)
                binding.tvNextLevelValue.setTextColor(textColor)
                binding.tvTitle.setTextColor(Color.parseColor("#EA48B0"))
                binding.ivOperate.setColorFilter(Color.parseColor("#EA48B0"))
                binding.ivCoupleIcon.setImageResource(R.drawable.ic_couple_3)
                binding.llProgress.setBackgroundResource(R.drawable.bg_couple_value_3)
                binding.root.setBackgroundResource(R.drawable.bg_couple_relation_card_3)
            }

            5 -> {
                val textColor = resources.getColor(R.color.primary_border)
                binding.tvLevel.setTextColor(textColor)
                binding.tvCreateDays.setTextColor(textColor)
                binding.tvNickName.setTextColor(textColor)
                binding.tvUserName.setTextColor(textColor)
                binding.tvStartLevelValue.setTextColor(textColor)
                binding.tvNextLevelValue.setTextColor(textColor)
                binding.tvTitle.setTextColor(Color.parseColor("#966FCF"))
                binding.ivCoupleIcon.setImageResource(R.drawable.ic_couple_4)
                binding.llProgress.setBackgroundResource(R.drawable.bg_couple_value_4)
                binding.ivOperate.setColorFilter(Color.parseColor("#966FCF"))
                binding.root.setBackgroundResource(R.drawable.bg_couple_relation_card_4)
            }

            // Type 6 sets no text colours, so text keeps the colours of the previous style or of
            // the layout.
            6 -> {
                binding.tvValue.visibility = View.GONE
                relation?.id?.let {
                    // Example: relation id 42 with partner id 42 plays the animation. With no
                    // partner, 42 is compared with null, the test is false, and the static icon is
                    // used.
                    if (it == partnerRelation?.id) {
                        binding.svgaCoupleIcon.visibility = View.VISIBLE
                        binding.svgaCoupleIcon.playSvga(relation?.relationSpecialEffectsUrl)
                    } else {
                        binding.ivCoupleIcon.setImageResource(R.drawable.ic_couple_7)
                    }
                } ?: binding.ivCoupleIcon.setImageResource(R.drawable.ic_couple_7)
                binding.root.setBackgroundResource(R.drawable.bg_couple_relation_card_csp)
            }
        }
    }

    fun setCpWinTimes(relation: UserSpecialRelation) {
        val relationType = relation.relationType
        // 只有cp(1)和csp(6)才有cp赢的数据
        if (relationType == 1 || relationType == 6) {
            // The count is turned into a string and passed to String.format over the
            // couple_win_times text.
            binding.tvCpWinTimes.text = resources.getString(R.string.couple_win_times).format(relation.honorAccumulativeGainCount.toString())
            binding.llCpWinTimes.visibility = View.VISIBLE
            // The click handler gets code 14 and this view; the else branch only hides the row and
            // leaves any earlier listener on the now-hidden row.
            ViewUtils.setOnSafeClickListener(binding.llCpWinTimes, UiActionLambda(14, this))
        } else {
            binding.llCpWinTimes.visibility = View.GONE
        }
    }

    fun setOnCardViewClickListener(listener: OnCardViewClickListener?) {
        // Same effect as assigning clickListener directly.
        this.clickListener = listener
    }

    fun setOtherInfo(relation: UserSpecialRelation) {
        // The other person's face and name come from the relation itself, not from a SimpleUser.
        binding.ivAvatarOther.loadWhenAttached(relation.userFace, false, true)
        // Code 1 marks this as the other-avatar click for the shared SpecialCardClick handler.
        ViewUtils.setOnSafeClickListener(binding.ivAvatarOther, SpecialCardClick(this, relation, 1))
        binding.tvUserName.text = relation.userName
    }

    fun setOwnerInfo(user: SimpleUser?) {
        // faceUser may be null; its face and nickname are then passed on as null and the click
        // listener receives the null user.
        binding.ivAvatarOwner.loadWhenAttached(user?.faceImage, false, true)
        binding.tvNickName.text = user?.nickName
        ViewUtils.setOnSafeClickListener(binding.ivAvatarOwner, OnRootClickListener(user, 11, this))
    }

    fun setRelationLevelProgress(relation: UserSpecialRelation) {
        // Uses the application context's resources here, while the other texts in this method use
        // the view's resources.
        binding.tvCreateDays.text = AppUtils.appContext.getString(R.string.couple_create_days).format(
            relation.relationCreateDays.toString())

        val relationType = relation.relationType
        // The relation value text is shown only for types 1 and 6, matching the win-times row.
        if (relationType == 1 || relationType == 6) {
            binding.tvValue.visibility = View.VISIBLE
            binding.tvValue.text = resources.getString(R.string.couple_value).format(relation.relationValue.toString())
        } else {
            binding.tvValue.visibility = View.GONE
        }

        binding.tvLevel.text = resources.getString(R.string.couple_level).format(relation.relationLevel.toString())
        // The progress row is hidden only for type 1, so types 2 to 6 show the level range and
        // bar.
        binding.llProgress.visibility = if (relation.relationType == 1) View.GONE else View.VISIBLE
        // The range ends and the current value are shown as raw numbers. For example, a start of
        // 100, a next level of 500 and a value of 300 give "100", "500" and "300".
        binding.tvStartLevelValue.text = relation.startRelationLevelValue.toString()
        binding.tvNextLevelValue.text = relation.nextRelationLevelValue.toString()
        binding.tvRelationValue.text = relation.relationValue.toString()
        // The progress bar is only updated when a next level value exists; with zero or less it
        // is cleared to empty.
        if (relation.nextRelationLevelValue > 0) {
            val progress = relation.calcPercent()
            // The animated setProgress(int, boolean) exists only from API 24 (N), so older devices
            // jump straight to the value.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                binding.pbProgress.setProgress(progress, true)
            } else {
                binding.pbProgress.setProgress(progress)
            }
            // Posted so that it runs on the main thread after the current pass, with the binding,
            // the same progress value and code 9.
            binding.pbProgress.post(SeatUpdateTask(binding, progress, 9))
        } else {
            binding.pbProgress.progress = 0
        }
    }

    fun setRelationTitle(relation: UserSpecialRelation) {
        // Type 1 always uses the fixed couple_cp title; every other type shows the server's
        // relationText.
        if (relation.relationType == 1) {
            binding.tvTitle.setText(R.string.couple_cp)
        } else {
            binding.tvTitle.text = relation.relationText
        }
    }

    /**
     * Only a normal (non-top) type 1 card shows this button; every other case hides it and returns
     * before any listener is changed.
     */
    fun setShowBtnState(relation: UserSpecialRelation) {
        val relationType = relation.relationType
        if (topView || relationType != 1) {
            binding.tvShowBtn.visibility = View.GONE
            return
        }
        binding.tvShowBtn.visibility = View.VISIBLE
        // Resolved once and reused for every branch except the cpUpgradeState 1 and fallback
        // cases, which use Color.WHITE with the apply background.
        val primaryWhite = binding.tvShowBtn.resources.getColor(R.color.primary_white)
        // In read-only mode the text is always cp_upgrade_btn; only the colour, background and
        // click vary below.
        if (readOnly) {
            binding.tvShowBtn.setText(R.string.cp_upgrade_btn)
            partnerRelation?.let {
                // 该人是CSP
                if (it.relationType == 6) {
                    binding.tvShowBtn.setTextColor(primaryWhite)
                    binding.tvShowBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                    ViewUtils.setOnSafeClickListener(binding.tvShowBtn, ClickAction(13))
                    return
                }
            }
            // The flags are checked in order and the first true one wins. For example, a relation
            // that is both to be confirmed and shielded gets the to-be-confirmed look, which has
            // no click.
            if (relation.toBeConfirmedRelation) {  //待确认关系
                binding.tvShowBtn.setTextColor(primaryWhite)
                binding.tvShowBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                binding.tvShowBtn.setOnClickListener(null)
            } else if (relation.shieldRelation) { // 屏蔽升级
                binding.tvShowBtn.setTextColor(primaryWhite)
                binding.tvShowBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                ViewUtils.setOnSafeClickListener(binding.tvShowBtn, ViewAction(binding.tvShowBtn, 4))
            } else if (relation.sentNotConfirmed) {   //已发出未确认关系
                binding.tvShowBtn.setTextColor(primaryWhite)
                binding.tvShowBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                ViewUtils.setOnSafeClickListener(binding.tvShowBtn, ClickAction(17))
            } else {
                // Example: with all three flags false and cpUpgradeState 2, the button gets
                // primary_white text, the bg_super_cp_btn background and ClickAction(18); states
                // other than 1, 2 and 3 fall to SpecialCardClick code 5.
                val cpUpgradeState = relation.cpUpgradeState
                if (cpUpgradeState == 1) {
                    binding.tvShowBtn.setTextColor(Color.WHITE)
                    binding.tvShowBtn.setBackgroundResource(R.drawable.bg_cp_upgrade_apply)
                    ViewUtils.setOnSafeClickListener(binding.tvShowBtn, SpecialCardClick(this, relation, 4))
                } else if (cpUpgradeState == 2) {
                    binding.tvShowBtn.setTextColor(primaryWhite)
                    binding.tvShowBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                    ViewUtils.setOnSafeClickListener(binding.tvShowBtn, ClickAction(18))
                } else if (cpUpgradeState == 3) {
                    binding.tvShowBtn.setTextColor(primaryWhite)
                    binding.tvShowBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                    ViewUtils.setOnSafeClickListener(binding.tvShowBtn, ClickAction(19))
                } else {
                    binding.tvShowBtn.setTextColor(Color.WHITE)
                    binding.tvShowBtn.setBackgroundResource(R.drawable.bg_cp_upgrade_apply)
                    ViewUtils.setOnSafeClickListener(binding.tvShowBtn, SpecialCardClick(this, relation, 5))
                }
            }
        } else {
            // Outside read-only mode, a partner of type 6 comes before the id match below, giving
            // show_upgrade_btn with click code 20.
            partnerRelation?.takeIf { it.relationType == 6 }?.let {
                binding.tvShowBtn.setText(R.string.show_upgrade_btn)
                binding.tvShowBtn.setTextColor(primaryWhite)
                binding.tvShowBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                ViewUtils.setOnSafeClickListener(binding.tvShowBtn, ClickAction(20))
                return
            }
            // 该人是对象
            partnerRelation?.takeIf { it.id == relation.id }?.let {
                if (readOnly) return@let
                // When the partner record is this relation itself, the button reads couple_partner
                // and has no click.
                binding.tvShowBtn.setTextColor(primaryWhite)
                binding.tvShowBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                binding.tvShowBtn.setOnClickListener(null)
                binding.tvShowBtn.setText(R.string.couple_partner)
                return
            }
            // No special partner case applies, so the default show_upgrade_btn button opens
            // through SpecialCardClick code 6.
            binding.tvShowBtn.setBackgroundResource(R.drawable.bg_cp_upgrade_apply)
            binding.tvShowBtn.setText(R.string.show_upgrade_btn)
            binding.tvShowBtn.setTextColor(Color.WHITE)
            ViewUtils.setOnSafeClickListener(binding.tvShowBtn, SpecialCardClick(this, relation, 6))
        }
    }

    fun setTopView(topView: Boolean) {
        // Only stored; a card that is already bound is not restyled until bind runs again.
        this.topView = topView
    }

    /**
     * 三点的标志要不要显示
     */
    fun setupOperateMenu(relation: UserSpecialRelation) {
        val ivOperate = binding.ivOperate
        if (readOnly) {
            // INVISIBLE rather than GONE keeps the menu's space, so the title layout does not
            // shift in read-only mode.
            ivOperate.visibility = View.INVISIBLE
            ivOperate.setOnClickListener(null)
        } else {
            ivOperate.visibility = View.VISIBLE
            // The click object receives the icon, the relation, this view and code 4.
            ViewUtils.setOnSafeClickListener(ivOperate, ImptEventClickAction(ivOperate, relation, this, 4))
        }
    }

    /**
     * cardView的升级按钮显示
     */
    private fun setSuperCpBtn(relation: UserSpecialRelation) {
        // Shown only when there is no type 6 partner (a null partner passes), the relation is type
        // 1 and the card is not read-only. Otherwise nothing changes here, and both views keep
        // their current visibility, GONE after resetViews.
        if (partnerRelation?.takeIf { it.relationType == 6 } == null && relation.relationType == 1 && !readOnly) {
            binding.flAvatar.visibility = View.VISIBLE
            binding.tvUpgradeBtn.visibility = View.VISIBLE
            // A sent but unconfirmed relation comes before cpUpgradeState and uses click code 14.
            if (relation.sentNotConfirmed) {
                binding.tvUpgradeBtn.setTextColor(binding.tvUpgradeBtn.resources.getColor(R.color.primary_white))
                binding.tvUpgradeBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                ViewUtils.setOnSafeClickListener(binding.tvUpgradeBtn, ClickAction(14))
            } else {
                val cpUpgradeState = relation.cpUpgradeState
                // Text colour and background are chosen separately: states 2 and 3 use the
                // primary_white resource, and every other state uses Color.WHITE.
                if (cpUpgradeState == 2 || cpUpgradeState == 3) {
                    binding.tvUpgradeBtn.setTextColor(binding.tvUpgradeBtn.resources.getColor(R.color.primary_white))
                } else {
                    binding.tvUpgradeBtn.setTextColor(Color.WHITE)
                }
                // Example: state 1 gives the apply background with SpecialCardClick code 2, state
                // 3 gives the super background with ClickAction(16), and any state outside 1 to 3
                // falls back to SpecialCardClick code 3.
                if (cpUpgradeState == 1) {
                    binding.tvUpgradeBtn.setBackgroundResource(R.drawable.bg_cp_upgrade_apply)
                    ViewUtils.setOnSafeClickListener(binding.tvUpgradeBtn, SpecialCardClick(this, relation, 2))
                } else if (cpUpgradeState == 2) {
                    binding.tvUpgradeBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                    ViewUtils.setOnSafeClickListener(binding.tvUpgradeBtn, ClickAction(15))
                } else if (cpUpgradeState == 3) {
                    binding.tvUpgradeBtn.setBackgroundResource(R.drawable.bg_super_cp_btn)
                    ViewUtils.setOnSafeClickListener(binding.tvUpgradeBtn, ClickAction(16))
                } else {
                    binding.tvUpgradeBtn.setBackgroundResource(R.drawable.bg_cp_upgrade_apply)
                    ViewUtils.setOnSafeClickListener(binding.tvUpgradeBtn, SpecialCardClick(this, relation, 3))
                }
            }
        }
    }
}
