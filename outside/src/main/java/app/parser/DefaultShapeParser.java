/*
 * Concrete BaseShapeParser with no added behavior; the ParserConfig goes straight to the base
 * constructor.
 */
package app.parser;

public final class DefaultShapeParser extends BaseShapeParser {
    public DefaultShapeParser(ParserConfig parserConfig) {
        super(parserConfig);
    }
}
