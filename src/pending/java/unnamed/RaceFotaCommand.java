package unnamed;

// SKELETON
public class RaceFotaCommand {
}
