/*
 * Polls a UART transport in a loop until stop is called. Each round sends a fixed command, passes
 * any non-null reply to the transport's onDataReceived, and then sleeps briefly. A read that fails
 * or returns null is logged, and polling continues.
 */
package app.uart;

import com.syvimex.oha_api.oMass.OmassCtrl;
import com.syvimex.oha_api.utility.MyLog;

public class UartPollingTask implements Runnable {

    boolean stopRequested = false;

    String pollCommand = "04:06:80";
    UartPollingListener transport;

    public void stop() { stopRequested = true; }
    public void setTransport(UartPollingListener transport) {
        this.transport = transport;
    }

    @Override
    public void run() {
        MyLog.i("OhaUartPollingRunnable~start");
        MyLog.i("OhaUartPollingRunnable cp0");
        while (!stopRequested) {
            try {
                MyLog.i("OhaUartPollingRunnable cp0");
                // setTransport must be called before run, otherwise each round fails on the null
                // transport and is only logged.
                byte []_data = transport.readResponse(pollCommand);
                if (_data != null) {
                    MyLog.i("OhaUartPollingRunnable cp1:" + OmassCtrl.bytesToHex(_data));
                    transport.onDataReceived(_data);
                } else {
                    MyLog.e("OhaUartPollingRunnable _data=null");
                }
            } catch (Exception e) {
                e.printStackTrace();
                MyLog.e("OhaUartPollingRunnable error(0)!!, msg=" + e.getMessage());
            }

            try {
                MyLog.i("OhaUartPollingRunnable cp2");

                // A 10 ms pause between rounds keeps the loop from spinning. An interrupt is only
                // printed and does not end polling.
                Thread.sleep(10);
            } catch (InterruptedException e) { e.printStackTrace(); }
        }
    }
}
