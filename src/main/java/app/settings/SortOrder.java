package app.settings;

/**
 * Two sort directions, ascending and descending, that carry no data.
 */
public enum SortOrder {
    ASC,
    DESC,
}
