package com.syvimex.oha_api.bluetooth;

import android.bluetooth.BluetoothDevice;

import java.nio.charset.StandardCharsets;

public class ScanRecordUtil {

	public static String describe(BluetoothDevice device, int rssi, byte[] scanRecord) {
		StringBuilder text = new StringBuilder()
				.append("Name: ").append(device.getName())
				.append("\nMAC: ").append(device.getAddress())
				.append("\nRSSI: ").append(rssi);
		String manufacturer = getManufacturer(scanRecord);
		if (manufacturer != null)
			text.append("\nAdvertisement Data: ").append(manufacturer);
		return text.toString();
	}

	// Manufacturer specific data (AD type 0xFF) after its 2-byte company id, or null
	public static String getManufacturer(byte[] scanRecord) {
		int i = 0;
		while (scanRecord != null && i < scanRecord.length) {
			int len = scanRecord[i++] & 0xff;
			if (len == 0 || i + len > scanRecord.length) break;
			if ((scanRecord[i] & 0xff) == 0xff && len > 3)
				return new String(scanRecord, i + 3, len - 3, StandardCharsets.UTF_8);
			i += len;
		}
		return null;
	}
}
