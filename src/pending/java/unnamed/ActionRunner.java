package unnamed;

public interface ActionRunner {
    /**
     * Built once when the interface initialises, so Scheduler is always initialised before DEFAULT
     * exists.
     */
    ActionExecutor DEFAULT = createDefault();

    static ActionExecutor createDefault() {
        // Reading the field forces Scheduler's class initialisation.
        Scheduler scheduler = Scheduler.INSTANCE;
        return new ActionExecutor();
    }

    Object execute(Continuation continuation);
}
