/*
 * Passes a fragment and a string straight to FragmentReport and adds no behavior of its own.
 */
package unnamed;

public final class FragmentSavedState extends FragmentReport {
    public FragmentSavedState(androidx.fragment.app.l fragment, String string) {
        super(fragment, string);
    }
}
