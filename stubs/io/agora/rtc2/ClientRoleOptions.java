// Stand-in for Agora RTC's ClientRoleOptions (io.agora.rtc2; see RtcEngine): the options a client role
// change reports with it. The app reads none of them.
package io.agora.rtc2;

public class ClientRoleOptions {
}
