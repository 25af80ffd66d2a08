package androidx.emoji2.text;

/**
 * Reads the metadata loader of an emoji config (its field is package-private in emoji2), so the
 * app's background loader can run the load itself.
 */
public final class o_2 {
    private o_2() {
    }

    public static EmojiCompat.MetadataRepoLoader b(EmojiCompat.Config config) {
        return config.mMetadataLoader;
    }
}
