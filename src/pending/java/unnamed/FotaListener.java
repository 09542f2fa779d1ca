/*
 * Callback interface that receives step number changes and a completion notice.
 */
package unnamed;

public interface FotaListener {
    void onStepChanged(int step);

    void onFinished();
}
