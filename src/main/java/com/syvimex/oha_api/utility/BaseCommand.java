package com.syvimex.oha_api.utility;

public abstract class BaseCommand implements Runnable {
	protected int code;

	protected String key;
	protected String value;
	protected String extra;
	protected byte[] payload;

	public BaseCommand(String key) {
		this.key = key;
	}

	public BaseCommand(int code, String value) {
		this.code = code;
		this.value = value;
	}

	public BaseCommand(String key, String value) {
		this.key = key;
		this.value = value;
	}

	public BaseCommand(String key, String value, String extra) {
		this.key = key;
		this.value = value;
		this.extra = extra;
	}

	public BaseCommand(byte[] payload, String key) {
		this.payload = payload;
		this.key = key;
	}

	public BaseCommand(byte[] copy) {
		payload = copy;
	}

	public BaseCommand(int code) {
		this.code = code;
	}
}
