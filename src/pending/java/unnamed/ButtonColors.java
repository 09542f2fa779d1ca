/*
 * Gives a button's colors for its normal, disabled, pressed and focused states, each as a
 * ContinuationNext.
 */
package unnamed;

public interface ButtonColors {

    ContinuationNext containerColor();
    ContinuationNext contentColor();
    ContinuationNext disabledContainerColor();
    ContinuationNext disabledContentColor();
    ContinuationNext pressedColor();
    ContinuationNext focusedColor();
}
