/*
 * Writes an ArrayList by calling the inherited d() first, then handing the list to b cast as a1a.
 */
package unnamed;

import java.util.ArrayList;

public final class ListFieldWriter extends go9
{
    public final void addList(ArrayList list) {
        d();
        ((a1a) b).w(list);
    }

    public ListFieldWriter(io9 io) {
        super(io);
    }
}
