// Stand-in for Agora RTC's UserInfo (io.agora.rtc2; see RtcEngine): a user's engine uid and the user
// account it joined with, as RtcEngine.getUserInfoByUid fills it in.
package io.agora.rtc2;

public class UserInfo {
    public int uid;
    public String userAccount;
}
