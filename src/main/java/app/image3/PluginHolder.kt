/*
 * Wraps a single MixAnimPlugin instance.
 */
package app.image3

class PluginHolder(val mixAnimPlugin: MixAnimPlugin)
