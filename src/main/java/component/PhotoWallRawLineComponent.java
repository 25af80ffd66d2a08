package component;

/** The game SDK server's answer: its core configuration (a coreconfig.CoreConfig) once received. */
public final class PhotoWallRawLineComponent {
	public Object coreConfig;
}
