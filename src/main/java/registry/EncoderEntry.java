package registry;

import com.bumptech.glide.load.ResourceEncoder;

/**
 * One registered resource encoder and the resource class it writes (it also serves subclasses).
 */
public final class EncoderEntry {
    public final Class resourceClass;
    public final ResourceEncoder encoder;

    public EncoderEntry(Class resourceClass, ResourceEncoder encoder) {
        this.resourceClass = resourceClass;
        this.encoder = encoder;
    }
}
