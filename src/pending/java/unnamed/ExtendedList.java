/*
 * Joins List and TransportListener into one type that adds no members.
 */
package unnamed;

import java.util.List;

public interface ExtendedList extends List, TransportListener {
}
