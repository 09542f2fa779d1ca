package unnamed;

/**
 * Called with the chosen race command.
 */
public interface SelectionListener {
    void onSelected(RaceCommand raceCommand);
}
