package unnamed;

// SKELETON
public class MmiStageFindMe {
}
