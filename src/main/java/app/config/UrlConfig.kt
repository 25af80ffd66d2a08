package app.config

import app.log.XlogHelper
import app.webview.util.AppHelper

/**
 * Holds every page and service address as an unset lateinit property, so each one must be assigned
 * before it is first read. Reading one that was never assigned throws
 * UninitializedPropertyAccessException, not an empty string.
 */
object UrlConfig : AppHelper() {

    override lateinit var cImAppId: String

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

    override lateinit var cAgoraAppId: String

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
     * The host and base values below are separate properties, and none of them is derived from
     * another here, so each one has to be assigned on its own.
     */
    override lateinit var cApiBaseHost: String

    override lateinit var cWebBaseHost: String

    override lateinit var cApiBase: String

    /**
     * A list rather than a single string, so cookies can be set for several addresses. An empty
     * list is accepted, and it still has to be assigned before it is read.
     */
    override lateinit var cWebCookieBaseUrl: List<String>

    /**
     * Unlike the other properties, this starts as an empty string, so reading it before assignment
     * does not throw. Until it is set, baseUrlWithLogSwitch is just "?isLogSwitchChecked=..." with
     * no host in front.
     */
    override var baseUrl: String = ""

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

}
