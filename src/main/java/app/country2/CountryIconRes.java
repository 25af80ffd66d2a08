package app.country2;

import app.ui.util.ViewUtils;

import app.util.StringBuilderHelper;

/**
 * Value holder for an icon resource id; two instances are equal exactly when their ids match, so
 * it can serve as a map key.
 */
public final class CountryIconRes extends ViewUtils {
    public final int res;

    public CountryIconRes(int res) {
        this.res = res;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof CountryIconRes)) {
            return false;
        }
        return this.res == ((CountryIconRes)other).res;
    }

    @Override
    public final int hashCode() {
        // Consistent with equals: equal ids give equal hashes, using the id itself.
        return this.res;
    }

    @Override
    public final String toString() {
        return StringBuilderHelper.appendWithSuffix(new StringBuilder("CountryIconRes(res="), this.res, ")");
    }
}
