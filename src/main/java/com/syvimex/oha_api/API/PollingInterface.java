/*
 * PollingService calls runPolling() on each poll tick and runTimerUpdate() every second.
 */
package com.syvimex.oha_api.API;

public interface PollingInterface {
	public void runPolling();
	public void runPolling(int pollingCntr);
	public void runTimerUpdate();
}
