/*
 * Immutable width and height pair with value equality, a matching hash and a text form.
 */
package ui.geometry;

import logging.ErrorLogger;



public final class ViewSize {
    public final int width;
    public final int height;

    public ViewSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof ViewSize)) {
            return false;
        }
        ViewSize viewSize = (ViewSize) obj;
        // Equal only when obj is a ViewSize and both its width and its height match.
        if (this.width != viewSize.width) {
            return false;
        }
        return this.height == viewSize.height;
    }

    @Override
    public final int hashCode() {
        // Width 2, height 3 hashes to 2*31+3 = 65.
        return (this.width * 31) + this.height;
    }

    @Override
    public final String toString() {
        // Builds the text up to the height label, then passes height and the closing parenthesis
        // to ErrorLogger.appendAndBuild.
        return ErrorLogger.appendAndBuild(new StringBuilder("VSize(width=").append(this.width).append(", height="), this.height, ")");
    }
}
