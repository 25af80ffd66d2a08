/*
 * Gathers process-wide default settings as static constants, including sorter and comparator
 * instances that every user of this class shares. The static block builds and names the default
 * RequestConfig before publishing it through the final field.
 */
package app.config4;

import app.download.config.RequestConfig;
import app.settings.FetchError;
import app.settings.SortComparator;
import app.settings.SortHelper;
import app.settings.SortOrder;

public abstract class Defaults {
    public static final int defaultVersion = 1;

    public static final FetchError defaultMode = FetchError.NONE;

    public static final SortOrder defaultOrder = SortOrder.ASC;

    public static final int defaultSize = 4;

    public static final SortHelper defaultSorter = new SortHelper();
    public static final SortComparator defaultComparator = new SortComparator();

    public static final RequestConfig defaultConfig;

    static {
        RequestConfig config = new RequestConfig(0);
        config.name = "fetch2";
        defaultConfig = config;
    }
}
