package unnamed;

public abstract class ContinuationResolver {
	/**
	 * Tells whether this resolver handles the request.
	 */
	public abstract boolean matches(final ResolveRequest request);

	/**
	 * Supplies the continuations for a request this resolver handles.
	 */
	public abstract Continuation[] getContinuations(final ResolveRequest request);
}
