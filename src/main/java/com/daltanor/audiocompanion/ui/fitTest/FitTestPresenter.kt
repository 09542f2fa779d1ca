/*
 * Runs an earbud fit test over BLE. A button press either starts a test on the primary buds or
 * cancels one, and a delayed runnable on the constructing thread's looper fires 8.6 seconds after
 * a start to show any fit result that arrived in the meantime. Results and wear status arrive as
 * BLE notifications, and the first byte of each notification picks its type. Fit data is stored
 * only while a test runs, and taking a bud out mid-test cancels the test. The isTesting and
 * lastFitTestResult fields tie the button handler, the notification handler and the result check
 * together, and onInit must run first to choose the adapter and register the listeners.
 */
package com.daltanor.audiocompanion.ui.fitTest

import android.bluetooth.BluetoothGatt
import android.bluetooth.BluetoothGattCharacteristic
import android.content.Intent
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.FragmentManager
import com.google.firebase.analytics.FirebaseAnalytics
import com.daltanor.audiocompanion.manager.RazerDeviceManager
import com.daltanor.audiocompanion.model.Features
import com.daltanor.audiocompanion.model.FitTest
import com.daltanor.audiocompanion.model.devices.AudioDevice
import com.daltanor.audiocompanion.presenters.AudioBasePresenter
import com.daltanor.audiocompanion.utils.AnalyticsHelper
import com.daltanor.commonbluetooth.base.ble.RazerBleAdapter
import com.daltanor.commonbluetooth.base.ble.RazerBleConnectionListener
import com.daltanor.commonbluetooth.base.ble.RazerBleDataListener
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FitTestPresenter (view: FitTestView) :
    AudioBasePresenter<FitTestView>(view), RazerBleDataListener, RazerBleConnectionListener {
    var razerBleAdapter: RazerBleAdapter? = null
    var primaryBuds: AudioDevice? = null
    /**
     * Bound to the looper of the thread that constructs the presenter; Looper.myLooper()!! throws
     * if that thread has no looper.
     */
    var deleyhandler: Handler

    var checkResultRunnable : Runnable

    private var isTesting: Boolean = false
    var lastFitTestResult : FitTest? = null
    private var hasResult : Boolean = false
    private var initial : Boolean = false
    var result : Boolean = false

    init{
        deleyhandler = Handler(Looper.myLooper()!!)
        checkResultRunnable = Runnable { checkResult() }
    }

    companion object {
        fun showFitTestDialog(
            supportFragmentManager: FragmentManager,
            left: Int
        ) {
            FitTestFragment.newInstance(left)
                .show( supportFragmentManager, FitTestFragment::class.java.name )
        }
    }
    /**
     * Any pending result check is removed first so that one from an earlier run cannot fire during
     * this toggle; isTesting then decides whether this press cancels or starts.
     */
    fun buttonClicked(i : Int){
        deleyhandler.removeCallbacks(checkResultRunnable)
        if(isTesting){
            isTesting = false;
            scope.launch {
                primaryBuds?.cancelFitTest(razerBleAdapter)
                FirebaseAnalytics.getInstance(context).logEvent("fittest_cancel", null)

                AnalyticsHelper.logAnalyticsEvent("Common", "FitTest", label = "Cancelled")
                withContext(Dispatchers.Main){
                    view()?.cancel()
                }

            }
        }else{
            isTesting = true;
            scope.launch {
                try{
                    // The 8600 ms timer is posted before the start command is sent, so the result
                    // window covers the whole test from the moment of the press.
                    deleyhandler.postDelayed(checkResultRunnable, 8600)
                    withContext(Dispatchers.Main){
                        view()?.doTest()
                    }

                } catch (err : Exception) {
                    isTesting = false;
                    return@launch
                }
                try {
                    // If the start command throws, isTesting is cleared but the posted check still
                    // runs; checkResult then shows something only if a result was already stored.
                    primaryBuds?.startFitTest(razerBleAdapter);
                    FirebaseAnalytics.getInstance(context).logEvent("fittest_start", null)
                    AnalyticsHelper.logAnalyticsEvent("Common", "FitTest", label = "Started")
                } catch ( err : Exception ) {
                    isTesting = false;
                }


            }


        }
    }

    /**
     * Failures are swallowed because this runs during teardown, when there is no view left to
     * report to.
     */
    fun cancelFittest(){
        scope.launch {
            try {
                primaryBuds?.cancelFitTest(razerBleAdapter)
            } catch (err : Exception){
                // ignored
            }

        }
    }
    /**
     * If primaryBuds is null, status!! throws inside the try, and the exception is printed instead
     * of updating the view.
     */
    fun checkBudState(){
        scope.launch{
            try {
                val  status = primaryBuds?.getFitStatus(razerBleAdapter);
                withContext(Dispatchers.Main){
                    view()?.budsInEar(status!!.isLeftBudOn, status.isRightBudOn);
                }


            } catch ( exception : Exception) {
                exception.printStackTrace()
            }
        }
    }

    /**
     * Runs on the handler's looper when the timer expires. Clearing isTesting makes later 0x51
     * notifications ignored, and when no result arrived nothing is shown.
     */
    fun checkResult(){
        isTesting = false;
        //If we have a fit test result, we display it.
        if(lastFitTestResult != null){
            scope.launch(Dispatchers.Main) {
                view()?.testFinish(lastFitTestResult!!.isLeftGoodFit, lastFitTestResult!!.isRightGoodFit)
                FirebaseAnalytics.getInstance(context).logEvent("fittest_finish", null)
                AnalyticsHelper.logAnalyticsEvent("Common", "FitTest", label = "Finished")
                // Cleared after display so that the next test cannot reuse a stale result.
                lastFitTestResult = null
            }
        }
    }
    /**
     * The listeners are removed before teardown so that no further notifications reach this
     * presenter, and the device is then told to stop any running test.
     */
    override fun onDestroy() {
        razerBleAdapter?.removeRazerDataListener(this);
        razerBleAdapter?.removeRazerConnectionListener(this);
        super.onDestroy()
        cancelFittest()
    }

    override fun onDisconnected(gatt: BluetoothGatt?) {
        scope.launch(Dispatchers.Main) {
            view()?.onDisconnected()
        }
    }

    override fun onCharacteristicRead(gatt: BluetoothGatt?, data: ByteArray?) {
    }

    override fun onLogs(msg: String?, isSend: Boolean) {
    }

    override fun onException(exception: Exception?) {
    }

    override fun onCharacteristicNotify(
        gatt: BluetoothGatt?,
        characteristic: BluetoothGattCharacteristic?,
        data: ByteArray?
    ) {
        // data!! throws if the notification carries no payload; byte 0 selects the message, and
        // values other than 0x51 and 0x50 fall through and are ignored.
        when(data!![0].toInt()){
            0x51 -> {
                try {
                    if(isTesting){
                        // A fit result that arrives while no test is running is dropped, so
                        // lastFitTestResult only ever holds data from the current test.
                        val result = FitTest()
                        result.setFitData(data)
                        lastFitTestResult = result
                    }
                }catch (err : Exception){
                    err.printStackTrace()
                    view()?.cancel()
                }
            }
            0x50 ->{
                //Wearing status
            if(!initial ){
                val result = FitTest()
                result.setWearData(data)

                if(isTesting){
                    // Taking either bud out during a test cancels it on the device, stops the
                    // pending result check and tells the view the test was interrupted.
                    if(!result.isLeftBudOn || !result.isRightBudOn){
                        //Cancel test, notify that test is interrupted..
                        deleyhandler.removeCallbacks(checkResultRunnable)
                        // The cancel is sent without waiting for it, so isTesting is cleared and
                        // the view notified right away.
                        scope.launch {
                            primaryBuds?.cancelFitTest(razerBleAdapter)
                        }

                        isTesting = false;
                        scope.launch(Dispatchers.Main) {
                            view()?.testInterrupted()
                        }
                    }
                }
                //Update UI!

                scope.launch(Dispatchers.Main) {
                    // Wear state is pushed to the view on every 0x50 notification, whether or not
                    // a test is running.
                    view()?.budsInEar(result.isLeftBudOn, result.isRightBudOn)
                }
            }

            }
        }

    }

    override fun onConnected(gatt: BluetoothGatt?) {
    }

    override fun onServicesDiscovered() {
    }

    override fun onMtuChange(gatt: BluetoothGatt?, mtu: Int) {
    }

    /**
     * The adapter is taken from the active audio device. Listeners are added only when the primary
     * device reports fit-test support by either check; otherwise primaryBuds stays null and every
     * device call through ?. does nothing.
     */
    override fun onInit(intent: Intent?) {
        super.onInit(intent)
        razerBleAdapter = RazerDeviceManager.getInstance().adapterByActiveAudioDevice
        if(RazerDeviceManager.getInstance().primary.hasFitTest() || RazerDeviceManager.getInstance().primary.features.contains(
                Features.FIT_TEST)){
            primaryBuds = RazerDeviceManager.getInstance().primary
            razerBleAdapter?.addRazerDataListener(this);
            razerBleAdapter?.addRazerConnectionListener(this);


        }
        scope.launch(Dispatchers.Main) {
            view()?.disableButton()
            view()?.beforeTest()
        }
        // Queries the current wear state so that the view shows which buds are in before any
        // notification arrives.
        checkBudState()


    }



}
