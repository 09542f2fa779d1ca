package unnamed;

// SKELETON
public class RespListener1568 {
}
