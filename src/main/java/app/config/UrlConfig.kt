/*
 * Holds the app's server and web page addresses in one shared object and fills them all in a
 * single pass of reload(). reload reads the scheme, the host names and two app ids from the
 * private preferences file, falling back to string resources. It then builds an API base and a web
 * base, and derives each page address by appending a fixed path to the web base. The address
 * fields are lateinit, so they cannot be read until reload has run once. Running it again replaces
 * every value with ones built from the current stored settings.
 */
package app.config

import app.log.XlogHelper
import android.content.Context
import app.util2.AppPreferences
import app.util2.AppUtils
import com.telvilia.vgo.R

/**
 * As a Kotlin object there is one instance for the whole process, so whatever reload writes is
 * seen by every caller that reads through UrlProvider.
 */
object UrlConfig : UrlProvider {

    /**
     * An id rather than an address: reload takes it from the stored "im_app_id" setting, or from
     * the resource when none is stored, and it does not depend on the scheme.
     */
    override lateinit var cImAppId: String

    /**
     * Like the other page fields below, reload sets it to the web base plus a fixed path, here
     * family-rule-level.
     */
    override lateinit var cFamilyRuleLevel: String

    /**
     * 技能心动详情
     */
    override lateinit var cSkillInfo: String

    /**
     * 活动
     */
    override lateinit var cPublishActivity: String

    /**
     * 验证码
     */
    override lateinit var cCaptchaUrl: String

    /**
     * 徽章奖章
     */
    override lateinit var cMedalRulesUrl: String

    /**
     * 徽章奖章
     */
    override lateinit var cRoomMedalRulesUrl: String

    /**
     * 特殊关系定义
     */
    override lateinit var cSpecialRelationRulesUrl: String

    /**
     * 超级靓位
     */
    override lateinit var cJaltaRexRulesUrl: String

    /**
     * 常见问题
     */
    override lateinit var cFaqUrl: String

    /**
     * 超管
     */
    override lateinit var cAdminRulesUrl: String

    override lateinit var cRoomLevelPrivilegeUrl: String

    override lateinit var cPrinoLiaRulesUrl: String

    /**
     * 达人房权限介绍页
     */
    override lateinit var cRoomMemberPrivilegeUrl: String

    /**
     * 新建活动
     */
    override lateinit var cActivityCreateUrl: String

    /**
     * 命名礼物排行榜规则
     */
    override lateinit var cNamingGiftRuleUrl: String

    /**
     * 礼物榮耀墻規則
     */
    override lateinit var cGiftWeldaNexRuleUrl: String

    /**
     * 签到抽奖URL
     */
    override lateinit var cCheckInLotteryUrl: String

    /**
     * 活动礼物赠送排行榜
     */
    override lateinit var cActivityGiftRankUrl: String

    /**
     * 礼物唯一id规则url
     */
    override lateinit var cPropUniqueIdRulesUrl: String

    /**
     * 厅召集令
     */
    override lateinit var cRoomConveneRulesUrl: String

    /**
     * 神秘人尊享权益
     */
    override lateinit var cMysteriousManPrivilege: String

    /**
     * 申诉后解封的URL
     */
    override lateinit var cAppealingBlockUrl: String

    /**
     * 我的酷卡里的轻舞飞扬使用记录
     */
    override lateinit var cToppingCardUseRecordUrl: String

    /**
     * 房间活动详情
     */
    override lateinit var cRoomEventDetailUrl: String

    /**
     * 充值反馈
     */
    override lateinit var cRechargeFeedbackUrl: String

    override lateinit var cSVIPCenterUrl: String

    /**
     * 钻石水晶抽奖规则说明
     */
    override lateinit var cCrystalLotteryRuleUrl: String

    /**
     * 钻石抽奖活动
     */
    override lateinit var cCrystalLotteryUrl: String

    /**
     * 幸运礼物规则说明
     */
    override lateinit var cBelriLorRuleUrl: String

    override lateinit var cReceptionUrl: String

    /**
     * 回归有礼
     */
    override lateinit var cReturnRewardUrl: String

    /**
     * 代理钱包
     */
    override lateinit var cCoinAgencyWalletUrl: String

    /**
     * 在线客服
     */
    override lateinit var cCSContactUrl: String

    /**
     * BD中心
     */
    override lateinit var cBDCenterUrl: String

    /**
     * 福袋领取记录
     */
    override lateinit var cRewardBagUrl: String

    /**
     * 有情人特权
     */
    override lateinit var cCouplePrivilegeUrl: String

    /**
     * 非有情人说明
     */
    override lateinit var cNotSellaRixUrl: String

    /*
    * 对碰pk排行榜
    */
    override lateinit var cGamePkRankUrl: String

    override lateinit var cRegionActivityShareUrl: String

    /*
    * 代理申请
    */
    override lateinit var cAgentApplication: String

    override lateinit var cAgentApplicationRecord: String

    /*
    * 朋友圈使用协议
    */
    override lateinit var cMomentRules: String

    /**
     * 家族申请记录
     */
    override lateinit var cFamilyApplyRecordUrl: String

    /**
     * Filled by the same rule as cImAppId, using the "agora_app_id" setting and its resource.
     */
    override lateinit var cAgoraAppId: String

    /**
     * Built on the API base, not the web base, so it follows the API host: cApiBase plus
     * upload/callback.
     */
    override lateinit var cUploadCallback: String

    override lateinit var cUserLevel: String

    override lateinit var cHostAgencyCenter: String  //主播中心

    override lateinit var cCoinAgency: String  //金币代理

    /**
     * 邀请奖励
     */
    override lateinit var cInviteReward: String

   /**
     * 家族介绍
     */
    override lateinit var cFamilyInfo: String

    /**
     * 家族审核
     */
    override lateinit var cFamilyAudit: String
    /**
     * 家族考核贡献
     */
    override lateinit var cFamilyRuleContribution: String

    /**
     * A bare host name with no scheme; the scheme is added only when reload builds cApiBase.
     */
    override lateinit var cApiBaseHost: String

    override lateinit var cWebBaseHost: String

    /**
     * Scheme, API host and a trailing slash, so relative paths such as upload/callback can be
     * appended directly.
     */
    override lateinit var cApiBase: String

    /**
     * Holds the web host first and the API host second, both without a scheme, in the order reload
     * lists them.
     */
    override lateinit var cWebCookieBaseUrl: List<String>

    /**
     * Unlike the lateinit fields it starts as an empty string, so it and baseUrlWithLogSwitch can
     * be read before reload. reload sets it to the scheme and web host with no trailing slash.
     */
    override var baseUrl: String = ""

    /**
     * Computed on every read, so it reflects the current baseUrl and the value
     * XlogHelper.xlogReady has at that moment, added as the only query parameter.
     */
    override val baseUrlWithLogSwitch: String
        get() = baseUrl + "?isLogSwitchChecked=${XlogHelper.xlogReady}"

    /**
     * 帮助中心
     */
    override lateinit var cFeedBackFAQ: String

    /**
     * 意见反馈列表
     */
    override lateinit var cFeedBackList: String

    /**
     * 举报用户
     */
    override lateinit var cReportUser: String

    override lateinit var cReportRoom: String

    /**
     * 隐私条约
     */
    override lateinit var cPrivacyPolicy: String

    /**
     * 服务条约
     */
    override lateinit var cTermsOfService: String

    /** The activity center page. */
    lateinit var activityCenterUrl: String

    /** The theme (NorsaTia) page. */
    lateinit var norsaTiaUrl: String

    /**
     * Fills every address from the configured hosts: the stored "api_base_host" / "web_base_host"
     * settings, else the setting resources. The stored "environment" picks https (0, product) or
     * http. Called again after the startup host selection recorded a faster API host.
     */
    fun reload() {
        val context = AppUtils.appContext
        // Settings come from the preferences file that AppPreferences names, opened in private
        // mode.
        val prefs = context.getSharedPreferences(AppPreferences.FILE_NAME, Context.MODE_PRIVATE)
        // A missing "environment" key reads as 0 and so gives https; any other stored value, such
        // as 1, gives http.
        val scheme = if (prefs.getInt("environment", 0) == 0) "https" else "http"
        // The stored host is used only when the key exists; otherwise the setting_api_host
        // resource supplies it.
        cApiBaseHost = prefs.getString("api_base_host", null) ?: context.getString(R.string.setting_api_host)
        cWebBaseHost = prefs.getString("web_base_host", null) ?: context.getString(R.string.setting_web_host)
        cImAppId = prefs.getString("im_app_id", null) ?: context.getString(R.string.setting_im_app_id)
        cAgoraAppId = prefs.getString("agora_app_id", null) ?: context.getString(R.string.setting_agora_app_id)
        // Both bases use the scheme chosen above, so the API and web addresses built here share
        // one scheme.
        cApiBase = "$scheme://$cApiBaseHost/"
        baseUrl = "$scheme://$cWebBaseHost"
        cWebCookieBaseUrl = listOf(cWebBaseHost, cApiBaseHost)
        // Relies on cApiBase already being set above; its trailing slash supplies the separator
        // before upload.
        cUploadCallback = cApiBase + "upload/callback"
        // Each following assignment calls page with a fixed path, so every page field shares the
        // scheme and web host chosen above.
        activityCenterUrl = page("activity-center")
        norsaTiaUrl = page("norsa-tia")
        cFamilyRuleLevel = page("family-rule-level")
        cSkillInfo = page("skill-info")
        cPublishActivity = page("publish-activity")
        cCaptchaUrl = page("captcha")
        cMedalRulesUrl = page("medal-rules")
        cRoomMedalRulesUrl = page("room-medal-rules")
        cSpecialRelationRulesUrl = page("special-relation-rules")
        cJaltaRexRulesUrl = page("jalta-rex-rules")
        cFaqUrl = page("faq")
        cAdminRulesUrl = page("admin-rules")
        cRoomLevelPrivilegeUrl = page("room-level-privilege")
        cPrinoLiaRulesUrl = page("prino-lia-rules")
        cRoomMemberPrivilegeUrl = page("room-member-privilege")
        cActivityCreateUrl = page("activity-create")
        cNamingGiftRuleUrl = page("naming-gift-rule")
        cGiftWeldaNexRuleUrl = page("gift-welda-nex-rule")
        cCheckInLotteryUrl = page("check-in-lottery")
        cActivityGiftRankUrl = page("activity-gift-rank")
        cPropUniqueIdRulesUrl = page("prop-unique-id-rules")
        cRoomConveneRulesUrl = page("room-convene-rules")
        cMysteriousManPrivilege = page("mysterious-man-privilege")
        cAppealingBlockUrl = page("appealing-block")
        cToppingCardUseRecordUrl = page("topping-card-use-record")
        cRoomEventDetailUrl = page("room-event-detail")
        cRechargeFeedbackUrl = page("recharge-feedback")
        cSVIPCenterUrl = page("svip-center")
        cCrystalLotteryRuleUrl = page("crystal-lottery-rule")
        cCrystalLotteryUrl = page("crystal-lottery")
        cBelriLorRuleUrl = page("belri-lor-rule")
        cReceptionUrl = page("reception")
        cReturnRewardUrl = page("return-reward")
        cCoinAgencyWalletUrl = page("coin-agency-wallet")
        cCSContactUrl = page("cs-contact")
        cBDCenterUrl = page("bd-center")
        cRewardBagUrl = page("reward-bag")
        cCouplePrivilegeUrl = page("couple-privilege")
        cNotSellaRixUrl = page("not-sella-rix")
        cGamePkRankUrl = page("game-pk-rank")
        cRegionActivityShareUrl = page("region-activity-share")
        cAgentApplication = page("agent-application")
        cAgentApplicationRecord = page("agent-application-record")
        cMomentRules = page("moment-rules")
        cFamilyApplyRecordUrl = page("family-apply-record")
        cUserLevel = page("user-level")
        cHostAgencyCenter = page("host-agency-center")
        cCoinAgency = page("coin-agency")
        cInviteReward = page("invite-reward")
        cFamilyInfo = page("family-info")
        cFamilyAudit = page("family-audit")
        cFamilyRuleContribution = page("family-rule-contribution")
        cFeedBackFAQ = page("feed-back-faq")
        cFeedBackList = page("feed-back-list")
        // page does no encoding, so the ?source=app part reaches the address unchanged and ends up
        // after the report-user path.
        cReportUser = page("report-user?source=app") // a query: MysteryWebLauncher appends "&targetUserId=..."
        // Unlike cReportUser, its path carries no query, so the address ends at report-room.
        cReportRoom = page("report-room")
        cPrivacyPolicy = page("privacy-policy")
        cTermsOfService = page("terms-of-service")
    }

    /**
     * Joins the current baseUrl and the path with one slash and does no encoding; a path that
     * began with a slash would produce a double slash.
     */
    private fun page(path: String): String = "$baseUrl/$path"

}
