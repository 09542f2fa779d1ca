package unnamed;

/**
 * What the host's TX scheduler needs from a stage: the next packet to send (null once the stage
 * has none), the key that ties a TX slot to the stage, and the queue it waits in.
 */
public interface MmiStage {
    byte[] getData();

    String getLockerKey();

    CommandPriority getPriority();
}
