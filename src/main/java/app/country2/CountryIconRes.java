/*
 * Wraps one integer resource id as a CountryIcon, with equality, hashing and text all derived from
 * that single id.
 */
package app.country2;

import logging.ErrorLogger;
import app.icon.CountryIcon;


public final class CountryIconRes extends CountryIcon {
    public final int res;

    public CountryIconRes(int res) {
        this.res = res;
    }

    /** The same id, under the name most callers read ({@code icon.resId}). */
    public final int getResId() {
        return this.res;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Only another CountryIconRes can be equal, and only when its res matches.
        if (!(other instanceof CountryIconRes)) {
            return false;
        }
        return this.res == ((CountryIconRes)other).res;
    }

    @Override
    public final int hashCode() {
        // Using the id itself keeps hashCode consistent with equals, since equal objects share
        // res.
        return this.res;
    }

    @Override
    public final String toString() {
        return ErrorLogger.appendAndBuild(new StringBuilder("CountryIconRes(res="), this.res, ")");
    }
}
