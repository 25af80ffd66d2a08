/*
 * Pairs a raw list of items with a hasMore flag; neither field is set here.
 */
package media;

import java.util.ArrayList;

public final class MediaPage {
    public ArrayList items;
    public boolean hasMore;
}
