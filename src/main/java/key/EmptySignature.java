/*
 * A Glide Key that adds no bytes to the disk cache digest; without an equals override, instances
 * compare by identity, so callers share instance.
 */
package key;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class EmptySignature implements Key{
    public static final EmptySignature instance=new EmptySignature();
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest){
        // Do nothing.
    }

    public final String toString(){
        return "EmptySignature";
    }

    public EmptySignature(){
    }
}
