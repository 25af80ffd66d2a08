/*
 * Declares the addresses and ids the app reads by property name. Every member but one is
 * assignable, so the implementation can overwrite them when AppConfigProviderImpl.init reloads
 * UrlConfig.
 */
package app.config

/**
 * The page and service addresses the app reads. [UrlConfig] is the one implementation; it fills them
 * from the configured hosts.
 */
interface UrlProvider {
    /**
     * Not an address: this and cAgoraAppId are app ids, declared beside the urls.
     */
    var cImAppId: String
    var cFamilyRuleLevel: String
    var cSkillInfo: String
    var cPublishActivity: String
    var cCaptchaUrl: String
    var cMedalRulesUrl: String
    var cRoomMedalRulesUrl: String
    var cSpecialRelationRulesUrl: String
    var cJaltaRexRulesUrl: String
    var cFaqUrl: String
    var cAdminRulesUrl: String
    var cRoomLevelPrivilegeUrl: String
    var cPrinoLiaRulesUrl: String
    var cRoomMemberPrivilegeUrl: String
    var cActivityCreateUrl: String
    var cNamingGiftRuleUrl: String
    var cGiftWeldaNexRuleUrl: String
    var cCheckInLotteryUrl: String
    var cActivityGiftRankUrl: String
    var cPropUniqueIdRulesUrl: String
    /**
     * Read by RuleClickAction of kind 6, which opens it through WebBrowseLauncher when the rules
     * icon is tapped.
     */
    var cRoomConveneRulesUrl: String
    var cMysteriousManPrivilege: String
    var cAppealingBlockUrl: String
    var cToppingCardUseRecordUrl: String
    var cRoomEventDetailUrl: String
    var cRechargeFeedbackUrl: String
    var cSVIPCenterUrl: String
    var cCrystalLotteryRuleUrl: String
    var cCrystalLotteryUrl: String
    var cBelriLorRuleUrl: String
    var cReceptionUrl: String
    var cReturnRewardUrl: String
    var cCoinAgencyWalletUrl: String
    var cCSContactUrl: String
    var cBDCenterUrl: String
    var cRewardBagUrl: String
    var cCouplePrivilegeUrl: String
    var cNotSellaRixUrl: String
    var cGamePkRankUrl: String
    var cRegionActivityShareUrl: String
    var cAgentApplication: String
    var cAgentApplicationRecord: String
    var cMomentRules: String
    var cFamilyApplyRecordUrl: String
    var cAgoraAppId: String
    var cUploadCallback: String
    var cUserLevel: String
    var cHostAgencyCenter: String
    var cCoinAgency: String
    var cInviteReward: String
    var cFamilyInfo: String
    var cFamilyAudit: String
    var cFamilyRuleContribution: String
    var cApiBaseHost: String
    var cWebBaseHost: String
    var cApiBase: String
    /**
     * The one list-valued member: several cookie base urls rather than a single address.
     */
    var cWebCookieBaseUrl: List<String>
    var baseUrl: String
    /**
     * The one read-only member, so callers cannot assign it; its value comes only from the
     * implementation.
     */
    val baseUrlWithLogSwitch: String
    var cFeedBackFAQ: String
    var cFeedBackList: String
    var cReportUser: String
    var cReportRoom: String
    var cPrivacyPolicy: String
    var cTermsOfService: String
}
