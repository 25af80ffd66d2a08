package coreconfig;

/** The app's own server addresses the game is told about (settings from the SDK configuration). */
public final class CoreUrls {
	public String serverInfoUrl;
	public String gameLoginUrl;
}
