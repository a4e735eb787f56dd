/*
 * Manages Bluetooth LE devices: it scans for and lists nearby devices, connects to them through
 * OhaBluetoothService, sends hex commands and turns the replies into per-device fields and
 * callback events. Scan results go through updateDevice into the devices list, and the visibility
 * thread prunes that list. Connection broadcasts arrive in ohaReceiver, move the integer state
 * through setState and updateUi, and notifyDeviceStatus then updates the device record and calls
 * the callbacks. A command is sent directly, through commandQueue drained by CmdListRunnable, or
 * in chunks by SendValueRunnable; each waiting sender blocks on a Semaphore that handleData or a
 * timeout Runnable releases. lastSentValue, receiveBuffer and sentFeatureValue are shared between
 * the sending threads and handleData, and they decide how each reply is read.
 */
package com.syvimex.oha_api.bluetooth;

import android.app.AlertDialog;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanFilter;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelUuid;
import android.os.Process;
import android.util.Log;
import android.util.SparseArray;
import android.widget.Toast;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.R;
import com.syvimex.oha_api.utility.BaseCommand;
import com.syvimex.oha_api.utility.DeviceUtil;
import com.syvimex.oha_api.utility.MyLog;

import java.io.UnsupportedEncodingException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Implements the legacy LeScanCallback through onLeScan. The ScanCallback built in enableAndScan
 * feeds the same updateDevice path, so both scan APIs produce identical list updates.
 */
public class BluetoothController implements BluetoothAdapter.LeScanCallback
{
	/**
	 * Hex command texts and prefixes that are matched against lastSentValue and reply hex in
	 * handleData. Most of these matches are case-sensitive, so the letter case of a constant must
	 * match how the command string was built.
	 */
	static String CMD_READ_0103 = "01030000";
	static String CMD_READ_0104 = "0104000000000000";
	static String PREFIX_0104 = "010400";
	static String CMD_READ_0106 = "0106000000000000";
	static String PREFIX_0106 = "01060000";
	static String CMD_1920 = "1920000000000000";
	static String PREFIX_1920 = "19200000";
	static String PREFIX_1905 = "1905";
	static String PREFIX_190B = "190b";
	static String PREFIX_08190C = "08190C";
	static String PREFIX_190D = "190d";
	static String PREFIX_190E = "190e";
	static String CMD_DEV_PBOFF = "DEV:PBOff";
	static String CMD_DEV_BTN = "DEV:BTN";
	static String CMD_190C = "190C";
	static String PREFIX_1907 = "1907";
	static String CMD_1901 = "1901000000000000";
	static String CMD_1902 = "1902000000000000";
	static String CMD_1908 = "1908000000000000";
	static String HEADER_55AA = "55AA";
	/**
	 * BATTERY_SCAN_SLEEP_MS is the pause BatteryScanRunnable takes after each device it polls: 1 *
	 * 1000 * 60 = 60,000 ms, one minute. CMD_LOOP_SLEEP_MS is the 20 ms polling step of
	 * CmdListRunnable.
	 */
	private static int BATTERY_SCAN_SLEEP_MS;
	private static int CMD_LOOP_SLEEP_MS;
	/**
	 * Held by the queued path of sendValue, getFeature, SendValueRunnable and BatteryScanRunnable,
	 * so only one of them issues a command at a time. SendValueRunnable holds it across its whole
	 * chunk loop, so a queued sendValue blocks until a chunked send has finished.
	 */
	public static Object SEND_LOCK =new Object();
	public static Object UNUSED_LOCK =new Object();
	static {
		BATTERY_SCAN_SLEEP_MS = 1*1000*60;
		CMD_LOOP_SLEEP_MS = 20;
	}
	/**
	 * Built once by connectDevice or startLoopConnect and reused while the field is non-null.
	 * onBluetoothStop clears it only when the thread is still alive.
	 */
	Thread connectThread;
	/**
	 * Most recent command or chunk handed to the service. handleData reads every non-interrupt
	 * reply against it, so it must be set before the send that the reply answers. While it is null
	 * or empty, handleData ignores plain replies.
	 */
	String lastSentValue;
	Context context;
	/**
	 * Connection state code, using the values listed in updateUi. Only setState writes it: onStart
	 * calls it directly, and the other paths go through downgradeState and setStateIfHigher.
	 */
	int state;
	boolean scanStarted;
	boolean scanModeEnabled;
	BluetoothDevice currentDevice;
	OhaBluetoothService service;
	DeviceHolder2 pendingDevice;
	Thread batteryThread;
	Thread cmdListThread;
	Thread sendThread;
	/**
	 * Default read command. When handleData judges its reply complete, setDeviceField stores the
	 * reply; in readTestMode the reply is kept as urlResult instead.
	 */
	String readCmd ="0103000000000000";
	public Handler handler =null;
	boolean isBtConnected = false;
	/**
	 * A scan result is used only if its rssi is strictly above this value; -1000 lets every real
	 * reading through.
	 */
	int minRssi = -1000;
	BluetoothAdapter bluetoothAdapter =null;
	BluetoothLeScanner leScanner=null;
	Callback callback =null;
	MarkerInterface marker =null;
	/**
	 * Every seen or connected device. updateDevice appends only addresses not yet listed, and
	 * VisibilityThread removes unconnected devices that have not been seen for a while.
	 */
	public List<DeviceHolder2> devices = new ArrayList<DeviceHolder2>();
	/**
	 * Pending commands in send order. addCommand skips duplicates, and removeCommand takes entries
	 * out once they are answered, time out or have been retried too often.
	 */
	public ArrayList<CommandHolder> commandQueue = new ArrayList<CommandHolder>();
	/**
	 * Devices awaiting connection; the loop in startLoopConnect always works on index 0.
	 */
	public ArrayList<DeviceHolder2> waitConnectList = new ArrayList<DeviceHolder2>();
	boolean readTestMode =false;
	/**
	 * In readTestMode, a summary dialog is shown once okCount + failCount reaches this number.
	 */
	int testCount =5000;
	String urlResult ="";
	String uuidResult ="";
	String modelResult ="";
	String logTag ="BluetoothMultiCtrlBase";
	Thread scanThread =null;
	public Object lock =new Object();
	/**
	 * Each semaphore starts with zero permits, so acquire blocks until handleData, updateUi or the
	 * matching timeout Runnable releases it. Several are replaced by a fresh Semaphore before a
	 * wait, which drops stray permits left by an earlier reply.
	 */
	Semaphore dataSemaphore = new Semaphore(0);
	Semaphore sendSemaphore = new Semaphore(0);
	Semaphore setFeatureSemaphore = new Semaphore(0);
	Semaphore getFeatureSemaphore = new Semaphore(0);
	Semaphore spareSemaphore = new Semaphore(0);
	Semaphore setDataSemaphore = new Semaphore(0);
	/**
	 * Released by updateUi for every state except 3, by connectTimeoutTask and by the retry dialog
	 * buttons. Each release ends one wait of a connect thread.
	 */
	Semaphore connectSemaphore = new Semaphore(0);
	/**
	 * Hex of the feature bytes being sent by getFeature or setFeature. handleData tests whether
	 * lastSentValue, with its "00" pairs removed, occurs in it to tell feature chunks from
	 * ordinary commands. Each feature call clears it once its wait ends.
	 */
	String sentFeatureValue ="";
	public boolean adapterEnabled =false;
	boolean scanning =true;
	Object featureLock =null;
	Object spareLock =null;
	/**
	 * Reply text collected across packets for the current command, as hex or as ASCII depending on
	 * the command. It is cleared before each send and after each complete reply.
	 */
	String receiveBuffer ="";
	int unusedCount =0;
	String parsedBuffer ="";
	/**
	 * Echoed command hex collected by handleData; setFeature compares it with the hex it sent.
	 */
	String featureReply ="";
	/**
	 * Copy of receiveBuffer, taken when handleData judges a feature or read reply complete.
	 */
	public String featureData ="";
	String rawBuffer ="";
	/**
	 * True while SendValueRunnable waits on one chunk. In that case handleData skips its early
	 * return, so the reply reaches the completion and release logic.
	 */
	boolean isSendingChunk =false;
	String asciiText ="";
	/**
	 * Raw reply packets, with their length byte still in place. joinReceivedChunks strips the
	 * first byte of each and concatenates the rest.
	 */
	List<byte[]> receivedChunks = new ArrayList<byte[]>();
	ExecutorService sendExecutor = Executors.newCachedThreadPool();
	/**
	 * Posted with connectTimeoutMs before each connect attempt. Releasing connectSemaphore lets
	 * the connect thread go on to its next attempt even when no state broadcast ever arrives.
	 */
	Runnable connectTimeoutTask = new Runnable() {
		public void run() {
			if(connectSemaphore != null)
			{
				connectSemaphore.release();
				if(Options.DBG)Log.i(Options.TAG,"Bluetooth :RW mohaBtConnectSemaphore.release(); timeout");
			}
		}
	};
	/**
	 * Every scan result reposts this task 800 ms ahead, so it fires only after results pause. It
	 * then restarts the scan in balanced mode and, while scanning is true, schedules itself again
	 * 8 seconds later. With scanDisabled set it does nothing and does not reschedule.
	 */
	Runnable scanTimeoutTask = new Runnable() {
		public void run() {
			if(scanDisabled)return;
			if(Options.DBG)Log.i(Options.TAG, "Bluetooth :FindBluetoothDevice _timeOutSceanReset;");

			if(scanning)
			{
				handler.postDelayed(scanTimeoutTask, 1000 *8);
			}

			startScan(true);
		}
	};
	Runnable setFeatureTimeoutTask = new Runnable() {
		public void run() {
			if(setFeatureSemaphore != null)
			{
				setFeatureSemaphore.release();
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth :RW mohaSetFeatureSemaphore.release();.._timeOutRSetFeature");
			}
		}
	};
	Runnable getFeatureTimeoutTask = new Runnable() {
		public void run() {
			if(getFeatureSemaphore != null)
			{
				getFeatureSemaphore.release();
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth :RW mohaGetFeatureSemaphore.release();.._timeOutRGetFeature");
			}
		}
	};
	Runnable setDataTimeoutTask = new Runnable() {
		public void run() {
			if(setDataSemaphore != null)
			{
				setDataSemaphore.release();
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth :RW mohaSetDataSemaphore.release();.._timeOutRSetData");
			}
		}
	};
	/**
	 * Wakes any thread waiting on this task object's monitor. BatteryScanRunnable arms it for 2
	 * seconds before each poll and cancels it once the poll command is issued.
	 */
	Runnable batteryTimeoutTask = new Runnable() {
		public void run() {
			if(batteryTimeoutTask != null)
			{
				synchronized (batteryTimeoutTask) {
					batteryTimeoutTask.notifyAll();
				}
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth : _timeOutBatteryScan.notifyAll();.._timeOutBatteryScan");
			}
		}
	};

	/**
	 * On STATE_ON, leScanner is fetched if it is still missing, and the scan is started at once
	 * and again one second later. On STATE_OFF the state drops to 1, which is never above a state
	 * set by onStart. updateUi and notifyDeviceStatus then turn this into a reset of every device.
	 */
	private final BroadcastReceiver bluetoothStateReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth : bluetoothStateReceiver...");
			final int nState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0);
			if(nState == BluetoothAdapter.STATE_ON)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth : bluetoothStateReceiver...STATE_ON");
				if(Options.DBG)Log.i(logTag, "Bluetooth : bluetoothStateReceiver...STATE_ON cp0");
				if(leScanner == null)leScanner =bluetoothAdapter.getBluetoothLeScanner();
				startScan(false);
				handler.postDelayed(new Runnable() {
					public void run() {
						startScan(false);
					}
				}, 1000);
			}
			else if(nState == BluetoothAdapter.STATE_OFF)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth : bluetoothStateReceiver...STATE_OFF");
				// 1 = bluetooth off
				downgradeState(1, "");
			}
		}
	};

	/**
	 * scanStarted is cleared when the adapter reports SCAN_MODE_NONE and left alone otherwise.
	 * startScan therefore does not try to stop a scan after this mode change; updateUi then reruns
	 * the current state's handling.
	 */
	private final BroadcastReceiver scanModeReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth : scanModeReceiver...");
			scanModeEnabled = bluetoothAdapter.getScanMode() != BluetoothAdapter.SCAN_MODE_NONE;
			scanStarted &=scanModeEnabled;
			updateUi("");
		}
	};

	private ServiceConnection serviceConnection = null;

	/**
	 * Delivered on the oha_bt worker thread, because onStart registers it with workerHandler. A
	 * connect report raises the state to 4. A disconnect report lowers it to 2 unless Bluetooth is
	 * already off (state 1). Data packets go to handleData as non-interrupt data, with the
	 * sender's address taken from a separate extra.
	 */
	private final BroadcastReceiver ohaReceiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			String action = intent.getAction();
			if(Options.DBG)Log.i(logTag, "Bluetooth :RW OhaBluetoothReceiver. onReceive" + action);
			if("com.rfduino.ACTION_CONNECTED".equals(action))
			{
				String strAddress =intent.getStringExtra("com.rfduino.EXTRA_DATA");
				if(Options.DBG)Log.i(logTag, "Bluetooth :RW OhaBluetoothReceiver...STATE_CONNECTED " + strAddress);
				setStateIfHigher(4, strAddress);
			}
			else if("com.rfduino.ACTION_DISCONNECTED".equals(action))
			{
				String strAddress =intent.getStringExtra("com.rfduino.EXTRA_DATA");
				if(Options.DBG)Log.i(logTag, "Bluetooth :RW OhaBluetoothReceiver...STATE_DISCONNECTED cp0 " + strAddress);
				downgradeState(2, strAddress);
				if(Options.DBG)Log.i(logTag, "Bluetooth :RW OhaBluetoothReceiver...STATE_DISCONNECTED done" + strAddress);
			}
			else if("com.rfduino.ACTION_DATA_AVAILABLE".equals(action))
			{
				String strAddress = intent.getStringExtra("com.rfduino.Address_DATA");
				if(Options.DBG)Log.i(logTag, "Bluetooth :RW OhaBluetoothReceiver...EXTRA_DATA" + strAddress);
				onDataReceived(strAddress, intent.getByteArrayExtra("com.rfduino.EXTRA_DATA"));
			}
		}
	};

	/**
	 * Set by enableAndScan. updateUi shows connection toasts only when both this and scanStarted
	 * are true.
	 */
	boolean initialized = false;
	private ScanCallback scanCallback =null;
	boolean loopConnecting = false;
	/**
	 * Enables the checks in updateDevice that disconnect a device or clear its uuid based on scan
	 * timing. When it is false, onConnectClick stops scanning before it connects.
	 */
	boolean checkPowerStatus =true;
	/**
	 * Selects one 5-second connect attempt instead of three 3-second ones, and skips the extra
	 * forced attempt in connectDevice.
	 */
	boolean fastRetry =false;
	int connectTimeoutMs =1000* 10;
	int connectRetryCount =1;
	AlertDialog retryDialog=null;
	public Object unusedLock =new Object();
	boolean debugSkip =false;
	/**
	 * When true, BatteryScanRunnable polls only devices whose modelName contains "oMass".
	 */
	boolean filterOMass =false;
	BatteryScanRunnable batteryScanRunnable =null;
	boolean cmdListEnabled =true;
	CmdListRunnable cmdListRunnable =null;
	boolean cmdListRunning = false;
	/**
	 * Heartbeat written by CmdListRunnable on each polling step. startCmdListThread treats a gap
	 * of 3 seconds or more as a stuck loop and replaces the thread.
	 */
	long lastCmdListTime = System.currentTimeMillis();
	boolean started =false;
	/**
	 * Worker thread whose looper backs workerHandler, the handler on which ohaReceiver's
	 * broadcasts are delivered.
	 */
	HandlerThread handlerThread = new HandlerThread("oha_bt");
	Looper looper =null;
	Handler workerHandler =null;
	/**
	 * True while any listed device is connected; updateHasConnected recomputes it. Every
	 * DataQueueRunnable loop ends once it turns false.
	 */
	public boolean hasConnected = false;
	Thread visibilityThread =null;
	boolean ckeckVisibility =false;
	boolean scanDisabled =false;
	/**
	 * One-second guard for the pooled send in sendValue. It removes every command already marked
	 * sent, using the "Timeout" mode of removeCommand, and releases sendSemaphore so the waiting
	 * pool thread can continue.
	 */
	Runnable sendTimeoutTask = new Runnable() {
		public void run() {
			if(sendSemaphore != null)
			{
				removeCommand(lastSentValue, "Timeout");
				sendSemaphore.release();
				if(Options.DBG)Log.e(Options.TAG, "Bluetooth :RW mohaSendSemaphore.release(); timeout");
			}
		}
	};
	int cmdWaitCount =0;
	/**
	 * Ends the wait for a reply to a queued command. If reply bytes are already buffered, it waits
	 * another 100 ms, up to five times. A command sent by CmdListRunnable with its 350 ms timeout
	 * therefore waits at most 350 + 5 × 100 = 850 ms, unless handleData reposts this task.
	 */
	Runnable cmdListTimeoutTask = new Runnable() {
		public void run() {
			if(sendSemaphore != null)
			{
				//check  if have data then reset timeout
				if(receiveBuffer.length()>0 && cmdWaitCount <5)
				{
					MyLog.e("Bluetooth : _timeOutRCmdList : reset wait count = "  + cmdWaitCount);
					cmdWaitCount ++;
					handler.postDelayed(cmdListTimeoutTask, 100);
					return;
				}
				cmdWaitCount =0;
				sendSemaphore.release();
				if(Options.DBG)Log.e(Options.TAG, "Bluetooth : sendValue CmdList mohaSendSemaphore.release(); _timeOutRCmdList timeout");
			}
		}
	};
	/**
	 * Thread pool that runs the queued sends of sendValue when the command loop is not used.
	 */
	ExecutorService sendPool = Executors.newCachedThreadPool();
	int okCount =0;
	int failCount =0;
	String failLog ="";
	/**
	 * Per-device threads keyed by getDeviceId. notifyDeviceStatus adds the data thread on connect,
	 * removeThreadPair interrupts it and drops it, and DataQueueRunnable returns once its key is
	 * gone.
	 */
	private SparseArray<ThreadPair> threadPairs = new SparseArray<ThreadPair>();
	/**
	 * Packets waiting for DataQueueRunnable, which drains them into one array per pass.
	 */
	private LinkedList<InterruptBuffer.InterruptPacket> dataQueue = new LinkedList<InterruptBuffer.InterruptPacket>();
	/**
	 * Initial uuid of each new DeviceHolder2, kept until setDeviceUuid stores a uuid read from the
	 * device.
	 */
	String defaultUuid ="0102030405060708";

	private synchronized DeviceHolder2 updateDevice(BluetoothDevice device, int rssi)
	{
		return updateDevice(device, rssi, null);
	}

	/**
	 * Records one scan sighting. A new address is appended and reported through onDevicesUpdated
	 * and onConnectionChanged. For a known address the existing holder is kept: its lastSeenTime
	 * is refreshed, and its rssi changes only when the new reading differs by more than 3 (from
	 * -60, a reading of -65 is stored but -62 is not). Because the method is synchronized, two
	 * concurrent calls for one new address cannot both append it.
	 */
	private synchronized DeviceHolder2 updateDevice(BluetoothDevice device, int rssi, String deviceName)
	{
		if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceList : " + device.getAddress());
		final DeviceHolder2 holder = new DeviceHolder2();

		if(deviceName != null)
			holder.name = deviceName;
		else
			holder.name = device.getName();
		holder.device = device;
		holder.lastSeenTime =  System.currentTimeMillis();
		holder.rssi = rssi;

		notifyDeviceUpdate(holder);

		int nDeviceSize = devices.size();
		for (int i=0; i < nDeviceSize ; i++)
		{
			DeviceHolder2 BluetoothDeviceHolderTemp = devices.get(i);
			String strDevice =BluetoothDeviceHolderTemp.device.getAddress();
			if(strDevice.equals(device.getAddress()))
			{
				BluetoothDeviceHolderTemp.lastSeenTime =  System.currentTimeMillis();
				if(Options.DBG)Log.i(logTag, "Bluetooth :CheckVisibility "
							+  holder.device.getAddress() + ";CP0=" +  holder.lastSeenTime);

				if(BluetoothDeviceHolderTemp.rssi != rssi)
				{
					int dis =  rssi - BluetoothDeviceHolderTemp.rssi;
					dis = Math.abs(dis);
					if(dis > 3)
					{
						BluetoothDeviceHolderTemp.rssi = rssi;
						callback.onDevicesUpdated();
					}
				}
				if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceList already find: " + device.getAddress()
						+ ":" +devices.get(i).lastSeenTime);
				// disconnectTime is the gap since connectedTime, because lastSeenTime was just set
				// to now. A connected device still seen more than 8 seconds after connecting is
				// disconnected. An unconnected device seen again under a name more than one second
				// after connectedTime has its uuid cleared.
				if(checkPowerStatus)
				{
					long  disconnectTime = Math.abs(BluetoothDeviceHolderTemp.lastSeenTime - BluetoothDeviceHolderTemp.connectedTime);
					if(BluetoothDeviceHolderTemp.isConnected && disconnectTime > 8 * 1000)
					{
						if(Options.DBG)Log.i(logTag, "Bluetooth : DisConnectBluetooth...UpdateDeviceList() ");
						callback.onDevicesUpdated();
						disconnectDevice(BluetoothDeviceHolderTemp);
					}
					else
					{
						if(Options.DBG)Log.i(logTag, new StringBuilder().append("Bluetooth :UpdateDeviceList already find bIsPowerOn cp0: ")
								.append(deviceName).append(";")
								.append(System.currentTimeMillis()).append(";")
								.append(disconnectTime).append(";")
								.append(BluetoothDeviceHolderTemp.lastSeenTime).append(";")
								.append(BluetoothDeviceHolderTemp.connectedTime).append(";")
								.append(disconnectTime > 1000).toString());
						if(!BluetoothDeviceHolderTemp.isConnected
								&& deviceName != null && disconnectTime > 1000)
						{
							if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceList already find bIsPowerOn: "
									+ rssi + ";" + device.getAddress()
									+ ":" +devices.get(i).lastSeenTime);
							BluetoothDeviceHolderTemp.uuid ="";
							callback.onDevicesUpdated();
						}
					}
				}

				return BluetoothDeviceHolderTemp;
			}
		}

		if(Options.DBG){Log.i(logTag, "Bluetooth :UpdateDeviceList add " + holder.lastSeenTime);}

		devices.add(holder);

		callback.onDevicesUpdated();
		notifyDevice(holder, true);

		return holder;
	}

	/**
	 * Applies newState only when it does not exceed the current state. From 4, a 2 applies; from
	 * 1, a 2 is ignored, so a disconnect report cannot lift the off state.
	 */
	private void downgradeState(int newState, String address)
	{
		if(Options.DBG)
		{
			Log.i(logTag, "Bluetooth :downgradeState  newState" + newState);
			Log.i(logTag, "Bluetooth :downgradeState  state" + state);
		}
		if(newState <= state)setState(newState, address);
	}

	/**
	 * Waits at most 40 × 10 ms = 400 ms for commandQueue to empty and carries on even if commands
	 * remain. It then interrupts any earlier send thread and starts a new SendValueRunnable for
	 * the data.
	 */
	private void startSendThread(BluetoothDevice device, String data)
	{
		int nWaitCount =0;
		while(commandQueue.size() > 0)
		{
			if(nWaitCount >= 40)break;
			try
			{
				if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : SentValue nWaitCount= " + nWaitCount));

				++nWaitCount;
				Thread.sleep(10);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		if(sendThread != null && sendThread.isAlive())
			sendThread.interrupt();
		try
		{
			sendThread = new Thread(new SendValueRunnable(device, data));
			sendThread.start();
		}
		catch (final Exception ex)
		{
			System.out.println("Exception from main");
		}
	}

	private void notifyDevice(DeviceHolder2 dev, boolean paired)
	{
		callback.onConnectionChanged(dev, paired);
	}

	/**
	 * The entry is removed before its threads are interrupted, so a DataQueueRunnable checking
	 * threadPairs finds it gone and returns. An unknown id is ignored.
	 */
	private void removeThreadPair(int nId)
	{
		try
		{
			ThreadPair threadPair =threadPairs.get(nId);
			if(threadPair == null)return;
			threadPairs.remove(nId);
			if(threadPair.extraThread !=null)threadPair.extraThread.interrupt();
			if(threadPair.dataThread !=null)threadPair.dataThread.interrupt();
		}
		catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Always schedules updateUi, even when the state does not change. The semaphore release and
	 * device notifications in updateUi therefore run on every call.
	 */
	private void setState(int newState, String address)
	{
		state =newState;
		updateUi(address);
	}

	/**
	 * Applies newState when it is at least the current state. From 3, a 4 applies; from 4, a 3 is
	 * ignored.
	 */
	private void setStateIfHigher(int newState, String address)
	{
		if(newState >= state)
			setState(newState, address);
	}

	private void removeDevice(BluetoothDevice device)
	{
		callback.onDeviceRemoved(device);
	}

	private boolean isDeviceKnown(BluetoothDevice device)
	{
		DeviceHolder2 holder = new DeviceHolder2();
		holder.device =device;
		int nDeviceSize = devices.size();
		for (int i=0; i < nDeviceSize ; i++)
		{
			DeviceHolder2 BluetoothDeviceHolderTemp = devices.get(i);
			String strDevice =BluetoothDeviceHolderTemp.device.getAddress();

			if(strDevice.equals(device.getAddress()))
			{
				return true;
			}
		}
		return false;
	}

	/**
	 * Turns each pair of hex digits into one byte, high digit first: "0A1F" gives {0x0A, 0x1F}.
	 * The input must have even length, because an odd length makes charAt run past the end.
	 */
	public static byte[] hexToBytes(String hexString) {
		int len = hexString.length();
		byte[] bytes = new byte[len / 2];
		for (int i = 0; i < len; i += 2) {
			// two hex digits per byte.
			bytes[i/2] = (byte) ((Character.digit(hexString.charAt(i), 16) << 4)
								 + Character.digit(hexString.charAt(i+1), 16));
		}
		return bytes;
	}

	/**
	 * Posts the work to handler and returns quietly if enableAndScan has not created the handler
	 * yet. The posted task reads state when it runs, not when it was posted, so two quick changes
	 * both report the later state. Every state except 3 releases connectSemaphore, which ends a
	 * connect thread's wait. State 4 reports the device connected through notifyDeviceStatus; all
	 * other states except 3 report it disconnected.
	 */
	private void updateUi(String address)
	{
		if(handler == null)return;
		if(Options.DBG)Log.i(logTag, "Bluetooth :updateUi  state" + state);
		handler.post(new TaskRunnable(address)
		{
			public void run()
			{
				final String addressVar =text;
				// states: 1 bluetooth off, 2 disconnected, 3 connecting, 4 connected
				isBtConnected = state > 2;

				String strMessage;
				if(state == 3)
				{
					if(scanStarted && initialized)Toast.makeText(context, "Bluetooth Connecting...", Toast.LENGTH_SHORT).show();
					strMessage = "Connecting...";
				}
				else if(state == 4)
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth : Connect...mohaBtConnectSemaphore release  STATE_CONNECTED");
					connectSemaphore.release();
					DeviceHolder2 bluetoothDevice =  findDeviceByAddressPrefix(addressVar);

					if(bluetoothDevice!=null)
						strMessage = bluetoothDevice.name + " Connected";
					else
						strMessage = "Connected";
					notifyDeviceStatus(addressVar, true);

					if(scanStarted && initialized && !strMessage.equals(""))
					{
						Toast.makeText(context, "Bluetooth " + strMessage, Toast.LENGTH_SHORT).show();
					}
				}
				else if(state == 1)
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth : Connect...mohaBtConnectSemaphore release  STATE_BLUETOOTH_OFF");
					connectSemaphore.release();
					notifyDeviceStatus(addressVar, false);
					strMessage = "STATE_BLUETOOTH_OFF";
				}
				else if(state == 2)
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth : Connect... mohaBtConnectSemaphore release  STATE_DISCONNECTED");
					connectSemaphore.release();
					notifyDeviceStatus(addressVar, false);
					strMessage = "disconnect";
				}
				else
				{
					connectSemaphore.release();
					notifyDeviceStatus(addressVar, false);
					strMessage = "Disconnected";
				}
				if(Options.DBG)Log.i(logTag, "Bluetooth :update connect status "+ strMessage);
			}
		});
	}

	/**
	 * Stores a new display value, such as a battery reading, on the device with exactly this
	 * address and refreshes its lastSeenTime. onDevicesUpdated is called only when the text
	 * changes, or when the address is not listed.
	 */
	private void updateDeviceValue(String address, final String value)
	{
		boolean bIsFind = false;
		int nDeviceSize = devices.size();
		for (int i=0; i < nDeviceSize ; i++)
		{
			DeviceHolder2 BluetoothDeviceHolderTemp = devices.get(i);
			String strDevice =BluetoothDeviceHolderTemp.device.getAddress();

			if(strDevice.equals(address))
			{
				devices.get(i).lastSeenTime = System.currentTimeMillis();
				if(!devices.get(i).value.equals(value))
				{
					devices.get(i).value= value;
					devices.get(i).valueChanged=true;
					callback.onDevicesUpdated();
				}
				bIsFind = true;
				break;
			}
		}

		if(!bIsFind)
		{
			callback.onDevicesUpdated();
		}
	}

	private void notifyDeviceUpdate(DeviceHolder2 dev)
	{
		callback.onConnectionChanged(dev, false);
	}

	/**
	 * The running flag is cleared before the interrupt, so the loop ends whether the interrupt
	 * lands in a sleep or between two checks.
	 */
	private void stopBatteryScan()
	{
		if(batteryThread != null && batteryThread.isAlive())
		{
			batteryScanRunnable.running =false;
			batteryThread.interrupt();
		}
	}

	/**
	 * Formats the id as uppercase hex without leading zeros and returns the first device whose
	 * colon-free address contains that text. For example, id 0x1234567 is searched for as
	 * "1234567". Because %X gives uppercase digits, a match needs uppercase address digits as
	 * well. Returns null when nothing matches.
	 */
	DeviceHolder2 findDeviceById(long deviceId)
	{
		String hexString = String.format("%X", deviceId);
		int nSize = devices.size();

		for (int i=0; i < nSize ; i++)
		{
			DeviceHolder2 dialogItem = devices.get(i);
			String strCompair =dialogItem.device.getAddress().replace(":", "");
			int nFind = strCompair.indexOf(hexString);

			if(nFind != -1)
			{
				return dialogItem;
			}
		}

		return null;
	}

	void updateHasConnected()
	{
		int nSize = devices.size();
		boolean bIsConnected = false;
		for (int i=0; i < nSize ; i++)
		{
			if(devices.get(i).isConnected)
			{
				bIsConnected = true;
				break;
			}
		}
		hasConnected = bIsConnected;
		MyLog.i("Bluetooth : UpdateDeviceListConnectStatus() mbIsHaveConnectBluetoothDev=" + hasConnected);
	}

	/**
	 * After delayMs, the handler starts the app's Home activity as a new or reordered task, with
	 * the extra IsCallByService set to true. A failure is only logged.
	 */
	public void bringAppToForeground(int delayMs)
	{
		handler.postDelayed(new Runnable() {
			public void run() {
				try
				{
					MyLog.i("CallAppToForeground start:" + context.getPackageName());
					Intent intent = new Intent(Intent.ACTION_MAIN);
					intent.setComponent(new ComponentName(context.getPackageName(), "com.syvimex.home.Home"));
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
					Bundle bundle = new Bundle();
					bundle.putBoolean("IsCallByService", true);
					intent.putExtras(bundle);
					context.getApplicationContext().startActivity(intent);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}, delayMs);
	}

	/**
	 * Only devices already in the list are acted on, and onConnectClick receives the listed
	 * holder.
	 */
	public void onDeviceSelected(BluetoothDevice device)
	{
		DeviceHolder2 dev = findDeviceByDevice(device);
		if(dev != null)
			onConnectClick(dev);
	}

	/**
	 * Sends a hex command to a listed, connected device; unknown or disconnected devices are
	 * logged and skipped. A direct send goes to the service at once, with no queue and no wait for
	 * a reply. A queued send is added to commandQueue under SEND_LOCK. It is then either left to
	 * CmdListRunnable in loop mode, or sent from sendPool by a thread that waits up to one second
	 * for the reply.
	 */
	public void sendValue(BluetoothDevice device, String value, boolean isDirect)
	{
		if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue: start :" + value + ";bIsDirect=" + isDirect);
		if(!isDeviceKnown(device))
		{
			if (Options.DBG)
				Log.e(Options.TAG, "Bluetooth : sendValue: device null" + device.getAddress() + "data : " + value);
			return;
		}
		if(!isDeviceAlive(device.getAddress()))
		{
			MyLog.e("Bluetooth : sendValue dev is null or disconnect ,continue");
			return;
		}

		if(isDirect)
		{
			if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue:" + value);
			currentDevice = device;
			lastSentValue = value;

			CommandHolder commandHolder = new CommandHolder();
			commandHolder.device =device;
			commandHolder.command = lastSentValue;

			if(service != null && currentDevice != null)
			{
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth :RW.minnerObj mstrSentValue:" + lastSentValue);
				service.send(commandHolder.device, BtHexUtils.hexToBytes(commandHolder.command));
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth :RW.minnerObj mstrSentValue:done" + lastSentValue);
			}
		}
		else
		{
			if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue: start cp0:" + value + ";by:" + device.getAddress());

			synchronized (SEND_LOCK) {
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue: start cp1:" + value + ";by:" + device.getAddress());
				currentDevice = device;
				CommandHolder commandHolder = new CommandHolder();

				commandHolder.device =device;
				commandHolder.command = value;
				addCommand(commandHolder);

				if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue: add comd cp1:" + value + ";by:" + device.getAddress());

				// In loop mode the command only needs to be queued; startCmdListThread makes sure
				// a loop is running to send it.
				if(Options.isSentBtCmdByLoopt)
				{
					if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue: start cp1:" + value);
					startCmdListThread();
					return ;
				}

				lastSentValue = value;

				handler.removeCallbacks(sendTimeoutTask);
				handler.postDelayed(sendTimeoutTask, 1000 * 1);
				// A fresh semaphore for each send means a late release from an earlier command
				// cannot end this wait early.
				sendSemaphore =new Semaphore(0);
				// The pooled task sends the first queued command not yet marked sent, which need
				// not be the one just added; if every command is marked, it sends the last one it
				// checked. It then blocks on sendSemaphore until handleData or sendTimeoutTask
				// releases it.
				TaskRunnable runnableSentValue =new TaskRunnable(commandHolder) {
					public void run() {
						if(service != null && currentDevice != null)
						{
							CommandHolder commandHolderTemp = this.command;
							if(!Options.isSentBtCmdByLoopt)
							{
								MyLog.i("Bluetooth : sendValue: nSize=" + commandQueue.size());

								// send the first command that was not sent yet
								for(int i=0; i< commandQueue.size(); i++)
								{
									commandHolderTemp = commandQueue.get(i);
									if(!commandHolderTemp.sent)
									{
										commandHolderTemp.sent =true;
										lastSentValue = commandHolderTemp.command;
										break;
									}
								}
							}
							else
							{
								commandHolderTemp.sent =true;
								lastSentValue = commandHolderTemp.command;
							}

							if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue mstrSentValue:" + lastSentValue
									+ ";Real command:" + commandHolderTemp.command);
							service.send(commandHolderTemp.device, BtHexUtils.hexToBytes(commandHolderTemp.command));
							if(Options.DBG)Log.i(Options.TAG,"Bluetooth : sendValue mstrSentValue:done" + lastSentValue);

							if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue mohaSendSemaphore acquire :mstrSentValue= "
									+ lastSentValue));
							if(Looper.myLooper() == Looper.getMainLooper()) {
								Log.i(Options.TAG1, "Bluetooth : sendValue mohaSendSemaphore acquire in main thread = true");
							} else {
								Log.i(Options.TAG1, "Bluetooth : sendValue mohaSendSemaphore acquire in main thread = false");
							}
							try
							{
								sendSemaphore.acquire();
							} catch (InterruptedException e)
							{
								e.printStackTrace();
							}

							if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue mohaSendSemaphore acquire done ;mstrSentValue="
									+ lastSentValue));

							handler.removeCallbacks(sendTimeoutTask);
						}
					}
				};

				sendPool.execute(runnableSentValue);
			}
		}
	}

	/**
	 * Appends the command unless the queue already holds one with the same address and text, sent
	 * or not. Repeated sendValue calls for one command therefore leave a single entry.
	 */
	void addCommand(CommandHolder bluetoothCommandHolderTemp)
	{
		boolean sameCommand =false;
		int size = commandQueue.size();
		for(int n =0 ;n < size ;n++)
		{
			CommandHolder e = commandQueue.get(n);
			if(e.device.getAddress().equals(bluetoothCommandHolderTemp.device.getAddress())
					&& e.command.equals(bluetoothCommandHolderTemp.command))
				sameCommand = true;
		}

		if(!sameCommand)
		{
			MyLog.i("Bluetooth :AddCmd=" + bluetoothCommandHolderTemp.command);
			commandQueue.add(bluetoothCommandHolderTemp);
		}
	}

	/**
	 * Adds the holder unless a holder with the same address is already waiting. The method is
	 * synchronized against concurrent callers.
	 */
	public synchronized void addToWaitConnect(DeviceHolder2 deviceHolder)
	{
		int nSize = waitConnectList.size();
		for(int i = 0; i < nSize; i++)
		{
			DeviceHolder2 dialogItem = waitConnectList.get(i);
			if(dialogItem.device.getAddress().equals(deviceHolder.device.getAddress()))
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth : Add2WaitConnectList...already had nSize=" + nSize + ";" + deviceHolder.device.getAddress());
				return;
			}
		}

		int nIndex = waitConnectList.indexOf(deviceHolder);
		if(nIndex == -1)
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth : Add2WaitConnectList...nSize=" + nSize + ";" + deviceHolder.device.getAddress());

			waitConnectList.add(deviceHolder);
			if(Options.DBG)
			{
				nSize = waitConnectList.size();
				Log.i(logTag, "Bluetooth : Add2WaitConnectList...add done nSize=" + nSize + ";" + deviceHolder.device.getAddress());
			}
		}
		else
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth : Add2WaitConnectList...already had nSize=" + nSize + ";" + deviceHolder.device.getAddress());
		}
	}

	public void setCallback(Callback callback)
	{
		this.callback = callback;
	}

	/**
	 * Looks up the device by exact address and disconnects it only if it is marked connected. An
	 * unknown address does nothing.
	 */
	public void disconnectByAddress(String strAddress)
	{
		int nDeviceSize = devices.size();
		for (int i=0; i < nDeviceSize ; i++)
		{
			DeviceHolder2 BluetoothDeviceHolderTemp = devices.get(i);
			String strDevice =BluetoothDeviceHolderTemp.device.getAddress();

			if(strAddress.equals(strDevice))
			{
				if(BluetoothDeviceHolderTemp.isConnected)
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth : DisConnectBluetooth...DisConnectBluetooth()" + strDevice);
					disconnectDevice(BluetoothDeviceHolderTemp);
				}
				break;
			}
		}
	}

	/**
	 * Works in three modes. With cmd "All" it removes every command for strAddress, or every
	 * command when strAddress is also "All". With strAddress "Timeout" it removes every command
	 * already marked sent. Otherwise it removes the head of the queue, and only if the head was
	 * sent and matches both command and address. After each removal the scan restarts from index
	 * 0, because the list has shrunk. Exceptions are logged, not thrown.
	 */
	public void removeCommand(String cmd, String strAddress)
	{
		try
		{
			int nSize;

			nSize =commandQueue.size();
			MyLog.i("Bluetooth : sendValue CmdList RemoveCmd start nSize = " + nSize + ";cmd = " + cmd);
			if(cmd.equals("All"))
			{
				boolean bHasChanged =true;
				while(bHasChanged)
				{
					bHasChanged =false;

					nSize = commandQueue.size();

					for(int i = 0; i <nSize; i++)
					{
						CommandHolder BluetoothCommandHolderTemp = commandQueue.get(i);
						if(BluetoothCommandHolderTemp == null)
						{
							MyLog.e("Bluetooth : sendValue CmdList RemoveCmd BluetoothCommandHolderTemp =null ");
							break;
						}
						else
						{
							if((BluetoothCommandHolderTemp.device.getAddress().equals(strAddress))
									|| strAddress.equals("All"))
							{
								MyLog.e("Bluetooth : sendValue CmdList RemoveCmd add= " +
										BluetoothCommandHolderTemp.device.getAddress());
								bHasChanged =true;
								commandQueue.remove(BluetoothCommandHolderTemp);
								break;
							}
						}
					}
				}

				return;
			}

			if(strAddress.equals("Timeout"))
			{
				boolean bHasChanged =true;
				while(bHasChanged)
				{
					bHasChanged =false;

					nSize = commandQueue.size();
					for(int i = 0; i <nSize; i++)
					{
						CommandHolder BluetoothCommandHolderTemp = commandQueue.get(i);
						if(BluetoothCommandHolderTemp == null)
						{
							MyLog.e("Bluetooth : sendValue CmdList RemoveCmd BluetoothCommandHolderTemp =null ");
							break;
						}
						else
						{
							if(BluetoothCommandHolderTemp.sent)
							{
								MyLog.e("Bluetooth : sendValue CmdList RemoveCmd add= " +
										BluetoothCommandHolderTemp.device.getAddress());
								bHasChanged =true;
								commandQueue.remove(BluetoothCommandHolderTemp);
								break;
							}
						}
					}
				}

				return;
			}

			if(nSize >0)
			{
				CommandHolder BluetoothCommandHolderTemp = commandQueue.get(0);
				if(BluetoothCommandHolderTemp == null)
				{
					MyLog.e("Bluetooth : sendValue CmdList RemoveCmd BluetoothCommandHolderTemp =null ");
					return;
				}

				if(BluetoothCommandHolderTemp.sent
						&& BluetoothCommandHolderTemp.command.equals(cmd)
						&& BluetoothCommandHolderTemp.device.getAddress().equals(strAddress))
				{
					MyLog.i("Bluetooth : sendValue CmdList RemoveCmd index = 0;cmd = " + cmd);
					commandQueue.remove(BluetoothCommandHolderTemp);
					MyLog.i("Bluetooth : sendValue CmdList RemoveCmd size = " + commandQueue.size());
				}
			}

		} catch (Exception e)
		{
			e.printStackTrace();
			MyLog.e("Bluetooth : sendValue CmdList RemoveCmd Exception: "+ e.toString());
		}
		MyLog.i("Bluetooth : sendValue CmdList RemoveCmd done:" + cmd);
	}

	/**
	 * Applies a connect or disconnect report to the device record and the callbacks. The device
	 * with this address is updated or, if it is unknown, fetched from the service and added. On
	 * connect its queued commands are dropped, onConnected is called and a DataQueueRunnable
	 * thread is registered. On disconnect the device is reset, reported through onDeviceRemoved
	 * and onDisconnected, and its commands are dropped.
	 */
	void notifyDeviceStatus(String strAddress, boolean bIsConnect)
	{
		int nDeviceSize = devices.size();
		// bluetooth switched off: reset every device
		if(state == 1)
		{
			hasConnected = false;
			int size = devices.size();
			for (int i=0; i < size ; i++)
			{
				DeviceHolder2 holder = devices.get(i);
				if(holder.device != null)
				{
					// Each device is disconnected and every per-connection field is reset. A
					// lastSeenTime of 0 makes a running visibility thread drop the device once it
					// is no longer connected. Its commands are removed, onDisconnected is called
					// and its data threads are stopped.
					disconnectDevice(holder);
					String address = holder.device.getAddress();
					holder.lastSeenTime = 0;
					holder.isConnecting = false;
					holder.isConnected = false;
					holder.bluetoothOff = true;
					if(Options.DBG)
					{
						Log.i(logTag, "Bluetooth :UpdateDeviceList bIsConnecting =false ");
						Log.i(logTag, "Bluetooth :UpdateDeviceList already find " + holder.lastSeenTime);
						Log.i(logTag, "Bluetooth :UpdateDeviceList BluetoothDeviceHolderTemp.bIsRunning = false; ");
					}
					removeCommand("All", address);
					holder.connectedTime = 0;
					holder.value = "";
					holder.isRunning = false;
					if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceListConnectStatus BluetoothDetach bIsConnected = false BluetoothDetach start");
					callback.onDisconnected(address);
					if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceListConnectStatus BluetoothDetach bIsConnected = false BluetoothDetach done");
					removeThreadPair(getDeviceId(holder.uuid));
				}
				hasConnected = false;
			}
			return;
		}

		// A connect report without an address is ignored. A disconnect report without one still
		// goes on and refreshes hasConnected.
		if(strAddress.equals("") && bIsConnect)return;

		// When Options.DBG is set, every status report also opens a dialog with the current time,
		// and a connect report sets hasConnected here already.
		if(Options.DBG)
		{
			String dateString = new SimpleDateFormat("EEE, d MMM yyyy, HH:mm").format(Calendar.getInstance().getTime());
			if(Options.DBG)Log.i(Options.TAG1, "Bluettooth :StopOutputAllDirect bluetoothDevice.bIsRus=" + dataQueue.size() + ", data=" + dateString);
			if(bIsConnect)
			{
				hasConnected = true;
				dateString = dateString + "..connected";
			}
			new AlertDialog.Builder(context).setTitle("bt status").setMessage(dateString).show();
		}

		DeviceHolder2 holder = null;
		boolean bIsFind = false;
		for (int i=0; i < nDeviceSize ; i++)
		{
			holder = devices.get(i);
			if(!holder.device.getAddress().equals(strAddress))continue;

			holder.lastSeenTime = System.currentTimeMillis();
			holder.isConnecting = false;
			holder.isConnected = bIsConnect;
			if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceList bIsConnecting =false ");
			if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceList already find " + holder.lastSeenTime);
			if(bIsConnect)
			{
				holder.connectedTime = System.currentTimeMillis();
				hasConnected = true;
				holder.connectedTime = System.currentTimeMillis();
				DeviceUtil.dismissProgress();
				if(retryDialog != null && retryDialog.isShowing())
					retryDialog.dismiss();
			}
			else
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceListConnectStatus RemoveDevice");
				removeDevice(holder.device);
			}
			bIsFind = true;
			break;
		}

		// An address that is not in the list but is known to the service is added, with an assumed
		// rssi of -50.
		if(!bIsFind && service != null)
		{
			BluetoothDevice device = service.GetBtDevice(strAddress);
			if(device != null)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceList not found then add it : " + strAddress);
				holder = updateDevice(device, -50);
				bIsFind = true;
			}
		}

		updateHasConnected();

		if(bIsFind && holder != null)
		{
			holder.isConnecting = false;
			if(bIsConnect)
			{
				holder.isConnecting = false;
				removeCommand("All", holder.device.getAddress());
				if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceListConnectStatus bIsConnected = true");
				if(callback != null)
				{
					callback.onConnected(strAddress);
					new Thread(new TaskRunnable(holder.device) {
						public void run() {
							connectDeviceStub(device);
						}
					}).start();
					if(retryDialog != null && retryDialog.isShowing())
						retryDialog.dismiss();
					DeviceUtil.dismissProgress();
				}
				// start the thread that forwards queued interrupt data
				ThreadPair threadPair = new ThreadPair();
				threadPair.dataThread = new Thread(new DataQueueRunnable(strAddress));
				threadPair.dataThread.start();
				// The pair is stored under getDeviceId(strAddress), the same key that
				// DataQueueRunnable checks to decide when to exit.
				threadPairs.put(getDeviceId(strAddress), threadPair);
			}
			else
			{
				holder.connectedTime = 0;
				holder.value = "";
				if(Options.bDisSentStop)
				{
					loopStub(holder);
				}
				else
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceListConnectStatus BluetoothDeviceHolderTemp.bIsRunning = false");
					holder.isRunning = false;
				}
				removeCommand("All", holder.device.getAddress());
				if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceListConnectStatus bIsConnected = false");
				if(callback != null)
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceListConnectStatus bIsConnected = false BluetoothDetach start");
					callback.onDisconnected(strAddress);
					if(Options.DBG)Log.i(logTag, "Bluetooth :UpdateDeviceListConnectStatus bIsConnected = false BluetoothDetach done");
				}
				removeThreadPair(getDeviceId(holder.uuid));
			}
		}
	}

	void onDataReceived(String Address, byte[] myf)
	{
		handleData(Address, myf, false);
	}

	/**
	 * Interprets one incoming packet. Interrupt packets from the service callback are unwrapped
	 * and passed straight to onInterruptData. Other packets are judged against lastSentValue: an
	 * echo of the sent command feeds featureReply, a battery report updates the device value, and
	 * other bytes are appended to receiveBuffer. Once a reply counts as complete, its result is
	 * stored on the device, the command is removed and the waiting sender is released. Later tests
	 * read bIsCommand, bIsHaveEnd and the trimmed asciiText set by earlier steps, so the order of
	 * the steps matters.
	 */
	void handleData(String address, byte[] data, boolean bIsIntr)
	{
		if(data == null || data.length == 0)return;
		// first byte holds the data length
		byte nDataLength = data[0];

		if(Options.DBG)Log.i(logTag, "Bluetooth :addData nDataLength:" + (int) nDataLength);

		if(bIsIntr)
		{
			if(Options.DBG)Log.e(logTag, "Bluetooth :RW onInterruptIn :_bIsIntr=" + bIsIntr);
			// A length byte of 4 or less means there is no payload to deliver.
			if(nDataLength <= 4)
			{
				if(Options.DBG)Log.e(logTag, "Bluetooth :RW onInterruptIn :data= null");
				return;
			}
			// The payload starts at index 3, is the length byte minus 3 long, and must fit in the
			// packet. A length byte of 10 in a 20-byte packet gives 7 bytes, data[3] to data[9]. A
			// length byte of 30 in the same packet is dropped, because 27 > 17.
			int nPayloadLength = nDataLength - 3;
			if(nPayloadLength <= 0 || nPayloadLength > data.length - 3)
			{
				if(Options.DBG)Log.e(logTag, "Bluetooth :RW onInterruptIn :data= nSentData nDataLength:" + (int) nDataLength);
				return;
			}
			byte[] payload = new byte[nPayloadLength];
			try {
				System.arraycopy(data, 3, payload, 0, nPayloadLength);
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				// Delivered on the lowest-priority Sent2UiHandler thread, so onInterruptData runs
				// neither on the thread that received the packet nor on the main thread.
				Sent2UiHandler.post(new TaskRunnable(address, payload) {
					public void run() {
						if(Options.DBG)Log.i(Options.TAG1, "onInterruptIn cp 0,  data=" + BtHexUtils.bytesToHex(this.bytes));
						callback.onInterruptData(text, this.bytes);
						if(Options.DBG)Log.i(Options.TAG1, "onInterruptIn cp 1, end ");
					}
				});
			} catch (Exception e) {
				e.printStackTrace();
				if(Options.DBG)Log.e(logTag, "Bluetooth :mexecIntrIn" + e.toString());
			}
			return;
		}

		String hex = BtHexUtils.bytesToHex(data);
		if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver cp0(StringByteToHex):" + hex + ";strAddress:" + address);

		// Without a sent command there is nothing to match a plain reply against, so the packet is
		// ignored.
		if(lastSentValue == null || lastSentValue.equals(""))return;
		// The search text is lastSentValue minus its last character; for "190C" that is "190".
		String strSendData = lastSentValue.substring(0, lastSentValue.length() - 1);
		if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver:strSendData:" + strSendData);

		try {
			asciiText = new String(data, "UTF-8");
			if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver strAscii cp0:" + asciiText);
			if(asciiText != null)
			{
				MyLog.i("Bluetooth : strAscii=" + asciiText);
				// A DEV:TIMEOUT text brings the app to the front at once and calls onConnectStep
				// with force set for a device marked isRunning. The device is looked up by address
				// prefix.
				if(asciiText.indexOf("DEV:TIMEOUT") != -1)
				{
					if(Options.DBG)
					{
						Log.i(logTag, "Bluetooth :CallAppToForeground start strAscii:" + asciiText);
						Log.i(logTag, "Bluetooth : strAscii=DEV:TIMEOUT");
						Log.i(logTag, "Bluetooth : CallAppToForeground start");
					}
					bringAppToForeground(0);
					DeviceHolder2 BluetoothDeviceHolderTemp = findDeviceByAddressPrefix(address);
					MyLog.i("Bluetooth : " + address + ";bIsRunning=" + BluetoothDeviceHolderTemp.isRunning);
					if(BluetoothDeviceHolderTemp.isRunning)
						onConnectStep(BluetoothDeviceHolderTemp, true);
				}
				else
					MyLog.i("Bluetooth : strAscii !=DEV:TIMEOUT " + asciiText);

				// Everything from DEV:BTN to the end of the decoded text goes to onButtonCommand,
				// so text "xyDEV:BTN1" reports "DEV:BTN1".
				int nCommendOrder = asciiText.indexOf(CMD_DEV_BTN);
				if(nCommendOrder >= 0)
				{
					String commandSub = asciiText.substring(nCommendOrder, asciiText.length());
					MyLog.i("Bluetooth : strAscii onBtnClick command = " + commandSub);
					callback.onButtonCommand(address, commandSub);
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		if(hex.indexOf(" ") < 0)
			hex = hex.replace(" ", "");
		if(Options.DBG)
		{
			Log.i(logTag, "Bluetooth :BroadcastReceiver:bIsCommand judge start StringByteToHex:" + hex);
			Log.i(logTag, "Bluetooth :BroadcastReceiver:bIsCommand judge start strSendData:" + strSendData);
		}
		boolean bIsCommand;
		// A packet counts as an echo when its hex, in lower case, contains the search text, unless
		// it starts with the battery-report prefix. For an echo, the first two hex digits, which
		// are the length byte, are dropped and the rest is appended to featureReply. An echo of a
		// command starting with "190e" also releases setDataSemaphore.
		if(hex.toLowerCase().indexOf(strSendData.toLowerCase()) != -1
				&& hex.indexOf(PREFIX_08190C) != 0)
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth :BroadcastReceiver:bIsCommand judgetrue");
			if(hex.length() > 2)
			{
				hex = hex.substring(2);
				featureReply = featureReply + hex;
			}
			if(strSendData.toLowerCase().indexOf("190e") == 0)
			{
				setDataSemaphore.release();
				if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver:mohaSetDataSemaphore release:" + strSendData);
			}
			bIsCommand = true;
		}
		else
		{
			rawBuffer = rawBuffer + hex;
			bIsCommand = false;
		}

		if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver:bIsCommand :" + bIsCommand + ";strSendData=" + strSendData);

		// A battery report is decoded on the main handler in two posted steps. Meanwhile the
		// current command is treated as answered: receiveBuffer is cleared, the command removed,
		// and dataSemaphore released, plus sendSemaphore in loop mode.
		if(hex.indexOf(PREFIX_08190C) == 0)
		{
			// battery report
			handler.post(new BaseCommand(hex, address) {
				@Override
				public void run() {
					if(key.length() > 18)return;
					handler.post(new BaseCommand(data, address) {
						@Override
						public void run() {
							if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver:190c :" + key);
							try {
								if(Options.DBG)
								{
									Log.i(logTag, "Bluetooth :RW BroadcastReceiver:190c inByteArray[5]:" + (int) array[5]);
									Log.i(logTag, "Bluetooth :RW BroadcastReceiver:190c inByteArray[6]:" + (int) array[6]);
									Log.i(logTag, "Bluetooth :RW BroadcastReceiver:190c new string:" + new String(array, "UTF-8"));
									Log.i(logTag, "Bluetooth :RW BroadcastReceiver:190c bytesToHex:" + BtHexUtils.bytesToHex(array));
								}
								// Bytes 5 and 6 form a big-endian 16-bit reading. Below 128 it is
								// shown as a percentage; otherwise it is divided by 10000 and
								// shown in volts. Bytes 0x00 0x55 give 85, shown as "85%"; bytes
								// 0x9C 0x40 give 40000, shown as "4.0V". The outer step skips the
								// decode when key is longer than 18 characters.
								float fValue = (array[5]&0xff) * 256 + (array[6]&0xff);
								String res;
								if(fValue < 128.0F)
									res = (int) fValue + "%";
								else
									res = fValue/10000.0F + "V";

								if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver:190c GET:" + res);
								updateDeviceValue(key, res);
							} catch (Exception e) {
								e.printStackTrace();
							}
						}
					});
				}
			});

			if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver strAsciiEnd:mohaGetSemaphore.release()String data:;" + receiveBuffer);
			if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver mohaSendSemaphore data:;" + receiveBuffer);
			receiveBuffer ="";
			removeCommand(lastSentValue, address);
			dataSemaphore.release();

			if(Options.isSentBtCmdByLoopt)sendSemaphore.release();
		}
		else if(asciiText.indexOf(CMD_DEV_PBOFF) != -1)
		{
			// A DEV:PBOff text, checked only when the packet is not a battery report, disconnects
			// the sending device.
			if(Options.DBG)Log.i(logTag, "Bluetooth :RW DisConnectBluetooth:" + CMD_DEV_PBOFF);
			disconnectByAddress(address);
		}

		byte[] endBytes = {0};
		boolean bIsHaveEnd;
		try {
			asciiText = new String(data, "UTF-8");
			String strAsciiEnd = new String(endBytes, "UTF-8");
			if(asciiText != null)
			{
				if(Options.DBG)
				{
					Log.i(logTag, "Bluetooth :BroadcastReceiver strAscii:" + asciiText + ";strAscii size_1=" + asciiText.length());
					Log.i(logTag, "Bluetooth :BroadcastReceiver StringByteToHex:" + hex + ";StringByteToHex size_1=" + hex.length());
				}
				// The packet is decoded again from the raw bytes. The first character, which is
				// the length byte, and all spaces are removed before the text is used.
				asciiText = asciiText.substring(1, asciiText.length());
				asciiText = asciiText.replace(" ", "");
				if(Options.DBG)Log.i(logTag, "Bluetooth :BroadcastReceiver strAscii:" + asciiText + ";strAscii size_2=" + asciiText.length());

				if(lastSentValue.indexOf(CMD_READ_0104) == 0)
				{
					// A reply to CMD_READ_0104 is kept as text only when it starts with
					// "123456789" and is not an echo. Its hex is appended below in either case.
					if(asciiText.indexOf("123456789") == 0 && !bIsCommand)
					{
						receiveBuffer = receiveBuffer + asciiText;
						if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver mStrReceiverData +=strAscii:" + receiveBuffer);
					}
				}
				else if(!bIsCommand)
				{
					// these replies are collected as hex, everything else as ascii
					if(lastSentValue.indexOf("1903") == -1
							&& (lastSentValue.indexOf("190100") >= 0
								|| lastSentValue.indexOf("190800") >= 0
								|| (lastSentValue.indexOf(CMD_READ_0103) == -1
									&& sentFeatureValue.indexOf(lastSentValue.replace("00", "")) >= 0)))
					{
						// Replies to commands containing 190100 or 190800, and to feature chunks
						// other than CMD_READ_0103, are collected as hex without the two length
						// digits. Replies to commands containing 1903, and all other replies, are
						// collected as the trimmed text.
						String strLength = hex.substring(0, 2);
						if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver strLength :" + strLength);
						hex = hex.substring(2);
						receiveBuffer = receiveBuffer + hex;
						if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver mStrReceiverData +=StringByteToHex:" + receiveBuffer);
					}
					else
					{
						receiveBuffer = receiveBuffer + asciiText;
						if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver mStrReceiverData +=strAscii:" + receiveBuffer);
					}
				}
			}

			if(lastSentValue.indexOf(CMD_READ_0104) == 0)
			{
				MyLog.i("Bluetooth :RW BroadcastReceiver mStrReadUUID");
				// For CMD_READ_0104 the hex loses only its first digit and its spaces before it is
				// appended.
				hex = hex.substring(1, hex.length());
				hex = hex.replace(" ", "");
				if(!bIsCommand)
				{
					receiveBuffer = receiveBuffer + hex;
					if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver mStrReceiverData +=StringByteToHex:" + receiveBuffer);
				}
			}
			MyLog.i("Bluetooth :RW BroadcastReceiver   judge bIsCommand=" + bIsCommand);
			// bIsHaveEnd marks a reply as complete. Completion is judged only for packets that are
			// not echoes, and each such packet is also kept in receivedChunks for
			// joinReceivedChunks.
			bIsHaveEnd = false;
			if(!bIsCommand)
			{
				if(Options.DBG)
				{
					MyLog.i("Bluetooth :RW BroadcastReceiver   judge " + receiveBuffer.length()
							+ ";mstrSentFactureValue=" + sentFeatureValue);
					MyLog.i("Bluetooth :RW BroadcastReceiver   judge " + lastSentValue.length()
							+ ";mstrSentValue=" + lastSentValue);
				}

				receivedChunks.add(data);

				// A 190100 reply is complete at 48 buffered characters and a 1908 feature reply at
				// 16. Either way the buffer is copied to featureData and getFeatureSemaphore is
				// released.
				if(lastSentValue.indexOf("190100") >= 0)
				{
					if(Options.DBG)
					{
						Log.i(logTag, "Bluetooth :RW BroadcastReceiver  1901 judge " + receiveBuffer.length());
						Log.i(logTag, "Bluetooth :RW BroadcastReceiver 1901 mArraysReceiver.add:" + receivedChunks.size());
					}
					featureData = receiveBuffer;
					if(featureData.length() >= 48)
					{
						if(Options.DBG)
						{
							Log.i(logTag, "Bluetooth :RW BroadcastReceiver 1901 mStrGetFeatureData:" + featureData);
							Log.i(logTag, "Bluetooth :RW BroadcastReceiver 1901 mohaGetFeatureSemaphore release");
						}
						getFeatureSemaphore.release();
						bIsHaveEnd = true;
					}
				}
				else if(sentFeatureValue.indexOf("190800") >= 0
						&& sentFeatureValue.indexOf(lastSentValue.replace("00", "")) >= 0
						&& sentFeatureValue.length() != lastSentValue.length() - 2)
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver  1908 judge " + receiveBuffer.length());
					featureData = receiveBuffer;
					if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver 1908 mArraysReceiver.add:" + receivedChunks.size());
					if(receiveBuffer.length() >= 16)
					{
						if(Options.DBG)
						{
							Log.i(logTag, "Bluetooth :RW BroadcastReceiver 1908 mStrGetFeatureData:" + featureData);
							Log.i(logTag, "Bluetooth :RW BroadcastReceiver 1908 mohaGetFeatureSemaphore release");
						}
						getFeatureSemaphore.release();
						bIsHaveEnd = true;
					}
				}
				else if(asciiText.indexOf(strAsciiEnd) == -1
						&& (receiveBuffer.indexOf(strAsciiEnd) == -1 || receiveBuffer.length() <= 0))
				{
					// While no NUL character has been seen, a CMD_READ_0104 reply counts as
					// complete once both the packet hex and the buffer contain a '0' digit. Its
					// buffer then loses its first character before being copied to featureData.
					if(hex.indexOf("0") != -1 && receiveBuffer.indexOf("0") != -1 && receiveBuffer.length() > 0)
					{
						if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver StringByteToHex:" + hex);
						if(lastSentValue.indexOf(CMD_READ_0104) == 0)
						{
							receiveBuffer = receiveBuffer.substring(1, receiveBuffer.length());
							featureData = receiveBuffer;
							if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver mStrGetFeatureData mStrReadUUID mArraysReceiver.add:"
									+ receivedChunks.size());
							if(Options.DBG)
							{
								Log.i(logTag, "Bluetooth :RW BroadcastReceiver mStrGetFeatureData:" + featureData);
								Log.i(logTag, "Bluetooth :RW BroadcastReceiver mohaGetFeatureSemaphore release mStrReadUUID");
							}
							getFeatureSemaphore.release();
							bIsHaveEnd = true;
						}
					}
				}
				else
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver mstrSentValue=" + lastSentValue
							+ ";strAsciiEnd:" + strAsciiEnd);
					// Otherwise a NUL character in the packet or in the buffer ends the reply. The
					// buffer is cut at the first NUL, copied to featureData, and
					// getFeatureSemaphore is released.
					if(receiveBuffer.indexOf(strAsciiEnd) != -1)
						receiveBuffer = receiveBuffer.substring(0, receiveBuffer.indexOf(strAsciiEnd));
					featureData = receiveBuffer;
					if(Options.DBG)
					{
						Log.i(logTag, "Bluetooth :RW BroadcastReceiver mStrGetFeatureData mArraysReceiver.add:" + receivedChunks.size());
						Log.i(logTag, "Bluetooth :RW BroadcastReceiver mStrGetFeatureData:" + featureData);
						Log.i(logTag, "Bluetooth :RW BroadcastReceiver mohaGetFeatureSemaphore release");
					}
					getFeatureSemaphore.release();
					bIsHaveEnd = true;
				}
			}
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			bIsHaveEnd = false;
		}

		// Returns without removing the command or releasing dataSemaphore when no chunk is in
		// flight, the reply is not complete (while sendSemaphore exists), the command is not one
		// of the listed 19xx commands, and it is not part of a longer feature. In loop mode, a
		// partial reply pushes cmdListTimeoutTask back to 200 ms so more packets can arrive.
		if(!isSendingChunk
				&& (sendSemaphore == null || !bIsHaveEnd)
				&& lastSentValue.indexOf(PREFIX_1905) != 0
				&& lastSentValue.indexOf(PREFIX_190B) != 0
				&& lastSentValue.indexOf(PREFIX_190D) != 0
				&& lastSentValue.indexOf(PREFIX_190E) != 0
				&& lastSentValue.indexOf(CMD_190C) != 0
				&& lastSentValue.indexOf(PREFIX_1907) != 0
				&& lastSentValue.indexOf(CMD_1901) != 0
				&& lastSentValue.indexOf(CMD_1908) != 0
				&& lastSentValue.indexOf(PREFIX_1920) != 0
				&& (sentFeatureValue.indexOf(lastSentValue.replace("00", "")) < 0
					|| sentFeatureValue.length() == lastSentValue.length() - 2))
		{
			if(!bIsCommand)
			{
				MyLog.i("Bluetooth : reset _timeOutRCmdList cp3");
				if(Options.isSentBtCmdByLoopt && receiveBuffer.length() > 0)
				{
					handler.removeCallbacks(cmdListTimeoutTask);
					handler.postDelayed(cmdListTimeoutTask, 200);
				}
			}
			return;
		}

		// An echo of a read or feature command only clears receiveBuffer and returns, so the
		// command stays queued for the actual reply. An echo of any other command falls through to
		// the common removal at the end.
		if(bIsCommand)
		{
			String strSendDataNo0 = lastSentValue.replace("00", "");
			if(Options.DBG)Log.i(logTag, "Bluetooth :bIsCommand RETURN judge start: "
					+ lastSentValue + ":" + receiveBuffer + ":" + asciiText + ":" + strSendDataNo0);

			// For a feature whose hex starts with 01F100 or 01F180, the echo of each chunk
			// releases sendSemaphore itself, so SendValueRunnable moves to the next chunk without
			// waiting for more data.
			if((sentFeatureValue.startsWith("01F100") || sentFeatureValue.startsWith("01F180"))
					&& strSendDataNo0.length() != 0 && sentFeatureValue.indexOf(strSendDataNo0) >= 0
					&& sentFeatureValue.length() != lastSentValue.length() - 2)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth :mohaSendSemaphore mohaSendSemaphore RELEASE : "
						+ lastSentValue + ":" + receiveBuffer + ":" + asciiText + ":" + sentFeatureValue + ":" + strSendDataNo0);
				sendSemaphore.release();
			}
			// The length test relies on the "00" that SendValueRunnable appends. A feature "1234"
			// is sent as the single chunk "123400", whose length is 4 + 2, so that chunk does not
			// count as a part of a longer feature.
			if(readCmd.equals(lastSentValue)
					|| CMD_READ_0106.equals(lastSentValue)
					|| CMD_READ_0104.equals(lastSentValue)
					|| lastSentValue.indexOf(PREFIX_1920) == 0
					|| CMD_190C.equals(lastSentValue)
					|| CMD_1901.equals(lastSentValue)
					|| CMD_1902.equals(lastSentValue)
					|| CMD_1908.equals(lastSentValue)
					|| CMD_1920.equals(lastSentValue)
					|| strSendDataNo0.length() != 0 && sentFeatureValue.indexOf(strSendDataNo0) >= 0
						&& sentFeatureValue.length() != lastSentValue.length() - 2)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth :bIsCommand RETURN : "
						+ lastSentValue + ":" + receiveBuffer + ":" + asciiText + ":" + sentFeatureValue + ":" + strSendDataNo0);
				receiveBuffer = "";
				return;
			}
			if(lastSentValue.indexOf(CMD_READ_0103) == 0
					|| lastSentValue.indexOf(PREFIX_0106) == 0
					|| lastSentValue.indexOf(PREFIX_0104) == 0
					|| lastSentValue.indexOf(PREFIX_1920) == 0
					|| lastSentValue.indexOf(CMD_190C) == 0)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth :bIsCommand RETURN : " + lastSentValue);
				receiveBuffer = "";
				return;
			}
			if(Options.DBG)Log.i(logTag, "Bluetooth :RW BroadcastReceiver strAsciiEnd:mohaSendSemaphore.release()sent data is command:;"
					+ lastSentValue + ":" + receiveBuffer);
		}
		else if(readTestMode)
		{
			// readTestMode repeats three reads and records each reply: readCmd as urlResult,
			// CMD_READ_0106 as modelResult and CMD_READ_0104 as uuidResult. Once all three are
			// filled, they are compared with fixed expected values. The outcome is counted and
			// reported through onTestResult, and the three results are cleared for the next round.
			if(readCmd.equals(lastSentValue))urlResult =receiveBuffer;
			else if(CMD_READ_0106.equals(lastSentValue))modelResult=receiveBuffer;
			else if(CMD_READ_0104.equals(lastSentValue))uuidResult=receiveBuffer;

			removeCommand(lastSentValue, address);
			receiveBuffer = "";
			sendSemaphore.release();

			if(urlResult.equals("") || uuidResult.equals("") || modelResult.equals(""))
			{
				return ;
			}

			if(urlResult.equals("http://www.device-vendor.example/app/omass")
					&& uuidResult.equals("0123456789abcdef")
					&& modelResult.equals("oMass"))
			{
				++okCount;
				String msg = "Bluetooth :ReadURL_Test ok :" + okCount;
				callback.onTestResult(msg);
				Log.i(logTag, msg);
			}
			else
			{
				++failCount;
				String msg = "Bluetooth :ReadURL_Test fail :" + failCount + " : " + failCount + " : " + receiveBuffer;
				callback.onTestResult(msg);
				Log.i(logTag, msg);

				failLog +=receiveBuffer;
				failLog +=" :: ";
			}

			urlResult ="";
			uuidResult ="";
			modelResult="";

			// When okCount + failCount reaches testCount, a summary is reported and also shown in
			// a dialog on the main thread.
			if(okCount + failCount == testCount)
			{
				final String summary =String.format("Test done : \n Ok : %d\nFail : %d\n%s", okCount, failCount, failLog);
				callback.onTestResult(summary);

				handler.post(new Runnable() {
					@Override
					public void run() {
						new AlertDialog.Builder(context)
							.setCancelable(true)
							.setTitle("bluetooth read test")
							.setMessage(summary)
							.setPositiveButton(context.getString(R.string.backMsg), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
								}
							})
							.create().show();
					}
				});
			}
		}
		else
		{
			MyLog.i("Bluetooth : not command mstrSentValue = " + lastSentValue);
			// Outside the test, a reply to readCmd or CMD_READ_0103 is stored with setDeviceField
			// only once bIsHaveEnd is true; until then the method returns and the command stays
			// queued. Other commands are handled by type below. Each branch stores its result,
			// clears receiveBuffer, removes the command and releases the semaphores.
			if(!readCmd.equals(lastSentValue) && lastSentValue.indexOf(CMD_READ_0103) != 0 || !bIsHaveEnd)
			{
				if((readCmd.equals(lastSentValue) || lastSentValue.indexOf(CMD_READ_0103) == 0) && !bIsHaveEnd)
				{
					MyLog.i("Bluetooth : read url = bIsHaveEnd=" + bIsHaveEnd);
					return;
				}
				if(CMD_READ_0106.equals(lastSentValue) || lastSentValue.indexOf(PREFIX_0106) == 0)
				{
					setModelName(address, receiveBuffer);
					receiveBuffer = "";
					removeCommand(lastSentValue, address);
					if(Options.isSentBtCmdByLoopt)sendSemaphore.release();
					dataSemaphore.release();
				}
				else if(CMD_READ_0104.equals(lastSentValue))
				{
					MyLog.i("Bluetooth : read uuid = " + receiveBuffer);
					setDeviceUuid(address, receiveBuffer);
					receiveBuffer = "";
					removeCommand(lastSentValue, address);
					if(Options.isSentBtCmdByLoopt)sendSemaphore.release();
					dataSemaphore.release();
				}
				else if(lastSentValue.indexOf(PREFIX_1920) >= 0)
				{
					// A reply to a command containing PREFIX_1920 is passed whole, length byte
					// included, to setDeviceStatus, which checks the length itself. In debug mode
					// the hex is also shown as a toast.
					String strLength = hex.substring(0, 2);
					if(Options.DBG)
					{
						Log.i(logTag, "Bluetooth :RW BroadcastReceiver strLength :" + strLength);
						MyLog.i("Bluetooth : read oMassStatus = " + receiveBuffer);
						MyLog.i("Bluetooth : read oMassStatus = " + hex);
						handler.post(new BaseCommand(hex) {
							@Override
							public void run() {
								Toast.makeText(context, "status = " + key, Toast.LENGTH_LONG).show();
							}
						});
					}
					setDeviceStatus(address, hex);
					receiveBuffer = "";
					removeCommand(lastSentValue, address);
					if(Options.isSentBtCmdByLoopt)sendSemaphore.release();
					dataSemaphore.release();
				}
				else if(!CMD_1901.equals(lastSentValue) && lastSentValue.indexOf(CMD_1901) != 0)
				{
					// 1908 replies and feature chunks are complete at 16 buffered characters. A
					// shorter buffer returns and leaves the command queued until the next packet.
					if(CMD_1908.equals(lastSentValue)
							|| lastSentValue.indexOf(CMD_1908) == 0
							|| sentFeatureValue.indexOf(lastSentValue.replace("00", "")) >= 0
								&& sentFeatureValue.length() != lastSentValue.length() - 2)
					{
						MyLog.i("Bluetooth : mStr1908 = " + receiveBuffer + ";size=" + receiveBuffer.length());
						parsedBuffer = receiveBuffer;
						if(parsedBuffer.length() < 16)
						{
							MyLog.i("Bluetooth : ; mStr1908  get = " + receiveBuffer.length());
							MyLog.i("Bluetooth : reset _timeOutRCmdList cp2");
							return;
						}
						MyLog.i("Bluetooth : ; mStr1908  return = " + parsedBuffer.length());
						receiveBuffer = "";
						removeCommand(lastSentValue, address);
						if(Options.isSentBtCmdByLoopt)sendSemaphore.release();
						dataSemaphore.release();
					}
				}
				else
				{
					// A 1901 reply is complete at 48 characters, so two packets adding 30 and 18
					// characters finish it on the second packet.
					MyLog.i("Bluetooth : mStr1901 = " + receiveBuffer + ";size=" + receiveBuffer.length());
					parsedBuffer = receiveBuffer;
					if(parsedBuffer.length() < 48)
					{
						MyLog.i("Bluetooth : ; mStr1901  get = " + receiveBuffer.length());
						MyLog.i("Bluetooth : reset _timeOutRCmdList cp1");
						return;
					}
					MyLog.i("Bluetooth : ; mStr1901  return = " + parsedBuffer.length());
					receiveBuffer = "";
					removeCommand(lastSentValue, address);
					if(Options.isSentBtCmdByLoopt)sendSemaphore.release();
					dataSemaphore.release();
				}
			}
			else
			{
				setDeviceField(address, receiveBuffer);
				receiveBuffer = "";
				removeCommand(lastSentValue, address);
				if(Options.isSentBtCmdByLoopt)sendSemaphore.release();
				dataSemaphore.release();
			}
		}

		if (Options.DBG)
			Log.i(logTag, "Bluetooth :RW BroadcastReceiver strAsciiEnd:mohaSendSemaphore.release()sent data:;"
					+ lastSentValue + ":" + receiveBuffer);

		// Common end for echoes of plain commands and for replies completed above: the head
		// command is removed if it matches, and the waiters are released.
		removeCommand(lastSentValue, address);
		dataSemaphore.release();

		if(Options.isSentBtCmdByLoopt)sendSemaphore.release();
	}

	/**
	 * Restarts the filtered LE scan and does nothing while the adapter is off. If a scan was
	 * started before, it is stopped first and the thread sleeps 100 ms before the new start.
	 * Results are limited to devices advertising OhaBluetoothService._ParcelUuid, using balanced
	 * power in background mode and low latency otherwise. The method is synchronized, so the
	 * timeout task, the scan thread and the state receiver cannot interleave a stop and a start. A
	 * failed start resets scanStarted.
	 */
	public synchronized void startScan(boolean isBackground)
	{
		MyLog.i("Bluetooth : FindBluetoothDevice " + bluetoothAdapter.isEnabled());
		if(!bluetoothAdapter.isEnabled())
		{
			MyLog.i("Bluetooth : FindBluetoothDevice cp0");
			return;
		}

		MyLog.i("Bluetooth : FindBluetoothDevice scanStarted=" + scanStarted);
		if(scanStarted)
		{
			if(leScanner != null && scanCallback != null)
				leScanner.stopScan(scanCallback);

			try
			{
				Thread.sleep(100);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		scanStarted =true;
		List<ScanFilter> filters = new ArrayList<ScanFilter>();
		ParcelUuid uuid =OhaBluetoothService._ParcelUuid;
		ScanFilter filter = new ScanFilter.Builder().setServiceUuid(uuid).build();
		filters.add(filter);

		ScanSettings settings;
		MyLog.i("Bluetooth :FindBluetoothDevice bIsBackground=" + isBackground);
		if(isBackground)
		{
			settings = new ScanSettings.Builder()
				.setScanMode(ScanSettings.SCAN_MODE_BALANCED)
				.build();
		}
		else
		{
			settings = new ScanSettings.Builder()
				.setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY)
				.build();
		}
		MyLog.i("Bluetooth bIsScan cp0");
		if(leScanner != null && scanCallback != null)
		{
			try
			{
				MyLog.i("Bluetooth bIsScan cp1");
				leScanner.startScan(filters, settings, scanCallback);
				scanning =true;
			} catch (Exception e)
			{
				e.printStackTrace();
				scanStarted =false;
			}
		}
	}

	/**
	 * featureLock must already exist, created by getFeature or setFeature, because synchronizing
	 * on null throws.
	 */
	public synchronized byte[] takeReceiveBytes(int nWaitTime, int order)
	{
		receiveBuffer ="";
		byte[] bytes;
		synchronized(featureLock)
		{
			bytes = receiveBuffer.getBytes();
		}
		receiveBuffer ="";
		return bytes;
	}

	/**
	 * Sends feature bytes to the device with this id and blocks until handleData marks the reply
	 * complete or 2 seconds pass. It then returns the joined reply packets, or null if none
	 * arrived. Before sending it waits at most 20 × 10 ms for queued commands, and it stores the
	 * hex in sentFeatureValue so handleData reads the chunks as a feature. Being synchronized,
	 * feature requests run one at a time; the id must match a listed device.
	 */
	public synchronized byte[] getFeature(int deviceId, byte[] featureIn)
	{
		DeviceHolder2 deviceHolder = findDeviceById(deviceId);

		if(featureLock == null)featureLock =new Object();

		if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : getFeature Begin"));
		int nWaitCount =0;
		while(commandQueue.size() > 0)
		{
			if(nWaitCount >= 20)break;
			try
			{
				if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : getFeature nWaitCount= " + nWaitCount));

				++nWaitCount;
				Thread.sleep(10);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		handler.removeCallbacks(getFeatureTimeoutTask);
		// The fresh semaphore is created before the timeout is posted and before the send starts,
		// so no permit from an earlier request carries over and this request's own release is not
		// lost.
		getFeatureSemaphore =new Semaphore(0);
		handler.postDelayed(getFeatureTimeoutTask, 1000 *2);

		synchronized (SEND_LOCK)
		{
			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : getFeature Begin:") +  BtHexUtils.bytesToHex(featureIn));
			receivedChunks.clear();
			featureData ="";
			sentFeatureValue = BtHexUtils.bytesToHex(featureIn);
			startSendThread(deviceHolder.device, sentFeatureValue);

			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : getFeature wait"));
		}

		try
		{
			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : getFeature wait"));
			getFeatureSemaphore.acquire();
			sentFeatureValue ="";
			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : getFeature wait done"));
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		byte[] bytes = null;

		try
		{
			synchronized(featureLock)
			{
				handler.removeCallbacks(getFeatureTimeoutTask);

				if(Options.DBG)Log.i(Options.TAG, "Bluetooth : getFeature : wait done 1:"+receiveBuffer);
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth : getFeature : wait done 2:"+featureData);
				bytes = joinReceivedChunks();
			}
		} catch (Exception e)
		{
			e.printStackTrace();
			sentFeatureValue = "";
		}

		return bytes;
	}

	/**
	 * Sends feature bytes and checks the echo. It waits at most 50 × 10 ms for the queue, and
	 * returns -1 if no device matches the id. It then sends through SendValueRunnable and blocks
	 * until that thread or the 3-second timeout releases setFeatureSemaphore. The result is 0 only
	 * when the collected echo, minus its last two digits, equals the sent hex ignoring case;
	 * otherwise it is -1.
	 */
	public synchronized int setFeature(int nDeviceId, byte[] featureIn) throws Exception
	{
		int nWaitCount =0;
		while(commandQueue.size() > 0)
		{
			if(nWaitCount >= 50)break;
			try
			{
				if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : setFeature nWaitCount= " + nWaitCount));

				++nWaitCount;
				Thread.sleep(10);
			} catch (Exception e)
			{
				e.printStackTrace();
			}
		}

		// Reply state is cleared before sending, so only this request's packets are compared.
		receiveBuffer ="";
		receivedChunks.clear();
		featureReply ="";
		DeviceHolder2 deviceHolder = findDeviceById(nDeviceId);
		if(deviceHolder == null)
		{
			MyLog.e("setFeature device is null");
			return -1;
		}

		setFeatureSemaphore =new Semaphore(0);
		if(featureLock == null)featureLock =new Object();

		handler.removeCallbacks(setFeatureTimeoutTask);
		handler.postDelayed(setFeatureTimeoutTask, 1000 *3);

		if(Options.DBG)
		{
			Log.i(Options.TAG, String.format("Bluetooth : setFeature Begin:") +BtHexUtils.bytesToHex(featureIn));
			Log.i(Options.TAG, String.format("Bluetooth : setFeature bytesToAsciiMaybe 1:") +BtHexUtils.toAsciiAlt(featureIn));
			Log.i(Options.TAG, String.format("Bluetooth : setFeature bytesToAsciiMaybe 2:") +BtHexUtils.toAsciiMaybe(featureIn));
		}
		sentFeatureValue = BtHexUtils.bytesToHex(featureIn);
		startSendThread(deviceHolder.device, BtHexUtils.bytesToHex(featureIn));

		try
		{
			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : setFeature wait:") +(Looper.myLooper() == Looper.getMainLooper()));
			setFeatureSemaphore.acquire();
			sentFeatureValue ="";
			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : setFeature wait done"));

			handler.removeCallbacks(setFeatureTimeoutTask);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}

		receiveBuffer.getBytes();
		joinReceivedChunks();
		if(Options.DBG)
		{
			Log.i(Options.TAG, "Bluetooth : setFeature : wait done 1:"+receiveBuffer);
			Log.i(Options.TAG, "Bluetooth : setFeature : wait done 2:"+featureData);
			try {
				Log.i(Options.TAG, "Bluetooth : setFeature : wait done 3:" + featureReply);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		if(featureReply!=null && featureReply.length()>1)
		{
			// the reply ends with two extra hex digits
			featureReply = featureReply.substring(0, featureReply.length()-2);
			// If the sent hex is "1234" and the collected echo is "123400", trimming leaves
			// "1234", which matches.
			if(featureReply.equalsIgnoreCase(BtHexUtils.bytesToHex(featureIn)))
			{
				MyLog.i("setFeature ok");
				return 0;
			}
			else
			{
				MyLog.e("setFeature error return value not same");
			}
		}

		return -1;
	}

	/**
	 * Returns the first listed device whose address starts with this device's address, or null.
	 * For full-length addresses this amounts to an exact match.
	 */
	DeviceHolder2 findDeviceByDevice(BluetoothDevice device)
	{
		String address = device.getAddress();

		int nSize = devices.size();
		for (int i=0; i < nSize ; i++)
		{
			DeviceHolder2 dialogItem = devices.get(i);
			String compare =dialogItem.device.getAddress();
			int order =compare.indexOf(address);
			if(order == 0)
			{
				return dialogItem;
			}
		}

		return null;
	}

	/**
	 * Scans in list order and stops at the first device whose address starts with strAddress. An
	 * empty list yields null.
	 */
	public DeviceHolder2 findDeviceByAddressPrefix(String strAddress)
	{
		int nSize = devices.size();

		DeviceHolder2 dialogItem = null;
		for (int i=0; i < nSize ; i++)
		{
			dialogItem = devices.get(i);
			String strCompair =dialogItem.device.getAddress();
			int nCompair = strCompair.indexOf(strAddress);
			if(nCompair == 0)
			{
				break;
			}
		}

		return dialogItem;
	}

	/**
	 * Starts the visibility check unless Options.isDebugBtUart is set or a check thread is already
	 * alive. A finished thread is replaced, and scanning is set to true so the new loop runs. The
	 * method is synchronized, so two callers cannot start two threads.
	 */
	public synchronized void startVisibilityThread()
	{
		if(Options.isDebugBtUart)return;

		if(visibilityThread == null)
		{
			visibilityThread = new VisibilityThread();
		}
		else if(visibilityThread.isAlive())
		{
			return;
		}
		else
		{
			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : mThreadCheckVisibility.isAlive() cp4;") );

			visibilityThread  = new VisibilityThread();
			scanning =true;
		}
		visibilityThread.start();
	}

	public void sendCommand(BluetoothDevice device, String command)
	{
		sendValue(device,command, false);
	}

	/**
	 * Starts connecting to a device. It stops instead if the connected count has reached
	 * Options.BlueMaxConnectCount (and shows a toast) or if the retry dialog is showing. The
	 * defaults are three attempts of 3 seconds each; fastRetry gives one attempt of 5 seconds. The
	 * device joins waitConnectList first, and in loop mode startLoopConnect takes over. Otherwise
	 * the attempts run on connectThread, which is built only while the field is null.
	 */
	public void connectDevice(final DeviceHolder2 deviceHolder)
	{
		if(Options.DBG)Log.i(logTag, "Bluetooth : Connect..." + currentDevice.getAddress());

		if(getConnectedCount() >= Options.BlueMaxConnectCount)
		{
			handler.post(new Runnable() {
				@Override
				public void run() {
					Context context2=context;
					Toast.makeText(context2, context2.getText(R.string.BtSupportMaxMu), Toast.LENGTH_LONG).show();
				}
			});

			return;
		}
		if(retryDialog != null && retryDialog.isShowing())
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth : Connect...return mAlertDialogRetry is showing:" + currentDevice.getAddress());
			return;
		}

		connectTimeoutMs = 1000*3;
		connectRetryCount =3;
		if(fastRetry)
		{
			connectTimeoutMs = 1000*5;
			connectRetryCount =1;
		}

		addToWaitConnect(deviceHolder);
		if(Options.isSetBtConnectByLoopt)
		{
			startLoopConnect();
			return;
		}

		deviceHolder.isConnecting = true;

		if(connectThread == null)
		{
			TaskRunnable runnableConnect = new TaskRunnable(deviceHolder) {
				public void run() {
					// Runs off the main thread and blocks on connectSemaphore after each attempt.
					// updateUi releases it on connect or disconnect, and connectTimeoutTask
					// releases it after connectTimeoutMs. The service.connect call itself is
					// posted to the handler, and the connection limit is checked again there.
					connectSemaphore = new Semaphore(0);
					int nIndex =0;
					boolean shouldConnect = getConnectedCount() < Options.BlueMaxConnectCount;

					while(!holder.isConnected && nIndex < connectRetryCount && shouldConnect)
					{
						handler.removeCallbacks(connectTimeoutTask);
						handler.postDelayed(connectTimeoutTask, connectTimeoutMs);

						// The flag false makes these attempts unforced; only the extra attempt
						// below calls service.connect with force true.
						handler.post(new TaskRunnable(holder, false) {
							public void run() {
								if(getConnectedCount() >= Options.BlueMaxConnectCount)
								{
									try
									{
										connectSemaphore.release();
										if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_size over");
									}
									catch(Exception ex)
									{
										ex.printStackTrace();
									}
									return;
								}
								boolean force = flag;
								String strAddress = holder.device.getAddress();
								if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_1...begin..,that is connecting...." + strAddress);

								if(service.connect(strAddress, force))
								{
									setStateIfHigher(3, strAddress);
									if(!DeviceUtil.isProgressShowing())
									{
										handler.post(new TaskRunnable(holder) {
											public void run() {
												DeviceUtil.showProgress(context, holder.name + "\nConnecting");
											}
										});
									}
								}
								else
								{
									if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_1...fail,that is connecting...." + strAddress);
								}
							}
						});

						if(Options.DBG)Log.i(logTag, String.format("Bluetooth : Connect...mohaBtConnectSemaphore acquire, "));

						try
						{
							connectSemaphore.acquire();
							Thread.sleep(100);
						}
						catch (Exception e) {
							e.printStackTrace();
						}

						handler.removeCallbacks(connectTimeoutTask);
						if(Options.DBG)Log.i(logTag, String.format("Bluetooth : Connect...try again(%d), ", nIndex));
						nIndex ++;

						if(!holder.isConnected)
						{
							service.strGattDiscoverAdd ="";
						}

						// Attempts stop early once the device is connected or the connection limit
						// has been reached.
						if(getConnectedCount() >= Options.BlueMaxConnectCount)
						{
							shouldConnect =false;
						}
					}

					if(Options.DBG)Log.i(logTag, String.format("Bluetooth : Connect...done count(%d), ", nIndex));
					handler.removeCallbacks(connectTimeoutTask);

					// Unless fastRetry is set, one more forced attempt follows, with an 8-second
					// timeout. Any pending connection to the address is dropped first with
					// disconnectWitchConnecting.
					if(!fastRetry)
					{
						handler.postDelayed(connectTimeoutTask, 1000 * 8);

						if(!holder.isConnected)
						{
							handler.post(new TaskRunnable(holder) {
								public void run()
								{
									if(getConnectedCount() >= Options.BlueMaxConnectCount)
									{
										try
										{
											connectSemaphore.release();
											if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_size cp2 over");
										}
										catch(Exception ex)
										{
											ex.printStackTrace();
										}
										return;
									}

									if(!holder.isConnected)
									{
										String strAddress = holder.device.getAddress();
										if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_2...begin..,that is connecting...." + strAddress);
										service.disconnectWitchConnecting(strAddress);
										if(service.connect(strAddress, true))
										{
											setStateIfHigher(3, strAddress);
										}
										else
										{
											holder.isConnecting = false;
											if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_2...fail,that is connecting...." + strAddress);
										}
									}
								}
							});

							if(Options.DBG)Log.i(logTag, String.format("Bluetooth : Connect3...mohaBtConnectSemaphore acquire, "));

							try
							{
								connectSemaphore.acquire();
							}
							catch (Exception e) {
								e.printStackTrace();
							}

							handler.removeCallbacks(connectTimeoutTask);
						}
						else
						{
							// If the device did connect, the progress and retry dialogs are closed
							// here.
							DeviceUtil.dismissProgress();
							if(retryDialog != null && retryDialog.isShowing())
								retryDialog.dismiss();
						}
					}

					if(Options.DBG)Log.i(logTag, String.format("Bluetooth : Connect3...skip "));
					// If the device is still not connected at the end, its pending connection is
					// dropped, the dialogs are closed, and the retry dialog is shown when
					// autoRetry is set. Nothing happens if the connection limit has been reached.
					DeviceHolder2 dialogItem = findDeviceByAddressPrefix(holder.device.getAddress());
					if(dialogItem != null && !dialogItem.isConnected)
					{
						handler.post(new TaskRunnable(dialogItem) {
							public void run() {
								if(holder.isConnected)return;
								if(getConnectedCount() >= Options.BlueMaxConnectCount)
								{
									try
									{
										if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_size cp3 over");
									}
									catch(Exception ex)
									{
										ex.printStackTrace();
									}
									return;
								}

								String strAddress = holder.device.getAddress();
								if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_3...begin..,that is disconnect...." + strAddress);

								service.disconnectWitchConnecting(strAddress);
								DeviceUtil.dismissProgress();
								if(retryDialog != null && retryDialog.isShowing())
									retryDialog.dismiss();

								if(holder.autoRetry)showRetryDialog(holder);
							}
						});
					}
				}
			};
			connectThread = new Thread(runnableConnect);
		}

		connectThread.start();
	}

	void onConnectStep(DeviceHolder2 BluetoothDeviceHolderTemp, boolean _bForce)
	{
		throw new NullPointerException();
	}

	/**
	 * Stores the model text on every listed device whose address equals strAddress exactly.
	 */
	void setModelName(String strAddress, String strModel)
	{
		int nDeviceSize = devices.size();

		for(int i=0; i < nDeviceSize ; i++)
		{
			DeviceHolder2 temp = devices.get(i);
			String temp2 =temp.device.getAddress();

			if(strAddress.equals(temp2))
			{
				temp.modelName = strModel;
			}
		}
	}

	/**
	 * Returns the cached id of the device or, the first time, derives it from its address and
	 * caches it. Seven hex digits stay below 0x10000000 and so fit an int without loss: an address
	 * ending in digits 1234567 gives 0x1234567 = 19088743. An empty address or a parse failure
	 * gives -1. The address should match a listed device.
	 */
	public int getDeviceId(String strAddress)
	{
		if(strAddress.length() <= 0)return -1;

		DeviceHolder2 BluetoothDeviceHolderTemp = findDeviceByAddressPrefix(strAddress);

		if(BluetoothDeviceHolderTemp.deviceId != -1)
			return (int) BluetoothDeviceHolderTemp.deviceId;

		long deviceId;
		try
		{
			// the id is the last seven hex digits of the address
			String address = strAddress.replace(":", "");
			deviceId = BluetoothDeviceHolderTemp.deviceId =
					Long.parseLong(address.substring(address.length() - 7, address.length()), 16);
		} catch (NumberFormatException nfe) {
			System.out.println(" parse int error!! "+nfe);
			return -1;
		}

		return (int) deviceId;
	}

	/**
	 * serviceConnection is cleared after unbinding, so the next onConnectClick binds again, and a
	 * second call here does nothing.
	 */
	public void unbindService()
	{
		if(serviceConnection != null)
		{
			context.unbindService(serviceConnection);
			serviceConnection =null;
		}
	}

	void connectDeviceStub(BluetoothDevice device)
	{
		throw new NullPointerException();
	}

	/**
	 * The first click binds OhaBluetoothService; once the service is connected and initialized,
	 * the current device is connected and service packets are routed to handleData. Later clicks
	 * toggle: a connected device is disconnected, an idle one is connected, and one still
	 * connecting is left alone. While the binding exists but the service is not yet connected, a
	 * click does nothing.
	 */
	public void onConnectClick(DeviceHolder2 deviceHolder)
	{
		if(!checkPowerStatus)
			stopScan();
		if(Options.DBG)
		{
			Log.i(logTag, "Bluetooth : connect click...");
			if(Options.isDebugBtUart)
				stopScan();
		}

		DeviceHolder2 bluetoothDeviceHolder= findDeviceByDevice(deviceHolder.device);
		if(bluetoothDeviceHolder != null)
		{
			// The listed holder is preferred over the one passed in, so flags are read from and
			// written to the object the rest of the class uses.
			currentDevice = bluetoothDeviceHolder.device;
			deviceHolder = bluetoothDeviceHolder;
		}
		else
			currentDevice = deviceHolder.device;

		if(serviceConnection == null)
		{
			serviceConnection = new ServiceConnection() {

				@Override
				public void onServiceConnected(ComponentName name, IBinder binder) {
					if(Options.DBG)Log.i(logTag, "Bluetooth : onServiceConnected_1..." + name.getClassName()+";" +
							name.getPackageName() + ";" +
							name.getShortClassName());
					service = ((OhaBluetoothService.LocalBinder) binder).getService();
					if (service.initialize())
					{
						DeviceHolder2 holder = findDeviceByDevice(currentDevice);
						connectDevice(holder);
						service.setOhaBtCallBack(new OhaBluetoothService.OhaBtCallBack() {

							@Override
							public void OhaBtCallBack(final String hexString, final byte[] bytes) {
								if(Options.DBG)Log.i(logTag, "Bluetooth : OhaBtCallBack..." + BtHexUtils.bytesToHex(bytes));

								// Service packets are queued on the AsyncHandler thread and
								// handled as interrupt data, with hexString passed in the address
								// argument.
								AsyncHandler.post(new TaskRunnable(hexString, bytes) {
									public void run() {
										handleData(text, this.bytes, true);
									}
								});
							}
						});
					}
				}

				@Override
				public void onServiceDisconnected(ComponentName name) {
					if(Options.DBG)Log.i(logTag, "Bluetooth : onServiceDisconnected_1..." + name.getClassName()+";" +
							name.getPackageName() + ";" +
							name.getShortClassName());
					// Losing the service lowers the state to disconnected, unless Bluetooth is
					// already off.
					service = null;
					downgradeState(2, "");
				}
			};
			Intent gattServiceIntent = new Intent(context, OhaBluetoothService.class);
			context.bindService(gattServiceIntent, serviceConnection, Context.BIND_AUTO_CREATE);
		}
		else
		{
			if(service == null)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth :  ConnectBluetooth(),mOhaBluetoothService" + currentDevice.getAddress());
				return;
			}
			if (deviceHolder.isConnected)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth : DisConnectBluetooth...ConnectBluetooth()" + currentDevice.getAddress());

				disconnectDevice(deviceHolder);
			}
			else
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth : DisConnectBluetooth...ConnectBluetooth()" + currentDevice.getAddress());
				if(!deviceHolder.isConnecting)
					connectDevice(deviceHolder);
			}
		}
	}

	/**
	 * Stores a length-prefixed status reply on the device with exactly this address. The hex needs
	 * at least 10 digits. The first byte gives the count n, and the next n bytes are copied, so
	 * "03AABBCCDD" stores AA BB CC. A count below zero or larger than the bytes after it is
	 * rejected.
	 */
	void setDeviceStatus(String strAddress, final String strHex)
	{
		MyLog.i("Bluetooth : SetDevStatus = " + strHex);
		int nDeviceSize = devices.size();

		if(strHex.length() < 10)
		{
			MyLog.i("Bluetooth : SetDevStatus return; " + strHex);
			return;
		}
		MyLog.i("Bluetooth : SetDevStatus ack = " + strHex);

		byte[] inByteArray = hexToBytes(strHex);
		DeviceHolder2 temp =null;
		for(int i=0; i < nDeviceSize ; i++)
		{
			temp = devices.get(i);
			String temp2 =temp.device.getAddress();

			if(strAddress.equals(temp2))
			{
				// first byte is the status length
				byte n = inByteArray[0];
				if(n < 0 || n > inByteArray.length - 1)
				{
					MyLog.e("Bluetooth : SetDevStatus length error; " + strHex);
					return;
				}
				temp.status = new byte[n];
				System.arraycopy(inByteArray, 1, temp.status, 0, n);
				break;
			}
		}

		try
		{
			MyLog.i("Bluetooth : SetDevStatus result= " + new String(temp.status, "UTF-8"));
			MyLog.i("Bluetooth : SetDevStatus result= " + BtHexUtils.bytesToHex(temp.status));
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Entry point for scanning. It creates the main-looper handler that updateUi, the timeout
	 * tasks and most posts here depend on, so it must run before them. It switches Bluetooth on if
	 * needed and builds the scan callback once. It then replaces any earlier scan thread with one
	 * that waits for the scanner, starts the scan twice one second apart, and starts the
	 * visibility thread.
	 */
	public void enableAndScan()
	{
		if(handler ==null)
			handler = new Handler(Looper.getMainLooper());
		initialized =true;

		// Bluetooth is switched on when it is off or when adapterEnabled is still false. leScanner
		// may still be null until the adapter has finished turning on, which the scan thread below
		// waits for.
		if(!adapterEnabled || !bluetoothAdapter.isEnabled())
		{
			adapterEnabled = bluetoothAdapter.enable();
			leScanner=bluetoothAdapter.getBluetoothLeScanner();
			if(adapterEnabled)
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth : Enabling bluetooth...");
			}
			else
			{
				if(Options.DBG)Log.i(logTag, "Bluetooth : Enable failed!");
				Toast.makeText(context,"Bluetooth Enable failed!",Toast.LENGTH_LONG).show();
			}
		}
		// The callback is built only once and reused, so stopScan can stop the scan that was
		// started with it.
		if(scanCallback == null)
		scanCallback = new ScanCallback() {
			@Override
			public void onBatchScanResults(List<ScanResult> results) {
				super.onBatchScanResults(results);
			}

			@Override
			public void onScanResult(int callbackType, ScanResult result) {
				super.onScanResult(callbackType, result);
				BluetoothDevice device = result.getDevice();
				int rssi = result.getRssi();
				ScanRecord scanRecord = result.getScanRecord();
				String strManufacturer="";
				try {
					// The manufacturer data under id 65535 is decoded as UTF-8. It becomes the
					// device name only if it consists of printable ASCII without spaces (the [!-~]
					// class); otherwise the device's own name is used.
					strManufacturer = new String(scanRecord.getManufacturerSpecificData(65535), "UTF-8");
					Log.d(logTag, "Bluetooth :onLeScan Record strManufacturerName: " + strManufacturer);
				} catch (Exception e) {
					e.printStackTrace();
				}
				if(!strManufacturer.matches("[!-~]*"))
				{
					if(Options.DBG)Log.e(logTag, "Bluetooth :onLeScan StrManufacturer:null" + strManufacturer);
					strManufacturer =device.getName();
				}
				else
				{
					if(Options.DBG)Log.i(logTag, "Bluetooth :onLeScan StrManufacturer:" + strManufacturer);
				}
				if(Options.DBG)
				{
					try {
						Log.i(logTag, "Bluetooth :onLeScan Device name: " + device.getName());
						Log.i(logTag, "Bluetooth :onLeScan Device address: " + device.getAddress());
						Log.i(logTag, "Bluetooth :onLeScan Device service UUIDs: " + device.getUuids());
						Log.i(logTag, "Bluetooth :onLeScan Device rssi: " + rssi);
						Log.i(logTag, "Bluetooth :onLeScan Device advertise flags: 0x"
								+ Integer.toHexString(scanRecord.getAdvertiseFlags()));
						Log.i(logTag, "Bluetooth :onLeScan Device Tx power level: "
								+ scanRecord.getTxPowerLevel());
						Log.i(logTag, "Bluetooth :onLeScan Device device name: "
								+ scanRecord.getDeviceName());
						Log.i(logTag, "Bluetooth :onLeScan Device service UUIDs: "
								+ scanRecord.getServiceUuids());
						Log.i(logTag, "Bluetooth :onLeScan Device service data: "
								+ scanRecord.getServiceData());
						Log.i(logTag, "Bluetooth :onLeScan Device toString: "
								+ scanRecord.toString());
						byte[] byteT =(byte[]) scanRecord.getManufacturerSpecificData().get(0xffff);
						String string = new String(byteT, "UTF-8");
						Log.i(logTag, "Bluetooth :onLeScan Device getManufacturerSpecificData: "
								+ string);
					} catch (Exception e) {
						Log.e(logTag, "Bluetooth :onLeScan Exception: " + e.toString());
						e.printStackTrace();
					}
				}

				// Every result above minRssi updates the list, and pushes scanTimeoutTask 800 ms
				// ahead while scanning is on.
				if(rssi > minRssi)
					updateDevice(device, rssi, strManufacturer);

				if(scanning)
				{
					handler.removeCallbacks(scanTimeoutTask);
					handler.postDelayed(scanTimeoutTask, 800);
				}
			}
		};

		// Any earlier scan thread is stopped and dropped, so each call leaves exactly one scan
		// thread.
		if(scanThread != null )
		{
			stopScan();
			scanThread.interrupt();
			scanThread =null;
		}

		if(scanThread == null)
		{
			scanThread = new Thread(new Runnable() {
				public void run() {
					int nCount =0;
					if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : mBluetoothLeScanner==null check"));
					// Waits up to 10 × 500 ms = 5 seconds for leScanner. Without a scanner no scan
					// starts, but the visibility thread is started anyway.
					while(leScanner == null && nCount < 10)
					{
						try
						{
							Thread.sleep(500);
						} catch (Exception e)
						{
							e.printStackTrace();
						}
						++nCount;
						if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : mBluetoothLeScanner==null..." + nCount));
					}

					if(leScanner != null)
					{
						if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth :FindBluetoothDevice mBluetoothLeScanner!=null..." + nCount));
						startScan(false);
						handler.postDelayed(new Runnable() {
							public void run() {
								startScan(false);
							}
						}, 1000);
					}

					startVisibilityThread();
				}
			});
		}

		scanThread.start();
	}

	/**
	 * The dialog is built once and reused. pendingDevice is updated on every call, so the buttons
	 * always act on the most recent device.
	 */
	void showRetryDialog(DeviceHolder2 deviceHolder)
	{
		pendingDevice = deviceHolder;
		if(retryDialog == null)
		{
			retryDialog = new AlertDialog.Builder(context)
				.setTitle(context.getString(R.string.BtConnectTimeOut_Title))
				.setMessage(context.getString(R.string.Bluetooth_connect_timeout_err))
				.setNegativeButton(context.getString(R.string.Retry), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_4 retry...begin......");
						retryDialog.dismiss();
						// Retry releases the connect thread still waiting on connectSemaphore,
						// then reconnects the pending device if it is still listed.
						connectSemaphore.release();
						if(findDeviceByAddressPrefix(pendingDevice.device.getAddress()) != null)
						{
							if(Options.DBG)Log.i(logTag, "Bluetooth : Connect_4 retry...begin......cp1");
							connectDevice(pendingDevice);
						}
					}
				})
				.setOnCancelListener(new DialogInterface.OnCancelListener() {
					@Override
					public void onCancel(DialogInterface dialog) {
						if(Options.DBG)Log.i(logTag, "Bluetooth : Connect cancel......OnCancelListener");
						// Cancelling, with the back key or the Cancel button, also ends that wait.
						// It clears the device's connecting and auto-retry flags and saves its
						// status as false through App_Settings.
						connectSemaphore.release();
						DeviceUtil.dismissProgress();
						DeviceHolder2 holder = pendingDevice;
						holder.isConnecting = false;
						holder.autoRetry = false;
						App_Settings.savestrBluetoothAddStatus(holder.device.getAddress(), false);
					}
				})
				.setPositiveButton(context.getString(R.string.Cancel), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						if(Options.DBG)
						{
							Log.i(logTag, "Bluetooth : Connect cancel......");
							Log.i(logTag, "Bluetooth : SetBtConnectByLoopt cancel......");
						}
						connectSemaphore.release();
						DeviceUtil.dismissProgress();
						DeviceHolder2 holder = pendingDevice;
						holder.isConnecting = false;
						holder.autoRetry = false;
						App_Settings.savestrBluetoothAddStatus(holder.device.getAddress(), false);
					}
				})
				.create();
		}
		retryDialog.show();
	}

	void setDeviceUuid(String strAddress, final String strUUID)
	{
		MyLog.i("Bluetooth : SetDevUUID = " + strUUID);
		int nDeviceSize = devices.size();

		for(int i=0; i < nDeviceSize ; i++)
		{
			DeviceHolder2 temp = devices.get(i);
			String temp2 =temp.device.getAddress();

			if(strAddress.equals(temp2))
			{
				temp.uuid = strUUID;
			}
		}
	}

	/**
	 * True only when the device found by address prefix is marked isConnected; otherwise it logs
	 * and returns false.
	 */
	boolean isDeviceAlive(String strAddress)
	{
		DeviceHolder2 BluetoothDeviceHolderTemp = findDeviceByAddressPrefix(strAddress);
		if(BluetoothDeviceHolderTemp == null)
		{
			if(Options.DBG)Log.e(Options.TAG, "Bluetooth : bChkDevAlive: device is null" + strAddress);
			return false;
		}

		if (!BluetoothDeviceHolderTemp.isConnected)
		{
			if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue: device is disconnect " + strAddress);
			return false;
		}
		return true;
	}

	/**
	 * Counts listed devices with isConnected set. Every connect path compares this with
	 * Options.BlueMaxConnectCount.
	 */
	public int getConnectedCount()
	{
		int nSize = devices.size();
		int nCount = 0;
		for (int i=0; i < nSize ; i++)
		{
			if(devices.get(i).isConnected)
				nCount++;
		}
		return nCount;
	}

	/**
	 * A null holder is logged and ignored. The actual disconnect always goes through the service;
	 * the device's flags are updated later, when the disconnect broadcast reaches
	 * notifyDeviceStatus.
	 */
	public void disconnectDevice(final DeviceHolder2 deviceHolder)
	{
		if(deviceHolder == null)
		{
			if(Options.DBG)Log.e(logTag, "Bluetooth : base onDisConnecting... bluetoothDevice=null");
			return;
		}

		if(Options.DBG)Log.i(logTag, "Bluetooth : base onDisConnecting..." + deviceHolder.device.getAddress());
		if(deviceHolder.isRunning)
		{
			int nSize =devices.size();
			// For a running device, the battery poll is stopped only when this is the last listed
			// device, and its queued commands are dropped.
			if(nSize == 1)stopBatteryScan();
			if(Options.DBG)Log.i(logTag, "Bluetooth :base onDisConnecting...stopoutput start" + deviceHolder.device.getAddress());
			removeCommand("All", deviceHolder.device.getAddress());
		}

		if(Options.DBG)Log.i(logTag, "Bluetooth :base onDisConnecting...start:" + currentDevice.getAddress());

		// service.disconnect always runs on the main thread: directly when the caller is already
		// there, otherwise through a post to the handler.
		if(Looper.getMainLooper() == Looper.myLooper())
		{
			service.disconnect(deviceHolder.device.getAddress(), true);
		}
		else
		{
			handler.post(new TaskRunnable(deviceHolder) {

				@Override
				public void run() {
					if(Options.DBG)Log.i(Options.TAG, "Bluetooth : disconnect, MainThread=" +  (Looper.getMainLooper() == Looper.myLooper()));

					service.disconnect(holder.device.getAddress(), true);
				}
			});
		}
	}

	/**
	 * Stores the reply text in the url field of every listed device whose address equals
	 * strAddress exactly.
	 */
	void setDeviceField(String strAddress, final String strUrl)
	{
		int nDeviceSize = devices.size();

		for(int i=0; i < nDeviceSize ; i++)
		{
			DeviceHolder2 temp = devices.get(i);
			String temp2 =temp.device.getAddress();

			if(strAddress.equals(temp2))
			{
				temp.url = strUrl;
			}
		}
	}

	/**
	 * Queues CMD_190C for the device without waiting for the reply. It is skipped when both
	 * Options.DBG and debugSkip are set.
	 */
	void sendCmd190C(BluetoothDevice device)
	{
		if(Options.DBG && debugSkip)return;

		String strValue =String.format(CMD_190C);
		sendCommand(device, strValue);
		if(Options.DBG)Log.i(logTag, "Bluetooth : sendCmd190C..." + strValue);
	}

	/**
	 * Lookup uses equals, which DeviceHolder2 does not override, so only the same holder object is
	 * removed.
	 */
	public void removeFromWaitConnect(DeviceHolder2 deviceHolder)
	{
		int nSize = waitConnectList.size();
		int nIndex = waitConnectList.indexOf(deviceHolder);
		if(nIndex != -1)
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth : RemoveConnectList...nSize=" + nSize + ";" + deviceHolder.device.getAddress());

			waitConnectList.remove(deviceHolder);
			if(Options.DBG){
				nIndex = waitConnectList.size();
				Log.i(logTag, "Bluetooth : RemoveConnectList...remove done nSize=" + nIndex + ";" + deviceHolder.device.getAddress());
			}
		}
		else
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth : RemoveConnectList...already had=" + deviceHolder.device.getAddress());
		}
	}

	public boolean hasConnectedDevice()
	{
		return hasConnected;
	}

	/**
	 * Concatenates the buffered reply packets without their first byte: packets of 5 and 3 bytes
	 * give 4 + 2 = 6 bytes. Returns null when nothing is left after stripping, or on any error.
	 */
	byte[] joinReceivedChunks()
	{
		try
		{
			int size = receivedChunks.size();
			int nLengthTemp =0;
			for(int n =0 ;n < size ;n++)
			{
				byte[] bs = receivedChunks.get(n);
				nLengthTemp +=bs.length-1;
			}

			if(nLengthTemp ==0)
			{
				MyLog.e("Bluetooth : JudgeReceiveData return null;");
				return null;
			}

			int length = nLengthTemp;
			byte[] receiverBytes = new byte[length];
			int nDestPos =0;
			// skip the length byte of every chunk
			for(int n =0 ;n < size ;n++)
			{
				byte[] bs = receivedChunks.get(n);
				System.arraycopy(bs, 1, receiverBytes, nDestPos, bs.length-1);
				nDestPos += bs.length-1;
				if(nDestPos > length){MyLog.e("Bluetooth : JudgeReceiveData return nDestPos" + nDestPos
						+ ";nLength=" + length);break;}
			}

			MyLog.i("Bluetooth : JudgeReceiveData="+new String(receiverBytes, "UTF-8"));
			return receiverBytes;
		}
		catch (Exception e)
		{
			e.printStackTrace();
			MyLog.e("Bluetooth : JudgeReceiveData return null;Exception=" + e.toString());
			return null;
		}
	}

	/**
	 * Starts, once, a thread that works through waitConnectList until loopConnecting is cleared.
	 * It takes the first waiting device, marks it for auto-retry and makes up to connectRetryCount
	 * attempts, each limited by connectTimeoutMs and followed by a one-second pause. A final check
	 * on the handler removes the device and either shows the retry dialog, whose buttons later
	 * release the thread, or releases it at once. With an empty list it polls every second.
	 */
	public void startLoopConnect()
	{
		if(connectThread == null)
		{
			loopConnecting = true;
			connectThread = new Thread(new TaskRunnable() {
				public void run() {
					while(true)
					{
						if(!loopConnecting)return;
						connectSemaphore = new Semaphore(0);
						int size = waitConnectList.size();
						holder = null;
						if(size > 0)
							holder = waitConnectList.get(0);
						if(holder != null)
						{
							holder.autoRetry = true;
							boolean bIsConnected = holder.isConnected;
							int nIndex = 0;
							while(!bIsConnected)
							{
								if(nIndex >= connectRetryCount || !holder.autoRetry)break;
								handler.removeCallbacks(connectTimeoutTask);
								handler.postDelayed(connectTimeoutTask, connectTimeoutMs);
								handler.post(new TaskRunnable(holder, false) {
									public void run() {
										boolean force = flag;
										String strAddress = holder.device.getAddress();
										if(Options.DBG)Log.i(logTag, "Bluetooth : SetBtConnectByLoopt_1...begin..,that is connecting...." + strAddress);
										// Over the connection limit, the device leaves the list
										// and the wait ends at once.
										if(getConnectedCount() < Options.BlueMaxConnectCount)
										{
											if(service.connect(strAddress, force))
											{
												setStateIfHigher(3, strAddress);
												if(!DeviceUtil.isProgressShowing())
												{
													handler.post(new TaskRunnable(holder) {
														public void run() {
															DeviceUtil.showProgress(context, holder.name + "\nConnecting");
														}
													});
												}
											}
											else
											{
												if(Options.DBG)Log.i(logTag, "Bluetooth : SetBtConnectByLoopt_1...fail,that is connecting...." + strAddress);
											}
										}
										else
										{
											if(Options.DBG)Log.i(logTag, "Bluetooth : SetBtConnectByLoopt_2  GetConnectedSize() over...." + getConnectedCount());
											connectSemaphore.release();
											removeFromWaitConnect(holder);
										}
									}
								});
								if(Options.DBG)
								{
									Log.i(logTag, String.format("Bluetooth : SetBtConnectByLoopt...mohaBtConnectSemaphore acquire, "));
									Log.i(logTag, String.format("Bluetooth : SetBtConnectByLoopt...try again(%d), ", nIndex));
								}
								try
								{
									connectSemaphore.acquire();
									handler.removeCallbacks(connectTimeoutTask);
									Thread.sleep(1000);
								}
								catch (Exception e) {
									e.printStackTrace();
								}
								// Success is judged by isDeviceAlive, which reads the listed
								// holder's isConnected.
								bIsConnected = isDeviceAlive(holder.device.getAddress());
								nIndex++;
								if(bIsConnected)
								{
									removeFromWaitConnect(holder);
									continue;
								}
								service.strGattDiscoverAdd = "";
							}
							if(Options.DBG)Log.i(logTag, String.format("Bluetooth : SetBtConnectByLoopt...done count(%d), ", nIndex));
							handler.removeCallbacks(connectTimeoutTask);
							if(Options.DBG)Log.i(logTag, String.format("Bluetooth : SetBtConnectByLoopt...skip "));
							if(holder.isConnected)
							{
								removeFromWaitConnect(holder);
								continue;
							}
							handler.removeCallbacks(connectTimeoutTask);
							// If the device is still unconnected and there is room under the
							// limit, the pending connection is dropped and the retry dialog is
							// shown without releasing connectSemaphore. Otherwise the device
							// leaves the list, its auto-retry is cleared and the loop goes on.
							handler.post(new TaskRunnable(holder) {
								public void run() {
									boolean needRetry;
									if(isDeviceAlive(holder.device.getAddress()))
									{
										if(Options.DBG)Log.i(logTag, "Bluetooth : SetBtConnectByLoopt device is connected cp0");
										needRetry = false;
									}
									else
									{
										needRetry = true;
									}
									if(holder.isConnected)
									{
										if(Options.DBG)Log.i(logTag, "Bluetooth : SetBtConnectByLoopt device is connected cp1");
										needRetry = false;
									}
									if(getConnectedCount() < Options.BlueMaxConnectCount && needRetry)
									{
										String strAddress = holder.device.getAddress();
										if(Options.DBG)Log.i(logTag, "Bluetooth : SetBtConnectByLoopt_3...begin..,that is disconnect...." + strAddress);
										service.disconnectWitchConnecting(strAddress);
										DeviceUtil.dismissProgress();
										removeFromWaitConnect(holder);
										if(Options.DBG)
										{
											Log.i(logTag, String.format("Bluetooth : SetBtConnectByLoopt...ConnectRetry isconnected 1=" + holder.isConnected));
											Log.i(logTag, String.format("Bluetooth : SetBtConnectByLoopt...ConnectRetry isconnected 2=" + isDeviceAlive(holder.device.getAddress())));
										}
										if(holder.autoRetry)showRetryDialog(holder);
										if(Options.DBG)Log.i(logTag, "Bluetooth : SetBtConnectByLoopt_4" + strAddress);
										return;
									}
									if(Options.DBG)Log.i(logTag, "Bluetooth : SetBtConnectByLoopt_size cp 5 over");
									removeFromWaitConnect(holder);
									holder.autoRetry = false;
									connectSemaphore.release();
								}
							});
							if(Options.DBG)Log.i(logTag, String.format("Bluetooth : SetBtConnectByLoopt_4...mohaBtConnectSemaphore acquire, "));
							try
							{
								connectSemaphore.acquire();
								if(Options.DBG)Log.i(logTag, String.format("Bluetooth : SetBtConnectByLoopt_4...mohaBtConnectSemaphore acquire,done "));
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
						else
						{
							try
							{
								Thread.sleep(1000);
							}
							catch (Exception e) {
								e.printStackTrace();
							}
						}
					}
				}
			});
			connectThread.start();
		}
	}

	void loopStub(DeviceHolder2 deviceHolder)
	{
		throw new NullPointerException();
	}

	/**
	 * Stops the LE scan only while the adapter is on, but clears scanning in every case. That also
	 * stops scanTimeoutTask from rescheduling and ends the visibility thread's loop.
	 */
	public void stopScan()
	{
		if(bluetoothAdapter.isEnabled())
		{
			if(leScanner != null && scanCallback != null)
				leScanner.stopScan(scanCallback);
		}

		scanning =false;
	}

	/**
	 * Stops scanning and, if onStart ran, tears everything down. Waiting senders are released
	 * first, so their threads can finish. Then the send, connect and scan threads are interrupted,
	 * connected devices disconnected, the service unbound, the receivers unregistered, and each
	 * device's data threads interrupted. The visibility and command-list threads are stopped
	 * either way.
	 */
	public void onBluetoothStop()
	{
		if(Options.DBG)Log.i(Options.TAG, "Bluetooth :onBluetoothStop 1");

		stopScan();

		if(started)
		{
			if(Options.DBG)Log.i(Options.TAG, "Bluetooth :onBluetoothStop 2");

			// Releasing these semaphores unblocks a send loop or setFeature that would otherwise
			// wait for a reply that can no longer arrive.
			if(sendSemaphore != null)
			{
				sendSemaphore.release();
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth :RW mohaSendSemaphore.release(); onBluetoothStop");
			}
			if(setFeatureSemaphore != null)
			{
				setFeatureSemaphore.release();
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth :RW mohaSetFeatureSemaphore.release();..onBluetoothStop");
			}
			if(sendThread != null && sendThread.isAlive())
			{
				sendThread.interrupt();
				sendThread = null;
			}
			if(connectThread != null)
			{
				loopConnecting =false;
				if(connectThread.isAlive())
				{
					connectThread.interrupt();
					connectThread = null;
				}
			}
			if(scanThread != null && scanThread.isAlive())
			{
				scanThread.interrupt();
				scanThread = null;
			}
			stopBatteryScan();

			sendExecutor.shutdown();

			int devicesSize =devices.size();

			for (int i = 0 ;i < devicesSize ; i++)
			{
				DeviceHolder2 temp = devices.get(i);
				if(temp.isConnected)
					disconnectDevice(temp);
			}

			scanStarted =false;
			unbindService();
			started =false;
			context.unregisterReceiver(scanModeReceiver);
			context.unregisterReceiver(bluetoothStateReceiver);
			context.unregisterReceiver(ohaReceiver);

			if(handler != null && scanTimeoutTask != null)
			{
				handler.removeCallbacks(scanTimeoutTask);
			}

			if(Options.DBG)Log.i(Options.TAG, "Bluetooth :onBluetoothStop 3");

			for(int i = 0; i<threadPairs.size() ;i++)
			{
				ThreadPair value = threadPairs.valueAt(i);
				if(value.dataThread !=null)value.dataThread.interrupt();
				if(value.extraThread !=null)value.extraThread.interrupt();
			}
		}

		// The visibility thread would also end by itself, since stopScan has cleared the scanning
		// flag its loop checks.
		if(visibilityThread != null && !visibilityThread.isInterrupted())
		{
			ckeckVisibility =false;
			visibilityThread.interrupt();
			visibilityThread =null;
		}

		if(cmdListThread != null && !cmdListThread.isInterrupted())
		{
			ckeckVisibility =false;
			cmdListThread.interrupt();
			cmdListThread =null;
		}

		if(Options.DBG)Log.i(Options.TAG, "Bluetooth :onBluetoothStop 4");

		// handlerThread is started here if it is not alive, so a later onStart finds its looper
		// running.
		if(!handlerThread.isAlive())
		{
			handlerThread.start();
		}
	}

	/**
	 * Starts the worker thread and its handler once, registers the three receivers, and sets the
	 * state to 2 or 1 depending on whether the adapter is on. It must run before onBluetoothStop,
	 * which unregisters the receivers only when started is true.
	 */
	public void onStart()
	{
		if(Options.DBG)Log.i(Options.TAG, "Bluetooth :onStart");

		if(!handlerThread.isAlive())
		{
			handlerThread.start();
		}

		if(looper == null)
			looper =handlerThread.getLooper();

		if(workerHandler == null)
			workerHandler =new Handler(looper);

		started=true;

		context.registerReceiver(scanModeReceiver, new IntentFilter(BluetoothAdapter.ACTION_SCAN_MODE_CHANGED));
		context.registerReceiver(bluetoothStateReceiver, new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED));
		// ohaReceiver is delivered on workerHandler, so handleData for broadcast packets runs on
		// the oha_bt thread, not the main thread.
		context.registerReceiver(ohaReceiver, OhaBluetoothService.getIntentFilter(), null, workerHandler);

		setState(bluetoothAdapter.isEnabled() ? 2 : 1, "");
	}

	/**
	 * Keeps one CmdListRunnable thread serving commandQueue. A live, running loop is left alone
	 * unless its heartbeat is 3 seconds old or more; then it is interrupted and replaced. The
	 * runnable object is reused with its running flag set again. Skipped when Options.DBG is set
	 * and cmdListEnabled is false.
	 */
	void startCmdListThread()
	{
		if(Options.DBG && !cmdListEnabled)return;
		if(cmdListThread != null && cmdListThread.isAlive() && cmdListRunning && cmdListRunnable.running)
		{
			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue runnableSentByCmdList return cp0:"
					+ cmdListThread.isAlive() + ";" + cmdListRunning + ";" + cmdListRunnable.running));

			long value = System.currentTimeMillis();
			long nIntervalTime =  Math.abs(lastCmdListTime - value);
			if(nIntervalTime < 1000 * 3)return;
			// the loop looks stuck, restart it
			if(Options.DBG)Log.e(Options.TAG, String.format("Bluetooth : sendValue runnableSentByCmdList restart _lsystime:"
					+ value + ";mlScanCmdListLastTime=" + lastCmdListTime));

			cmdListRunning =false;
			cmdListThread.interrupt();
			cmdListThread =null;
		}

		if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue runnableSentByCmdList start"));

		if(cmdListRunnable == null)
		{
			cmdListRunnable = new CmdListRunnable();
		}
		else
		{
			cmdListRunnable.running =true;
		}
		cmdListRunning =true;
		cmdListThread = new Thread(cmdListRunnable);
		cmdListThread.start();
	}

	/**
	 * Legacy scan path. A printable manufacturer string from ScanRecordUtil becomes the name,
	 * otherwise the device name. Results above minRssi update the list, and each result pushes
	 * scanTimeoutTask 800 ms ahead.
	 */
	@Override
	public void onLeScan(BluetoothDevice device, int rssi, byte[] scanRecord)
	{
		if(Options.DBG)Log.i(logTag, "Bluetooth :onLeScan " + ScanRecordUtil.describe(device, rssi, scanRecord));
		String strManufacturer = ScanRecordUtil.getManufacturer(scanRecord);
		if(strManufacturer != null && strManufacturer.matches("[!-~]*"))
		{
			if(Options.DBG)Log.i(logTag, "Bluetooth :onLeScan StrManufacturer:" + strManufacturer);
		}
		else
		{
			if(Options.DBG)Log.e(logTag, "Bluetooth :onLeScan StrManufacturer:null" + strManufacturer);
			strManufacturer = device.getName();
		}
		if(rssi > minRssi)
			updateDevice(device, rssi, strManufacturer);
		if(scanning)
		{
			handler.removeCallbacks(scanTimeoutTask);
			handler.postDelayed(scanTimeoutTask, 800);
		}
	}

	/**
	 * A live, running poll is left alone. Otherwise any old thread is interrupted and a new one is
	 * started with the same runnable. Skipped when both Options.DBG and debugSkip are set.
	 */
	void startBatteryScan()
	{
		boolean dbg = Options.DBG;
		if(dbg && debugSkip)return;
		if(dbg)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan startThreadBatteryScan cp0"));

		if(batteryThread != null)
		{
			if(batteryThread.isAlive() && batteryScanRunnable.running)
			{
				if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan startThreadBatteryScan cp2"));
				return;
			}
			batteryThread.interrupt();
		}
		if(batteryScanRunnable == null)
			batteryScanRunnable = new BatteryScanRunnable();
		if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan startThreadBatteryScan cp1"));
		batteryThread = new Thread(batteryScanRunnable);
		batteryThread.start();
	}

	/**
	 * A shared static HandlerThread at the lowest priority, started when the class is first used
	 * and never stopped here. Posted tasks run one after another in posting order; here it carries
	 * the onInterruptData deliveries.
	 */
	public static final class Sent2UiHandler {
		private static final HandlerThread thread =
			new HandlerThread("oha_bt_Sent2UiHandler", Process.THREAD_PRIORITY_LOWEST);
		private static final Handler handler;

		static {
			thread.start();
			handler = new Handler(thread.getLooper());
		}

		public static void post(Runnable r) {
			handler.post(r);
		}
	}

	/**
	 * A second lowest-priority thread that runs handleData for service callback packets. Because
	 * it is separate from Sent2UiHandler, a slow onInterruptData does not hold up decoding of the
	 * next packet.
	 */
	public static final class AsyncHandler {
		private static final HandlerThread thread =
			new HandlerThread("oha_bt_AsyncHandler", Process.THREAD_PRIORITY_LOWEST);
		private static final Handler handler;

		static {
			thread.start();
			handler = new Handler(thread.getLooper());
		}

		public static void post(Runnable r) {
			handler.post(r);
		}
	}

	private class ThreadPair
	{
		Thread extraThread;
		Thread dataThread;
	}

	/**
	 * Events for the owner, set with setCallback. updateDevice and other paths call it without a
	 * null check, so it must be set before scanning or connecting starts.
	 */
	public interface Callback
	{
		public void onDevicesUpdated();
		public void onDeviceRemoved(BluetoothDevice device);
		public void onConnectionChanged(DeviceHolder2 dev, boolean paired);
		public void onConnected(String Address);
		public void onDeviceValue(String Address, String value);
		public void onInterruptData(String Address,byte[] data);
		public void onTestResult(String msg);
		public void onButtonCommand(String Address,String command);
		public void onDisconnected(String Address);
		public void onDeviceField(String Address,String field);
	}

	public interface MarkerInterface
	{
	}

	/**
	 * One queued command. sent marks that the command was handed to the service, which
	 * removeCommand requires before removing it on a reply or timeout. retryCount counts sends by
	 * CmdListRunnable, which allows five.
	 */
	public class CommandHolder
	{
		public BluetoothDevice device =null;
		public String command ="";
		public boolean sent =false;
		public int retryCount =0;
	}

	/**
	 * Per-device record shared by the scan, connection and reply code. notifyDeviceStatus sets the
	 * connection flags, updateDevice and notifyDeviceStatus set lastSeenTime, and deviceId stays
	 * -1 until getDeviceId caches it. As an inner class, each instance starts its uuid from the
	 * controller's defaultUuid.
	 */
	public class DeviceHolder2
	{
		public String name = "";
		public BluetoothDevice device = null;
		public long deviceId = -1;
		public long connectedTime = 0;
		public long lastSeenTime = 0;
		public boolean bluetoothOff = false;
		public boolean isConnected = false;
		public boolean isConnecting = false;
		public boolean isRunning = false;
		public boolean isSelected =false;
		public boolean isEnabled =true;
		public boolean autoRetry =true;
		public boolean isPaused = false;
		public byte mode = 4;
		public int duration = 10;
		public byte strengthIndex = 6;
		public byte strengthValue = 0;
		public byte freqIndex = 6;
		public int freqValue = 0;
		public byte channel = 0;
		public byte program = -1;
		public boolean isLocked = false;
		public byte pulseWidth = 4;
		public int timerStep = 3;
		public boolean timerOn = false;
		public int timerMinutes =10;
		public String label ="";
		public byte levelA = 100;
		public byte levelB = 100;
		public byte levelC = 100;
		public int rssi = -50;
		public String url = "";
		public String modelName = "";
		public String uuid = defaultUuid;
		public byte type = 0;
		public int maxSeconds =600;
		public int elapsedSeconds =0;
		public String extraInfo ="";
		public String value ="";
		public boolean valueChanged =false;
		public boolean isCharging =false;
		public byte[] status =null;
		boolean isVisible =true;
		boolean isHidden =false;
		public byte batteryLevel =5;
		public int counter =0;
	}

	/**
	 * Forwards queued interrupt packets for one device while any device is connected. Every 100 ms
	 * it drains dataQueue into a single array, copying each packet by the first packet's length,
	 * so three 20-byte packets give one 60-byte array for onInterruptData. It returns once
	 * threadPairs no longer holds the id computed in its constructor.
	 */
	private class DataQueueRunnable implements Runnable
	{
		int deviceId =-1;
		String address;

		public DataQueueRunnable(String Address)
		{
			address =Address;
			deviceId = getDeviceId(Address);
		}

		public void run() {
			while(hasConnected)
			{
				while(dataQueue.size() > 0)
				{
					//check if device disconnect then exit thread
					if(threadPairs.get(deviceId) == null)return;

					int size =dataQueue.size();
					int nPacketLength =0;
					if(size >0) nPacketLength =  dataQueue.getFirst().getArray().length;
					byte[] packets =new byte[size * nPacketLength];

					synchronized (dataQueue) {
						try {
							for (int i = 0; i < size ; ++i) {
								byte[] array = dataQueue.poll().getArray();
								for (int j = 0; j < nPacketLength; j++) {
									packets[i * nPacketLength + j] = array[j];
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
							Log.e(Options.TAG1,"IntCheckRunnable(intrDataQueue): " + e.toString());
						}
					}

					callback.onInterruptData(address, packets);
				}
				try {
					Thread.sleep(100);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * Base for the anonymous tasks in this class. Each constructor stores only the values passed
	 * to it, time defaults to 0, and run reads them back from the fields.
	 */
	public abstract static class TaskRunnable implements Runnable
	{
		long time;
		BluetoothDevice device;
		CommandHolder command;
		public DeviceHolder2 holder;
		boolean flag;
		String text;
		byte[] bytes;

		public TaskRunnable()
		{
			time = 0;
		}

		public TaskRunnable(long time)
		{
			this.time = time;
		}

		public TaskRunnable(BluetoothDevice device)
		{
			time = 0;
			this.device = device;
		}

		public TaskRunnable(CommandHolder command)
		{
			time = 0;
			this.command = command;
		}

		public TaskRunnable(DeviceHolder2 holder)
		{
			time = 0;
			this.holder = holder;
		}

		public TaskRunnable(DeviceHolder2 holder, boolean flag)
		{
			time = 0;
			this.holder = holder;
			this.flag = flag;
		}

		public TaskRunnable(String text)
		{
			time = 0;
			this.text = text;
		}

		public TaskRunnable(String text, byte[] bytes)
		{
			time = 0;
			this.text = text;
			this.bytes = bytes;
		}
	}

	/**
	 * Sends a hex value as 32-digit chunks while holding SEND_LOCK. Spaces are removed, the value
	 * is cut to 272 digits and "00" is appended. A 20-digit value becomes 22 digits and one chunk;
	 * a 60-digit value becomes 62 digits and two chunks, digits 0–31 and 32–61. Each chunk becomes
	 * lastSentValue and is sent. The thread then waits on sendSemaphore, released by handleData or
	 * cmdListTimeoutTask, before the next chunk.
	 */
	private class SendValueRunnable implements Runnable
	{
		BluetoothDevice device;
		private String value;

		public SendValueRunnable(BluetoothDevice device, String value)
		{
			this.device = device;
			this.value = value;
		}

		public void run()
		{
			synchronized (SEND_LOCK) {
				if(Options.DBG)Log.i(Options.TAG, "Bluetooth : runnableSentValue start :" + value);

				currentDevice = device;
				value = value.replace(" ", "");
				double dTotalLength = value.length();
				if(dTotalLength >= 272.0)
				{
					if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableSentValue length over(%f,%f):",
							dTotalLength, dTotalLength - 128.0 - 16.0) + value);
					value = value.substring(0, 272);
				}
				value = value + "00";
				double dCmdTotalLength = dTotalLength + 2.0;
				// the value is sent in chunks of 32 hex digits
				int nCount = (int) Math.ceil(dCmdTotalLength / 32.0);
				if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableSentValue length(%f)(%d):", dCmdTotalLength, nCount) + value);

				receiveBuffer ="";

				for(int i =0; i< nCount; i++)
				{
					isSendingChunk =true;
					int EndPos =(i+1)*32;

					if(value.length() < EndPos)EndPos =value.length();
					lastSentValue = value.substring(i*32, EndPos);

					if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableSentValue(%d):", i) + lastSentValue);

					CommandHolder commandHolder = new CommandHolder();
					commandHolder.device =device;
					commandHolder.command = lastSentValue;

					// In loop mode a value that fits in one chunk is queued for CmdListRunnable
					// instead, and setFeatureSemaphore is released immediately, before any reply
					// has arrived.
					if(nCount == 1 && Options.isSentBtCmdByLoopt)
					{
						commandQueue.add(commandHolder);
						setFeatureSemaphore.release();
						if(Options.DBG)Log.i(Options.TAG, "Bluetooth : runnableSentValue sent by cmdlist");
						return ;
					}

					// Unless Options.isDebugBurnBtUrlIssue is set, each chunk gets a fresh
					// semaphore and a 200 ms timeout. With it set, the wait uses whatever
					// semaphore already exists.
					if(!Options.isDebugBurnBtUrlIssue)
					{
						handler.removeCallbacks(cmdListTimeoutTask);
						sendSemaphore =new Semaphore(0);
						handler.postDelayed(cmdListTimeoutTask, 200);
					}
					if(service != null && currentDevice != null)
					{
						commandHolder.sent =true;

						if(Options.DBG)Log.i(Options.TAG, "Bluetooth : runnableSentValue:" + lastSentValue);
						service.send(commandHolder.device, BtHexUtils.hexToBytes(commandHolder.command));
						if(Options.DBG)Log.i(Options.TAG,"Bluetooth : runnableSentValue send done" + lastSentValue);
					}

					if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableSentValue mohaSendSemaphore WAIT"));
					try
					{
						sendSemaphore.acquire();
						if(!Options.isDebugSleep)
							Thread.sleep(20);
					} catch (InterruptedException e)
					{
						e.printStackTrace();
					}

					isSendingChunk =false;
					handler.removeCallbacks(cmdListTimeoutTask);

					if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableSentValue mohaSendSemaphore WAIT DONE"));
				}

				if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableSentValue mohaSetFeatureSemaphore.release();"));
				// Signals setFeature that every chunk has been sent and answered or timed out, so
				// it can read the collected echoes.
				setFeatureSemaphore.release();

				try
				{
					if(!Options.isDebugSleep)
						Thread.sleep(20);
				} catch (InterruptedException e)
				{
					e.printStackTrace();
				}
			}
		}
	}

	/**
	 * While scanning is true, checks the list once per second. A pass stops at the first
	 * unconnected device not seen for over 12 seconds and removes it, with onDeviceRemoved, unless
	 * it is connecting. At most one device goes per pass, so three stale devices take about three
	 * seconds to clear.
	 */
	class VisibilityThread extends Thread
	{
		@Override
		public void run() {
			super.run();
			while(scanning)
			{
				try {
					Thread.sleep(1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				long now =  System.currentTimeMillis();
				int nSize =devices.size();
				for(int i = 0; i < nSize; i++)
				{
					DeviceHolder2 deviceHolder = devices.get(i);
					if(deviceHolder.isConnected)continue;

					// not seen for more than 12 seconds
					if(Math.abs(deviceHolder.lastSeenTime - now) > 1000 * 12)
					{
						if(deviceHolder.isConnected)
						{
							if(Options.DBG)Log.i(logTag, "Bluetooth :RemoveDevice list and disconnect");
							disconnectDevice(deviceHolder);
							break;
						}
						if(!deviceHolder.isConnecting)
						{
							if(i < devices.size())devices.remove(i);
							removeDevice(deviceHolder.device);
							if(Options.DBG)Log.i(logTag, "Bluetooth :RemoveDevice  only list" + deviceHolder.device.getAddress());
						}
						break;
					}
				}
			}
		}
	}

	/**
	 * Serves commandQueue one command at a time until running or cmdListRunning is cleared, or the
	 * thread is interrupted. Each pass waits in 20 ms steps for a service, a current device and at
	 * least one listed device, then looks at the head command. All commands for a device that is
	 * no longer connected are dropped, a head sent fewer than five times is sent again, and one
	 * already sent five times is removed. After a send the thread blocks on sendSemaphore until
	 * the reply or cmdListTimeoutTask releases it.
	 */
	private class CmdListRunnable implements Runnable
	{
		public boolean running =true;

		public CmdListRunnable()
		{
		}

		public void run()
		{
			if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue CmdList Begin:before synchronized"));

			try {
				devices.size();
				System.currentTimeMillis();
				if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue CmdList mbIsScanOn="
						+ running + ";mbIsScanCmdList=" + cmdListRunning));

				while(true)
				{
					BluetoothDevice bluetoothDevice =null;
					CommandHolder commandHolder =null;
					boolean hasCommand =false;

					// wait until a command can be sent
					while(true)
					{
						if(!running || !cmdListRunning)
						{
							running = false;
							cmdListRunning = false;
							if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue CmdList loop done"));
							return;
						}

						lastCmdListTime = System.currentTimeMillis();
						Thread.sleep(CMD_LOOP_SLEEP_MS);
						int size =devices.size();
						if(service != null && currentDevice != null && size > 0)
						{
							int nListSize = commandQueue.size();
							if(nListSize > 0)
							{
								lastCmdListTime = System.currentTimeMillis();
								if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue CmdList n=0;size=" + nListSize));
								hasCommand =true;
							}
							break;
						}
					}

					if(hasCommand)
					{
						String strAddress =null;
						boolean bIsValid =false;
						try
						{
							commandHolder =commandQueue.get(0);
							if(commandHolder == null || commandHolder.device == null)
							{
								commandQueue.remove(0);
							}
							else
							{
								strAddress = commandHolder.device.getAddress();
								bIsValid =true;
							}
						} catch (Exception e)
						{
							e.printStackTrace();
							MyLog.e("Bluetooth : sendValue CmdList : error=" + e.toString());
						}

						if(bIsValid)
						{
							// isDeviceAlive looks the device up by address prefix and checks its
							// isConnected flag.
							if(!isDeviceAlive(strAddress))
							{
								MyLog.e("Bluetooth : sendValue dev is null or disconnect ,continue");
								removeCommand("All", strAddress);
							}
							else if(commandHolder.retryCount < 5)
							{
								MyLog.i("Bluetooth : sendValue CmdList : BluetoothCommandHolderTemp="
										+commandHolder.command
										+ ";dev=" + commandHolder.device.getAddress());

								// The command stays at the head of the queue after sending and
								// leaves only when handleData removes it or its retries run out.
								// An unanswered command is therefore sent five times and removed
								// on the sixth pass.
								commandHolder.sent =true;
								commandHolder.retryCount ++;
								lastSentValue = commandHolder.command;
								bluetoothDevice  = commandHolder.device;

								MyLog.i("Bluetooth : sendValue CmdList : mstrSentValue="
										+ lastSentValue + ";dev=" + commandHolder.device.getAddress());
							}
							else
							{
								MyLog.e("Bluetooth : sendValue CmdList : RemoveCmd="
										+ commandHolder.retryCount
										+ ";cmd=" + commandHolder.command
										+ ";dev=" + commandHolder.device.getAddress());

								removeCommand(commandHolder.command, commandHolder.device.getAddress());
								if(Options.DBG)handler.post(new BaseCommand(commandHolder.command) {
									@Override
									public void run() {
										Toast.makeText(context, "Cmd Retry fail:" + key, Toast.LENGTH_LONG).show();
									}
								});
							}
						}
					}

					// With no command to send, the loop pauses 200 ms before polling again.
					if(bluetoothDevice == null)
					{
						Thread.sleep(200);
						continue;
					}

					try {
						cmdWaitCount =0;
						handler.removeCallbacks(cmdListTimeoutTask);
						sendSemaphore = new Semaphore(0);
						handler.postDelayed(cmdListTimeoutTask, 350);

						if(Options.DBG)Log.i(Options.TAG, "Bluetooth : sendValue CmdList  mstrSentValue:begin"
								+ lastSentValue + ";Real command:" + commandHolder.command);
						// receiveBuffer is cleared just before the send, so the buffered-data
						// check in cmdListTimeoutTask refers only to this command's reply.
						receiveBuffer ="";
						service.send(commandHolder.device, BtHexUtils.hexToBytes(commandHolder.command));

						if(Options.DBG)
						{
							Log.i(Options.TAG, "Bluetooth : sendValue CmdList  mstrSentValue:done:" + lastSentValue);
							Log.i(Options.TAG, String.format("Bluetooth : sendValue CmdList mohaSendSemaphore acquire := "
									+ lastSentValue));
						}

						sendSemaphore.acquire();
						handler.removeCallbacks(cmdListTimeoutTask);
						if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : sendValue CmdList mohaSendSemaphore acquire done ;="
								+ lastSentValue));
					}
					catch (Exception e)
					{
						e.printStackTrace();
						if(Options.DBG)Log.e(Options.TAG, String.format("Bluetooth : sendValue CmdList mohaSendSemaphore acquire Exception ="  + e.toString()));
						handler.removeCallbacks(cmdListTimeoutTask);
					}
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
				if(Options.DBG)Log.e(Options.TAG, String.format("Bluetooth : runnableSentByCmdList Exception cp0:" + e.toString()));
				running = false;
				cmdListRunning = false;
			} catch (Exception e) {
				e.printStackTrace();
				running = false;
				cmdListRunning = false;
				if(Options.DBG)Log.e(Options.TAG, String.format("Bluetooth : runnableSentByCmdList Exception cp1:" + e.toString()));
			}
		}
	}

	/**
	 * Polls connected devices for a battery reading through sendCmd190C. It runs while running is
	 * set and the device list is not empty, checking once per second. Devices that are not
	 * connected, or that fail the filterOMass model check, are skipped. Every other device is
	 * followed by a one-minute sleep, so with two such devices a full round takes over two
	 * minutes. An interrupt ends the loop.
	 */
	private class BatteryScanRunnable implements Runnable
	{
		public boolean running =true;

		public BatteryScanRunnable()
		{
		}

		public void run()
		{
			boolean dbg = Options.DBG;
			if(dbg && debugSkip)return;

			if(dbg)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan Begin:before synchronized"));

			try {
				int nCheckDevicesSize = devices.size();
				long nLastJudgeTime = System.currentTimeMillis();
				while(running && nCheckDevicesSize != 0)
				{
					Thread.sleep(1000 * 1);

					nCheckDevicesSize = devices.size();

					for (int i=0; i < nCheckDevicesSize ; i++)
					{
						DeviceHolder2 deviceHolder = devices.get(i);

						if(!deviceHolder.isConnected)
						{
							if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan is disconnect return:" + deviceHolder.uuid));
							continue;
						}
						else if(filterOMass && deviceHolder.modelName.indexOf("oMass") == -1)
						{
							if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan is not oMass return:" + deviceHolder.modelName
									+ ";model name=" + deviceHolder.modelName));
							continue;
						}

						if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan Begin:" + deviceHolder.modelName));

						handler.removeCallbacks(batteryTimeoutTask);
						handler.postDelayed(batteryTimeoutTask, 1000 * 2);

						synchronized (SEND_LOCK)
						{
							long nCurTime = System.currentTimeMillis();
							// The 10-second gap is measured from the last poll of any device,
							// because nLastJudgeTime is shared by the whole loop. A device with an
							// empty value is polled regardless of the gap.
							if(running && ((deviceHolder.isConnected && (Math.abs(nCurTime - nLastJudgeTime) > 1000 * 10))
									|| (deviceHolder.value.length() == 0)))
							{
								try
								{
									sendCmd190C(deviceHolder.device);
								} catch (Exception e)
								{
									e.printStackTrace();
								}
								nLastJudgeTime = System.currentTimeMillis();

								handler.removeCallbacks(batteryTimeoutTask);
							}
							else
							{
								if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan skip:nLastJudgeTime-nCurTime)>10*1000"
										+ deviceHolder.uuid));
							}
						}

						// This sleep follows every device that was not skipped above, whether or
						// not a poll was sent.
						Thread.sleep(BATTERY_SCAN_SLEEP_MS);
						if(Options.DBG)Log.i(Options.TAG, String.format("Bluetooth : runnableBatteryScan done -" + deviceHolder.uuid));
					}
				}
			}
			catch (InterruptedException e)
			{
				e.printStackTrace();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
