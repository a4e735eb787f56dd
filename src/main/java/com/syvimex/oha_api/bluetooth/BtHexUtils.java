package com.syvimex.oha_api.bluetooth;

public class BtHexUtils {

	// upper case hex, no separators ("0A55AA...")
	public static String bytesToHex(byte[] data) {
		StringBuilder hex = new StringBuilder();
		for (byte b : data)
			hex.append(String.format("%02X", b & 0xff));
		return hex.toString();
	}

	public static String toHexString(byte[] data) {
		if (data == null) return "";
		return bytesToHex(data);
	}

	public static byte[] hexToBytes(String hexString) {
		return BluetoothController.hexToBytes(hexString);
	}

	// the text if every byte is printable ascii (trailing zeros allowed), else null
	public static String toAsciiMaybe(byte[] data) {
		StringBuilder ascii = new StringBuilder();
		boolean zeros = false;
		for (byte b : data) {
			int c = b & 0xff;
			if (c >= 0x20 && c <= 0x7e) {
				if (zeros) return null;
				ascii.append((char) c);
			} else if (c == 0) {
				zeros = true;
			} else {
				return null;
			}
		}
		return ascii.toString();
	}

	// every byte as ascii, '.' for the ones that are not printable
	public static String toAsciiAlt(byte[] data) {
		StringBuilder ascii = new StringBuilder();
		for (byte b : data) {
			int c = b & 0xff;
			ascii.append(c >= 0x20 && c <= 0x7e ? (char) c : '.');
		}
		return ascii.toString();
	}
}
