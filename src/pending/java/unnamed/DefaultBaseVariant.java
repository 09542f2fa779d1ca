package unnamed;

/**
 * Concrete BaseVariant with no changes of its own.
 */
public final class DefaultBaseVariant extends BaseVariant {
}
