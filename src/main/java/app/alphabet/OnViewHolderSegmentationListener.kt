package app.alphabet

/**
 * Listener a record list's adapter hands to each row holder (see app.taltenor.RecordViewHolder);
 * the holders keep it for the adapter and call nothing on it.
 */
interface OnViewHolderSegmentationListener
