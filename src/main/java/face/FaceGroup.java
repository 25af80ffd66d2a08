package face;

/** One group of chat faces (stickers), as kept in FaceCache.groups. */
public final class FaceGroup {
}
