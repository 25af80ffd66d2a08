package placeholder

/**
 * An empty cell that pads the last row of a profile grid to a full row; it carries no data.
 */
class PlaceholderItem
