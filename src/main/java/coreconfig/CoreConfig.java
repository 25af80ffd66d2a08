package coreconfig;

import app.media.effect.ActivityShareBinding;

/** The game SDK's core settings: what each of the two game cores is bound to. */
public final class CoreConfig {
    public ActivityShareBinding utBinding;
    public ActivityShareBinding sudBinding;
    /** The speech recognition engines' settings, or null when none is configured. */
    public AsrFeeConfig feeConfig;
    /** The game API configuration, as JSON object text. */
    public String mgApiConfig;
    public CoreUrls urls;
}
