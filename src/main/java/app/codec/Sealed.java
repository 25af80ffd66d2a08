/*
 * Marker interface with no methods; types opt in by implementing it.
 */
package app.codec;

public interface Sealed {
}
