/*
 * Abstract descriptor base that only adds four public, untyped lists, which stay null until a
 * subclass sets them.
 */
package unnamed;

import java.util.ArrayList;

public abstract class MultiListBase extends BaseDescriptor {
    public ArrayList firstList, secondList;
    public ArrayList thirdList, fourthList;
}
