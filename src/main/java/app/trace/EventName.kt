package app.trace

/**
 * Behaviours UserBehaviorTrace records along sign-in, registration and password reset; typeId is
 * the type the server receives. An urgent behaviour makes the next upload carry the whole history.
 */
enum class EventName(val typeId: Int, val isUrgent: Boolean = false) {
    LaunchLoginHomePage(1),
    ClickLoginType(2),
    LaunchPhoneLoginPage(3),
    ClickSelectPhoneAreaCodeForLogin(4),
    BackFromSelectPhoneAreaCodeForLogin(5),
    GetRecommendCountryList(6),
    VerifyCaptchaH5(7),
    LaunchLoginViaSmsCodePage(8),
    TypeInSmsCodeForLogin(9),
    ClickResendSms(10),
    LoginViaSmsCode(11),
    LaunchSmsVerifyForRegPage(12),
    TypeInSmsCodeForReg(13),
    ClickResendSmsForReg(14),
    LaunchInitPwdPageForReg(15),
    UploadAvatarForReg(16),
    ClickRandomNickname(17),
    SelectGenderForReg(18),
    ClickForgetPwd(19),
    LaunchForgotPwdPage(20),
    ClickSelectPhoneNumberAreaCodeForResetPwd(21),
    BackFromSelectAreaCodeForResetPwd(22),
    TypeInPhoneNumForResetPwd(23),
    ClickResendSmsForResetPwd(24),
    TypeInSmsCodeForResetPwd(25),
    TypeInNewPwdForResetPwd(26),
    TypeInConfirmPwdForResetPwd(27),
    ClickResetPwd(28),
    LaunchMainHomePage(29, true),
    JoinRoom(30, true),
    TypeInInitPwdForReg(31),
    ClickInitPwdForReg(32);

    /**
     * Data sent with the behaviour (as JSON), such as the time spent typing a code or a map.
     */
    var param: Any? = null
}
