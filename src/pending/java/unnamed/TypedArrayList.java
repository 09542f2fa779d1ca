/*
 * An abstract ArrayList that also carries the mutable collection and list marker interfaces.
 */
package unnamed;

import java.util.ArrayList;
import java.util.List;

public abstract class TypedArrayList extends ArrayList implements List, MutableCollectionMarker, MutableListMarker {}
