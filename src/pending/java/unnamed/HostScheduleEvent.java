package unnamed;

// SKELETON
public class HostScheduleEvent {
}
