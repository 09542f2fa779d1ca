/*
 * Lists the two layout directions, LTR and RTL.
 */
package unnamed;

public enum LayoutDirection
{
    LTR,
    RTL;
}
