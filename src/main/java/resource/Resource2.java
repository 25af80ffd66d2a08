package resource;

/** A loaded game resource, held until the game is reloaded or closed. */
public class Resource2 {
	public boolean released;

	/** Lets go of the resource; a released resource is not used again. */
	public void release() {
		released = true;
	}
}
