/*
 * Keeps five lists and two lazily computed values, each backed by a ListComputation that receives
 * this object and an index, 0 or 1.
 */
package unnamed;

import java.util.List;

public final class LazyListPair {
    public final List firstList;
    public final List secondList;
    public final List thirdList;
    public List fourthList;
    public List fifthList;
    public final LazyValue firstLazy;
    public final LazyValue secondLazy;

    public LazyListPair(List firstList, List secondList, List thirdList, List fourthList, List fifthList) {
        this.firstList = firstList;
        this.secondList = secondList;
        this.thirdList = thirdList;
        this.fourthList = fourthList;
        this.fifthList = fifthList;
        // Both computations are created after all five list fields are assigned, so none of the
        // lists is still unset when a computation reads this object.
        ListComputation firstComputation = new ListComputation(this, 0);
        this.firstLazy = new LazyValue(firstComputation);
        ListComputation secondComputation = new ListComputation(this, 1);
        this.secondLazy = new LazyValue(secondComputation);
    }
}
