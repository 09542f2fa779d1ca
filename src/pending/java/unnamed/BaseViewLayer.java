/*
 * Final, empty concrete subclass of ViewLayerSupport that adds no members.
 */
package unnamed;

public final class BaseViewLayer extends ViewLayerSupport {
}
