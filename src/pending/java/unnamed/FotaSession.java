package unnamed;

// SKELETON
public class FotaSession {
}
