// Stand-in for Agora RTC's Constants (io.agora.rtc2; see RtcEngine): the audio profiles and scenarios
// the app chooses from, with the numbers the engine takes.
package io.agora.rtc2;

public class Constants {
    public enum AudioProfile {
        MUSIC_STANDARD(2), MUSIC_HIGH_QUALITY(4);

        private final int value;

        AudioProfile(int value) {
            this.value = value;
        }

        public static int getValue(AudioProfile profile) {
            return profile.value;
        }
    }

    public enum AudioScenario {
        GAME_STREAMING(3), CHATROOM(5);

        private final int value;

        AudioScenario(int value) {
            this.value = value;
        }

        public static int getValue(AudioScenario scenario) {
            return scenario.value;
        }
    }
}
