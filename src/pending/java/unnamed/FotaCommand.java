package unnamed;

// SKELETON
public class FotaCommand {
}
