package unnamed;

// SKELETON
public class Opcode {
}
