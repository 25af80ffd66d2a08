/*
 * Wraps any non-null object as a Glide Key: equality and hash follow the wrapped object, while the
 * disk cache digest uses its toString bytes in Key.CHARSET.
 */
package key;

import app.thread.util.Preconditions;

import com.bumptech.glide.load.Key;

import java.security.MessageDigest;

public final class ObjectKey implements Key{
    public final Object key;

    public ObjectKey(Object obj){
        Preconditions.checkNotNullWithMessage(obj, "Argument must not be null");
        key = obj;
    }

    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest){
        // Two unequal objects with the same toString feed identical bytes to the digest.
        messageDigest.update(key.toString().getBytes(Key.CHARSET));
    }

    public final boolean equals(Object obj){
        if(obj instanceof ObjectKey){
            return key.equals(((ObjectKey) obj).key);
        }
        return false;
    }

    public final int hashCode(){
        return key.hashCode();
    }

    public final String toString(){
        return (new StringBuilder("ObjectKey{object=")).append(key).append("}").toString();
    }
}
