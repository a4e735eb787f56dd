/*
 * Abstract Runnable base that only stores constructor arguments in protected fields for subclasses
 * to use in run(). Each constructor sets just its own fields and leaves the rest at Java defaults:
 * 0 for code, null otherwise.
 */
package com.syvimex.oha_api.utility;

public abstract class BaseCommand implements Runnable {
	protected int code;

	protected String key;
	protected String value;
	protected String extra;
	protected byte[] array;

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
		this.array = payload;
		this.key = key;
	}

	/**
	 * The caller's array reference is stored, not copied, so later changes by the caller are
	 * visible here.
	 */
	public BaseCommand(byte[] copy) {
		array = copy;
	}

	public BaseCommand(int code) {
		this.code = code;
	}
}
