/*
 * Groups int ID constants into one array per UI element name. Each array lists its values in
 * ascending order, and some values recur across arrays.
 */
package unnamed;

public abstract class AttrIds {

    public static final int[] ActionBarAttrs = {
            16843173,
            16843551,
            16844359,
            2130968637,
            2130969373
    };

    public static final int[] CardViewAttrs = {
            2130969248,
            2130969249,
            2130969250,
            2130969251,
            2130969252,
            2130969253,
            2130969254,
            2130969255,
    };

    /**
     * An entry is known only by its position, so inserting a value shifts the index of every later
     * entry in that array.
     */
    public static final int[] ChipAttrs = {
            16844082,
            16844083,
            16844095,
            16844143,
            16844144,
            2130969246,
            2130969256,
            2130969257,
            2130969258,
            2130970200,
    };

    /**
     * Reuses 2130969254 and 2130969255 from CardViewAttrs and 2130969257 from ChipAttrs;
     * ActionBarAttrs and ToolbarAttrs likewise share 16843173.
     */
    public static final int[] ChipGroupAttrs = {
            2130969254,
            2130969255,
            2130969257,
    };

    public static final int[] TextAppearanceAttrs = {
            16843165,
            16843166,
            16843169,
            16843170,
            16843171,
            16843172,
            16843265,
            16843275,
            16844048,
            16844049,
            16844050,
            16844051,
    };

    public static final int[] ToolbarAttrs = {
            16843173,
            16844052,
    };

}
