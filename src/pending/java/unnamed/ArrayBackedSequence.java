/*
 * Adds no behaviour and only hands the map node and bucket array to TrieIterator.
 */
package unnamed;

public final class ArrayBackedSequence extends TrieIterator {

    public ArrayBackedSequence(MapNode mapNode, MapBucket[] mapBucketArr) {
        super(mapNode, mapBucketArr);
    }
}
