package com.syvimex.oha_api.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.syvimex.oha_api.oMass.OmassOptions;
import com.syvimex.oha_api.utility.MyLog;

import java.util.Arrays;

// Device-id based controller: the id is the last 7 hex digits of the device address (getDeviceId).
// Command frames (hex, 8 bytes), the same as the oMass USB device takes:
//   1905 ss ffff ww dd         strength (%), frequency (2 bytes), width, direction
//   1907 oo uu mm pp tttt      output 0 off / 1 on, slow up (level), op mode, pattern, seconds
//   190b dd                    dual on
//   190d aa bb cc              scale percents S, L, X
//   190e + 6 bytes             custom pattern code, sent before the output when the pattern is 254/255
//   1902 ll                    led on
public class BleController extends BluetoothController
{
	static String PREFIX_1902 = "1902";
	public boolean slowLevelEnabled = false;
	public boolean officialViewShown = false;
	boolean slowUpMode = true;
	int slowLevel = 1;
	String patternCode = "";

	public BleController(Context context)
	{
		this.context = context;
		App_Settings.init(context);
		handler = new Handler(Looper.getMainLooper());
		bluetoothAdapter = ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
		onStart();
	}

	static String frame(String code, int... params)
	{
		StringBuilder cmd = new StringBuilder(code);
		for (int p : params) cmd.append(String.format("%02x", p & 0xff));
		while (cmd.length() < 16) cmd.append('0');
		return cmd.toString();
	}

	void send(int id, String cmd, boolean direct)
	{
		DeviceHolder2 holder = findDeviceById(id);
		if (holder == null) { MyLog.e("Bluetooth : BleController no device id=" + id); return; }
		sendValue(holder.device, cmd, direct);
	}

	void sendParams(int id, int strength, int frequency, int width, int direction)
	{
		send(id, frame(PREFIX_1905, strength, frequency >> 8, frequency, width, direction), false);
	}

	void sendParams(DeviceHolder2 h)
	{
		sendParams(getDeviceId(h.device.getAddress()), h.strengthValue, h.freqValue, h.pulseWidth, 3);
	}

	void sendOutput(DeviceHolder2 h, int on, boolean direct)
	{
		int id = getDeviceId(h.device.getAddress());
		byte[] code = patternCode.getBytes();
		for (int i = 0; on != 0 && (h.program & 0xff) >= 254 && i < code.length; i += 6)
			send(id, PREFIX_190E + BtHexUtils.bytesToHex(Arrays.copyOfRange(code, i, i + 6)), direct);
		send(id, frame(PREFIX_1907, on, slowUpMode ? (slowLevelEnabled ? slowLevel : 1) : 0, h.mode, h.program), direct);
		h.isRunning = on != 0;
	}

	// after the connection: table values for the default indexes, read uuid and model name, poll the battery
	@Override
	void connectDeviceStub(BluetoothDevice device)
	{
		DeviceHolder2 h = findDeviceByDevice(device);
		if (h != null) useIndexes(h, h.strengthIndex, h.freqIndex);
		sendCommand(device, CMD_READ_0104);
		sendCommand(device, CMD_READ_0106);
		startBatteryScan();
	}

	// the model name read after the connection: the device is there
	@Override
	void setModelName(String address, String model)
	{
		super.setModelName(address, model);
		callback.onDeviceValue(address, model);
	}

	// the device stopped its output by itself (DEV:TIMEOUT)
	@Override
	void onConnectStep(DeviceHolder2 holder, boolean force)
	{
		holder.isRunning = false;
		callback.onDevicesUpdated();
	}

	@Override
	void loopStub(DeviceHolder2 holder)
	{
		holder.isRunning = false;
	}

	public void connect(DeviceHolder2 holder) { onConnectClick(holder); }

	public void disconnect(int id)
	{
		DeviceHolder2 holder = findDeviceById(id);
		if (holder != null && service != null) disconnectDevice(holder);
	}

	public void refreshDevices() { enableAndScan(); }

	public void scan(boolean isBackground) { startScan(isBackground); }

	public void onDialogClosed()
	{
		if (!hasConnectedDevice()) stopScan();
	}

	public void runDevice(DeviceHolder2 holder)
	{
		int id = getDeviceId(holder.device.getAddress());
		if (holder.isRunning) stopOutput(id, false);
		else restartOutput(id);
		callback.onDevicesUpdated();
	}

	public void changeParams(DeviceHolder2 holder) { sendParams(holder); }

	public void setDeviceLed(BluetoothDevice device, boolean on)
	{
		sendValue(device, frame(PREFIX_1902, on ? 1 : 0), false);
	}

	public void addDevice(BluetoothDevice device) { onLeScan(device, -50, null); }

	public void removeDevice(BluetoothDevice device)
	{
		DeviceHolder2 holder = findDeviceByDevice(device);
		if (holder != null) devices.remove(holder);
		callback.onDeviceRemoved(device);
	}

	public boolean isReady() { return bluetoothAdapter != null && bluetoothAdapter.isEnabled(); }

	public void close() { onBluetoothStop(); }

	public void release()
	{
		sendPool.shutdown();
		handlerThread.quit();
	}

	public void startOutput(int id)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		sendOutput(h, 1, false);
		h.isPaused = false;
	}

	public void pauseOutput(int id)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		sendOutput(h, 0, false);
		h.isPaused = true;
	}

	// stops the output for a moment, restartOutput follows
	public void suspendOutput(int id) { stopOutput(id, false); }

	public void restartOutput(int id)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		sendParams(h);
		startOutput(id);
	}

	public void stopOutput(int id, boolean direct)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		sendOutput(h, 0, direct);
		h.isPaused = false;
	}

	public void stopAllOutput()
	{
		for (int i = 0; i < devices.size(); i++)
			if (devices.get(i).isConnected) stopOutput(getDeviceId(devices.get(i).device.getAddress()), true);
	}

	public boolean isRunning(int id)
	{
		DeviceHolder2 h = findDeviceById(id);
		return h != null && h.isRunning;
	}

	public byte getOpMode(int id)
	{
		DeviceHolder2 h = findDeviceById(id);
		return h == null ? -1 : h.mode;
	}

	// op mode and pattern go with the next output
	public void setOpMode(int id, int mode)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h != null) h.mode = (byte) mode;
	}

	public void setSlowUpMode(int id, boolean on) { slowUpMode = on; }

	public void setSlowLevel(int id, int level) { slowLevel = level; }

	// the program runs as the app's page drives it
	public void runUi(int id, boolean direct, String cmd)
	{
		MyLog.i("Bluetooth : runUi " + cmd);
		startOutput(id);
	}

	public void setPattern(int id, int pattern)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h != null) h.program = (byte) pattern;
	}

	public void setPatternCode(int id, String code) { patternCode = code; }

	public void setDualMode(int id, boolean on)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		h.channel = (byte) (on ? 1 : 0);
		send(id, frame(PREFIX_190B, h.channel), false);
	}

	public void setOfficialView(int id, boolean shown) { officialViewShown = shown; }

	public void setParams(int id, int strength, int frequency, int width, int direction)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		h.strengthValue = (byte) strength;
		h.freqValue = frequency;
		h.pulseWidth = (byte) width;
		sendParams(id, strength, frequency, width, direction);
	}

	// table values of the strength and frequency indexes, as the dialog sets them
	void useIndexes(DeviceHolder2 h, int strength, int freq)
	{
		h.strengthIndex = (byte) strength;
		h.strengthValue = (byte) OmassOptions.STRENGTH1905[strength];
		h.freqIndex = (byte) freq;
		// freqSel and duty joined as hex digits
		h.freqValue = Integer.parseInt(String.format("%x%x", OmassOptions.FREQ1[freq * 2], OmassOptions.FREQ1[freq * 2 + 1]), 16);
	}

	public void setStrength(int id, int index)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		useIndexes(h, index, h.freqIndex);
		sendParams(h);
	}

	public void setFrequency(int id, int index)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		useIndexes(h, h.strengthIndex, index);
		sendParams(h);
	}

	public void setWidth(int id, int width)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		h.pulseWidth = (byte) width;
		sendParams(h);
	}

	public void setStrengthPercent(int id, int percent) { adjustParams(id, percent, percent, percent); }

	public void adjustParams(int id, int s, int l, int x)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return;
		h.levelA = (byte) s;
		h.levelB = (byte) l;
		h.levelC = (byte) x;
		send(id, frame(PREFIX_190D, s, l, x), false);
	}

	// the feature block (1901) cut to length
	public byte[] read(int id, int length)
	{
		byte[] data = getFeature(id, BtHexUtils.hexToBytes(CMD_1901));
		return data == null || data.length <= length ? data : Arrays.copyOf(data, length);
	}

	public byte[] transfer(int id, byte[] command) { return getFeature(id, command); }

	// asks for a new status (1920) and returns the last one the device sent
	public byte[] getStatus(long id)
	{
		DeviceHolder2 h = findDeviceById(id);
		if (h == null) return null;
		sendCommand(h.device, CMD_1920);
		return h.status;
	}

	public String getDeviceAddress(long id)
	{
		DeviceHolder2 h = findDeviceById(id);
		return h == null ? "" : h.device.getAddress();
	}

	public String getDeviceUuid(long id)
	{
		DeviceHolder2 h = findDeviceById(id);
		return h == null ? "" : h.uuid;
	}

	public String getFrequency(long id)
	{
		DeviceHolder2 h = findDeviceById(id);
		return h == null ? "" : String.format("%.01f", OmassOptions.FreqTable[h.freqIndex]);
	}
}
