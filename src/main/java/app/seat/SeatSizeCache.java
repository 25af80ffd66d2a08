/*
 * Immutable value key made of span count, seat type and collapse flag. Its equals and hashCode
 * cover all three fields, so equal configurations match in hash-based lookups.
 */
package app.seat;

import logging.ErrorLogger;

public final class SeatSizeCache{
  public final int spanCount;
  public final int seatType;
  public final boolean collapse;

  public SeatSizeCache(int spanCount, int seatType, boolean collapse) {
    this.spanCount = spanCount;
    this.seatType = seatType;
    this.collapse = collapse;
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) return true;
    if (!(obj instanceof SeatSizeCache)) return false;
    SeatSizeCache other = (SeatSizeCache) obj;
    return spanCount == other.spanCount && seatType == other.seatType && collapse == other.collapse;
  }

  @Override
  public int hashCode() {
    // 1231 and 1237 are the values Boolean.hashCode uses. For spanCount 4, seatType 2 and collapse
    // true, the result is 31 * (31 * 4 + 2) + 1231 = 5137.
    return 31 * (31 * spanCount + seatType) + (collapse ? 1231 : 1237);
  }

  @Override
  public String toString() {
    return ErrorLogger.appendAndBuild(new StringBuilder("SeatSizeCache(spanCount=").append(spanCount)
        .append(", seatType=").append(seatType).append(", collapse="), collapse, ")");
  }
}
