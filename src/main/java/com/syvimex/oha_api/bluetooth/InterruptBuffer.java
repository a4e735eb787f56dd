package com.syvimex.oha_api.bluetooth;

public class InterruptBuffer {

	// one interrupt-in packet of a device
	public static class InterruptPacket {
		private byte[] array;

		public InterruptPacket(byte[] array) {
			this.array = array;
		}

		public byte[] getArray() {
			return array;
		}
	}
}
