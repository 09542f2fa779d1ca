/*
 * Decodes a JSON array element by element and uses each position as the element's tag. elementName
 * turns index 2 into "2", and decodeElement parses that back to read items.get(2).
 */
package unnamed;

public final class IndexedListDecoder extends AbstractDecoder {

    public final ElementList elements;
    public final int size;
    public int index;

    public IndexedListDecoder(ClassNameRegistry registry, ElementList elementList) {
        super(registry, null);
        this.elements = elementList;
        this.size = elementList.items.size();
        this.index = -1;
    }

    @Override
    public JsonElement getCurrentObject() {
        return this.elements;
    }

    @Override
    public JsonElement decodeElement(String tag) {
        int ix = Integer.parseInt(tag);
        return (JsonElement) this.elements.items.get(ix);
    }

    @Override
    public int decodeElementIndex(DataDescriptor desc) {
        // index starts at -1, so for three items successive calls return 0, 1, 2 and then -1 to
        // end. An empty list ends at once, because -1 is not below -1.
        int index = this.index;
        int lastIndex = this.size - 1;
        int result;
        if (index < lastIndex) {
            index++;
            this.index = index;
            result=index;}
        else { result=-1;}

        return result;
    }

    @Override
    public String elementName(DataDescriptor desc, int index) { return String.valueOf(index); }
}
