/*
 * Sends a text command, returns its raw reply, and receives accepted data.
 */
package app.uart;

public interface UartPollingListener {
    byte[] readResponse(String command) throws Exception;
    void onDataReceived(byte[] data);
}
