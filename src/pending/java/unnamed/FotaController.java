package unnamed;

// SKELETON
public class FotaController {
}
