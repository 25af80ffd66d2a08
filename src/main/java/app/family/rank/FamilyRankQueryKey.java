/*
 * Immutable value pairing a page index with a version timestamp. Keys are compared field by field,
 * so two keys built from the same numbers are equal and hash alike.
 */
package app.family.rank;

public final class FamilyRankQueryKey {

   public final int pageIndex;
   public final long versionTimestamp;

   public FamilyRankQueryKey(int pageIndex, long versionTimestamp) {
      this.pageIndex = pageIndex;
      this.versionTimestamp = versionTimestamp;
   }

   @Override
   public final boolean equals(Object o) {
      if (this == o) return true;
      if (!(o instanceof FamilyRankQueryKey)) return false;
      FamilyRankQueryKey familyRankQueryKey = (FamilyRankQueryKey) o;
      return this.pageIndex == familyRankQueryKey.pageIndex &&
              this.versionTimestamp == familyRankQueryKey.versionTimestamp;
   }

   @Override
   public final int hashCode() {
      int result = pageIndex;
      // Folds the 64-bit timestamp into 32 bits by XOR-ing its high and low halves; e.g. timestamp
      // 4294967297 (2^32+1) folds to 0, so pageIndex 3 hashes to 93.
      result = 31 * result + (int) (versionTimestamp ^ (versionTimestamp >>> 32));
      return result;
   }

   @Override
   public final String toString() {
      return "FamilyRankQueryKey(" +
              "pageIndex=" + this.pageIndex +
              ", versionTimestamp=" + this.versionTimestamp +
              ")";
   }
}
