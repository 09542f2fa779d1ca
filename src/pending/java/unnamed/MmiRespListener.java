package unnamed;

// SKELETON
public class MmiRespListener {
}
