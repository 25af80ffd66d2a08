/*
 * Value object describing one group by whether it has a header and a footer and how many children
 * it holds, with equality and hashing over all three fields.
 */
package ui.sectionlist;

public final class CommentGroup
{
	public final boolean hasHeader;
	public final boolean hasFooter;
	/**
	 * childrenCount is mutable yet part of equals and hashCode, so changing it while the object is
	 * a hash key makes it unfindable.
	 */
	public int childrenCount;

	public CommentGroup(int childrenCount, boolean hasHeader, boolean hasFooter)
	{
		this.hasHeader = hasHeader;
		this.hasFooter = hasFooter;
		this.childrenCount = childrenCount;
	}

	@Override
	public final boolean equals(Object o) {
		if (this == o) return true;
		if (!(o instanceof CommentGroup)) return false;

		CommentGroup other = (CommentGroup) o;
		if(this.hasHeader != other.hasHeader) return false;
		if(this.hasFooter != other.hasFooter) return false;
		if(this.childrenCount != other.childrenCount) return false;

		return true;
	}

	@Override
	public final int hashCode() {
		// 1231 and 1237 are the values Boolean.hashCode uses for true and false.
		int result = hasHeader ? 1231 : 1237;
		result = 31 * result + (hasFooter ? 1231 : 1237);
		result = 31 * result + childrenCount;
		return result;
	}

	@Override
	public final String toString() {
		return "GroupStructure(" +
				"hasHeader=" + hasHeader + ", " +
				"hasFooter=" + hasFooter + ", " +
				"childrenCount=" + childrenCount + ")";
	}
}
