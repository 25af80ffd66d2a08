/*
 * Value object for a minute count. equals and hashCode use minutes alone, so two PkTimeItem(5)
 * instances are equal and both hash to 5.
 */
package timepopup;

import logging.ErrorLogger;



public final class PkTimeItem {
    public final int minutes;

    public PkTimeItem(int i) {
        this.minutes = i;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        }
        return other instanceof PkTimeItem ? this.minutes == ((PkTimeItem)other).minutes : false;
    }

    @Override
    public int hashCode() {
        return this.minutes;
    }

    @Override
    public String toString() {
        return ErrorLogger.appendAndBuild(new StringBuilder("PkTimeItem(minutes="), this.minutes, ")");
    }
}
