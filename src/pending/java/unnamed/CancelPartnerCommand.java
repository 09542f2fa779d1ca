package unnamed;

// SKELETON
public class CancelPartnerCommand {
}
