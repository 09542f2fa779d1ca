/*
 * Scheduled task run against a measurement service, with its behaviour chosen by kind. Kind 0
 * handles inactivity by disconnecting when the service is still connected. Any other kind logs a
 * warning that queued work has waited too long.
 */
package unnamed;

public final class IdleTimeoutTask extends AbstractTask {

    /**
     * 0 selects the inactivity disconnect; every other value selects the queued-too-long warning.
     */
    public final int kind;
    public final MeasurementService service;

    public IdleTimeoutTask(MeasurementService measurementService, MeasurementHost measurementHost, int i) {
        super(measurementHost);
        this.kind = i;
        this.service = measurementService;
    }

    @Override // unnamed.AbstractTask
    public final void runTask() {
        int i = this.kind;
        MeasurementService measurementService = this.service;
        switch (i) {
            case 0:
                // Connectivity is checked before isServiceConnected, and stopSelf runs only when
                // the service is still connected; otherwise the task does nothing.
                measurementService.checkConnectivity();
                if (measurementService.isServiceConnected()) {
                    MeasurementLogger logger = ((MeasurementHost) measurementService.host).logger;
                    // checkInitialized guards the logger before it is used, as in the other
                    // branch.
                    MeasurementHost.checkInitialized(logger);
                    logger.info.log("Inactivity, disconnecting from the service");
                    measurementService.stopSelf();
                    return;
                }
                return;
            default:
                MeasurementLogger logger2 = ((MeasurementHost) measurementService.host).logger;
                MeasurementHost.checkInitialized(logger2);
                logger2.warning.log("Tasks have been queued for a long time");
                return;
        }
    }
}
