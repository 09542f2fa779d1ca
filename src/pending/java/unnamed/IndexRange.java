package unnamed;

public final class IndexRange {
	// The start index of the data source
	public final int startIndex;
	// The size of the data source range
	public final int size;
	public final SourceData source;

	/**
	 * <p>Creates an object that represents a range of index within a single data source.</p>
	 *
	 * @param startIndex starting index within the data source. Should be 0 or a positive number.
	 * @param size       number of indexes. Should be 1 or a more.
	 * @param source     the source data that the indexes belongs to.
	 */
	public IndexRange(
			int startIndex,
			int size,
			SourceData source) {
		// The fields are assigned before the checks, so a failing check happens after the values
		// are stored.
		this.startIndex = startIndex;
		this.size = size;
		this.source = source;
		// A start of 0 is allowed, but a size of 0 or less is rejected, so every range covers at
		// least one index.
		if (startIndex < 0) Preconditions.fail("startIndex should be >= 0");
		if (!(size > 0)) Preconditions.fail("size should be > 0");
	}
}
