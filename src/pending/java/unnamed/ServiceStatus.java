/*
 * Three outcomes of a service call: success, unavailable, or error.
 */
package unnamed;

public enum ServiceStatus {
    OPERATION_SUCCESS,
    SERVICE_NOT_AVAILABLE,
    SERVICE_ERROR
}
