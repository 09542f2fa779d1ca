/*
 * Declares no members; it only extends TransportListener under another name.
 */
package unnamed;

public interface LorvevelGattListener extends TransportListener
{

}
