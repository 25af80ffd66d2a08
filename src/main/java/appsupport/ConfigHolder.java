/*
 * Plain mutable holder pairing a string key and value with a ShapeState settings object; every
 * field is public and starts out null.
 */
package appsupport;

import app.svga.ShapeState;

public final class ConfigHolder {

    public String key;

    public String value;

    public ShapeState settings;
}
