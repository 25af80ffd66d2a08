/*
 * Renders one couple special-relation card. bind stores the relation and fills the title, the
 * owner and partner avatars and names, the level and days text, the effect animation, the
 * operation button and a banner of prop icons. It then routes card clicks through CoupleCardClick.
 * reset clears the same fields, texts, images and listeners; the constructor calls it only in the
 * layout editor. Menu listeners read clickListener to forward delete and hide actions, and
 * head-wear images or animations are set separately through setHeadWear.
 */
package com.telvilia.vgo.module.relation.couple.view

import analytics.Analytics
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.core.view.isVisible
import com.telvilia.appbase.repository.relation.proto.HeadWear
import com.telvilia.appbase.repository.relation.proto.UserSpecialRelation
import com.telvilia.appbase.repository.user.proto.SimpleUser
import com.telvilia.appbase.repository.user.proto.UserInfo
import com.telvilia.vgo.R
import app.config.UrlConfig
import relation.card.callbacks.CoupleCardClick
import app.ui.binding.CoupleRelationCardBinding
import app.util2.AppUtils as AppGlobals
import app.home.imptevent.ImptEventClickAction
import app.relation2.openRelationShip
import ui.ChatLogHelper
import loading.OnRootClickListener
import app.view.setOnSafeClickListener
import app.webcache.WebBrowseLauncher

class CoupleRelationCardView(context: Context, attrs: AttributeSet?) : FrameLayout(context, attrs),
    IBaseSpecialRelationCardView {

    /**
     * Inflated with attachToParent true, so the layout's views become children of this
     * FrameLayout.
     */
    val binding: CoupleRelationCardBinding =
        CoupleRelationCardBinding.inflate(LayoutInflater.from(context), this, true)
    var relation: UserSpecialRelation? = null
    private var secondRelation: UserSpecialRelation? = null
    /**
     * CoupleRelationMenuListener reads this to forward menu actions; while it is null those
     * actions do nothing.
     */
    var clickListener: SpecialRelationCardView.OnCardViewClickListener? = null

    init {
        // In the layout editor preview, the card starts from its cleared state.
        if (isInEditMode) reset()
    }

    fun reset() {
        relation = null
        secondRelation = null
        clickListener = null
        binding.apply {
            root.setOnClickListener(null)
            ivOperation.apply {
                setOnClickListener(null)
                clearColorFilter()
            }
            // The cast selects the String overload of setImageURI, so passing null clears the
            // image.
            ivAvatarOwner.setImageURI(null as String?)
            ivAvatar.apply {
                setImageURI(null as String?)
                setOnClickListener(null)
            }
            tvOwnerName.text = null
            tvUserName.text = null
            tvLevel.text = null
            tvDays.text = null
            svgaCoupleIcon.apply {
                isVisible = false
                clearSvga()
            }
            ivBackground.setImageDrawable(null)
        }
    }

    /**
     * The owner is reset with a null SimpleUser whatever info holds, so callers set the owner
     * afterwards through one of the setOwnerInfo overloads.
     */
    fun bind(relation: UserSpecialRelation, secondRelation: UserSpecialRelation?, info: SimpleUser?, isHideView: Boolean) {
        this.relation = relation
        this.secondRelation = secondRelation
        setRelationTitle(relation)
        setOwnerInfo(null as SimpleUser?)
        setOtherInfo(relation)
        setRelationLevelProgress(relation)
        setupOperateMenu(relation)
        setCpWinTimes(relation)
        setShowBtnState(relation)
        setCardViewStyle(relation.relationType.toInt())
        binding.ringBanner.apply {
            // Reads the property assigned above. When the relation has no props list, the banner
            // keeps its previous data, and props without an icon URL are dropped.
            val urls = this@CoupleRelationCardView.relation?.userSpecialRelationProps?.mapNotNull { it.iconUrl }
            if (urls != null) {
                setData(urls, null, true)
            }
        }
        // The card root passes 1, while the partner avatar in setOtherInfo passes 0 to the same
        // click class.
        binding.root.setOnSafeClickListener(CoupleCardClick(this, relation, 1))
    }

    /**
     * Forwards to the binding root rather than this frame, so the background is applied to the
     * inflated layout.
     */
    override fun setBackgroundResource(resid: Int) {
        binding.root.setBackgroundResource(resid)
    }

    fun setEditable(editable: Boolean) {
        binding.ivOperation.visibility = if (editable) View.VISIBLE else View.GONE
    }

    /**
     * A null headWear clears both image and SVGA slots. Type 1 loads the URL as a static image
     * into both slots. Type 2 plays it as SVGA in both, sized from a 35dp base and the
     * render-settings ratio. Any other type changes nothing.
     */
    fun setHeadWear(headWear: HeadWear?) {
        if (headWear == null) {
            binding.headWearImage1.setImageURI(null as String?)
            binding.headWearSvga1.clearSvga()
            binding.headWearImage2.setImageURI(null as String?)
            binding.headWearSvga2.clearSvga()
            return
        }
        when (headWear.relationHeadWearAnimationType) {
            1 -> {
                binding.headWearImage1.setImageUrl(headWear.relationHeadWearUrl)
                binding.headWearImage2.setImageUrl(headWear.relationHeadWearUrl)
            }
            2 -> {
                binding.headWearSvga1.playSvga(headWear.relationHeadWearUrl)
                binding.headWearSvga2.playSvga(headWear.relationHeadWearUrl)

                val ratio = headWear.relationHeadWearRenderSettings
                val size = ChatLogHelper.getDimenPixelSize(R.dimen.dp_35, AppGlobals.appContext)
                binding.headWearSvga1.setSizeByRatio(size, ratio)
                binding.headWearSvga2.setSizeByRatio(size, ratio)
            }
        }
    }

    /**
     * This SimpleUser overload also makes the owner avatar clickable through OnRootClickListener
     * with code 10; the UserInfo overload below only sets the avatar and name.
     */
    fun setOwnerInfo(info: SimpleUser?) {
        binding.ivAvatarOwner.apply {
            loadWhenAttached(info?.faceImage, false, true)
            binding.tvOwnerName.text = info?.nickName
            setOnSafeClickListener(OnRootClickListener(info, 10, this@CoupleRelationCardView))
        }
    }

    fun setOwnerInfo(info: UserInfo?) {
        binding.ivAvatarOwner.loadWhenAttached(info?.faceImage, false, true)
        binding.tvOwnerName.text = info?.nickName
    }

    fun setOtherInfo(relation: UserSpecialRelation) {
        binding.ivAvatar.apply {
            loadWhenAttached(relation.userFace, false, true)
            setOnSafeClickListener(CoupleCardClick(this@CoupleRelationCardView, relation, 0))
        }
        binding.tvUserName.text = relation.userName
    }

    fun setOnCardViewClickListener(listener: SpecialRelationCardView.OnCardViewClickListener?) {
        this.clickListener = listener
    }

    fun setRelationTitle(relation: UserSpecialRelation) {
        binding.tvTitle.text = relation.relationText
    }

    fun setRelationLevelProgress(relation: UserSpecialRelation) {
        // The effect view is shown only for a non-blank URL; a blank URL leaves its visibility as
        // it was, and reset sets it to hidden.
        if (!relation.relationSpecialEffectsUrl.isNullOrBlank()) {
            binding.svgaCoupleIcon.apply {
                isVisible = true
                playSvga(relation.relationSpecialEffectsUrl)
            }
        }
        // Both strings are format templates filled with the number as text; for example,
        // relationCreateDays 12 is substituted as "12".
        binding.tvDays.text = AppGlobals.appContext.getString(R.string.relation_create_days).format(relation.relationCreateDays.toString())
        binding.tvLevel.text = resources.getString(R.string.relation_relationLv).format(relation.relationLevel.toString())
    }

    fun setShowBtnState(relation: UserSpecialRelation) {}

    fun setupOperateMenu(relation: UserSpecialRelation) {
        binding.ivOperation.apply {
            // Made visible on every bind, so a setEditable(false) call must come after bind to
            // keep the button hidden.
            isVisible = true
            setOnSafeClickListener(ImptEventClickAction(this, relation, this@CoupleRelationCardView, 3))
        }
    }

    fun setCardViewStyle(styleType: Int){}

    fun setCpWinTimes(relation: UserSpecialRelation) {}

    companion object {
        @JvmStatic
        fun openRules(toolbarApp: Boolean, fullscreen: Boolean, instance: CoupleRelationCardView) {
            if (toolbarApp && fullscreen) {
                openRelationShip(instance.context, 2, "showRule")
            } else {
                WebBrowseLauncher.open(12, instance.context, UrlConfig.cSpecialRelationRulesUrl)
                Analytics.logEvent("rel_special_relation_view_rules", "type", "1")
            }
        }
    }
}
