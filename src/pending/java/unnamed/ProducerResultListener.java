/*
 * Request lifecycle callbacks, namely start, result, failure with its throwable and cancellation,
 * extending ImageUri.
 */
package unnamed;

public interface ProducerResultListener extends ImageUri {
    public void onRequestStart(ProducerContext request);

    public void onResultReceived(ProducerResult result);

    public void onRequestFailure(ProducerContext request, Throwable throwable);

    public void onRequestCancel(ProducerContext request);
}
