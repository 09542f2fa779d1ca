/*
 * Reports an unpaired surrogate, formatting its index and the text length into the message.
 */
package unnamed;

public final class UnpairedSurrogateException extends IllegalArgumentException {
    public UnpairedSurrogateException(int index, int length) {
        super(ErrorMessages.format(index, length, "Unpaired surrogate at index ", " of "));
    }
}
