package com.syvimex.oha_api.bluetooth;

import android.os.ParcelUuid;

import java.util.UUID;

public class ScanRecordParser {

	// Bluetooth base UUID 0000xxxx-0000-1000-8000-00805F9B34FB
	private static final long BASE_MSB = 0x0000000000001000L;
	private static final long BASE_LSB = 0x800000805F9B34FBL;

	// 16-bit uuid -> full uuid
	public static UUID toUuid(long shortUuid) {
		return new UUID(BASE_MSB | (shortUuid << 32), BASE_LSB);
	}

	public static ParcelUuid toParcelUuid(long shortUuid) {
		return new ParcelUuid(toUuid(shortUuid));
	}
}
