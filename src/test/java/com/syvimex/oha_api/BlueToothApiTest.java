package com.syvimex.oha_api;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.content.ComponentName;
import android.os.Looper;
import com.syvimex.oha_api.bluetooth.BluetoothController;
import com.syvimex.oha_api.bluetooth.OhaBluetoothService;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** BLE: the device id reaches the device's GATT write, and the device's status reply is parsed. */
@RunWith(RobolectricTestRunner.class)
public class BlueToothApiTest {
  private BluetoothGatt gatt;

  @Test
  public void commandReachesDeviceAndStatusReplyIsParsed() throws Exception {
    Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
    // the device: its GATT service with the send and the notifying receive characteristic
    BluetoothGattService gattService =
        new BluetoothGattService(OhaBluetoothService.UUID_SERVICE, BluetoothGattService.SERVICE_TYPE_PRIMARY);
    BluetoothGattCharacteristic receive = new BluetoothGattCharacteristic(
        OhaBluetoothService.UUID_RECEIVE, BluetoothGattCharacteristic.PROPERTY_NOTIFY, 0);
    receive.addDescriptor(new BluetoothGattDescriptor(OhaBluetoothService.UUID_CLIENT_CONFIGURATION, 0));
    gattService.addCharacteristic(receive);
    gattService.addCharacteristic(new BluetoothGattCharacteristic(
        OhaBluetoothService.UUID_SEND, BluetoothGattCharacteristic.PROPERTY_WRITE_NO_RESPONSE, 0));
    shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true);
    BluetoothDevice device = BluetoothAdapter.getDefaultAdapter().getRemoteDevice("00:11:22:33:AA:BB");
    shadowOf(device).setGattConnectionInterceptor(g -> {
      shadowOf(g).addDiscoverableService(gattService);
      gatt = g;
    });
    OhaBluetoothService service = Robolectric.setupService(OhaBluetoothService.class);
    shadowOf(activity.getApplication()).setComponentNameAndServiceForBindService(
        new ComponentName(activity, OhaBluetoothService.class), service.onBind(null));

    BlueToothApi api = new BlueToothApi(activity);
    api.addDevice(device);
    BluetoothController.DeviceHolder2 holder = api.bluetoothCtrl.devices.get(0);
    api.bluetoothCtrl.connect(holder);
    await(() -> holder.isConnected);

    int id = api.getDeviceIdByAddress(device.getAddress()); // last 7 hex digits: 0x233AABB
    api.runUrlCmdAsync(id, "adjustParam_50_60_70");
    await(() -> written("190d323c46000000"));

    api.getStatus(id);
    await(() -> written("1920000000000000"));
    receive.setValue(new byte[] {4, 1, 2, 3, 4}); // length, then the status bytes
    shadowOf(gatt).getGattCallback().onCharacteristicChanged(gatt, receive);
    for (int i = 0; i < 100 && holder.status == null; i++) Thread.sleep(20);
    assertArrayEquals(new byte[] {1, 2, 3, 4}, api.getStatus(id));
    api.shutdown();
  }

  private boolean written(String hex) {
    return gatt != null
        && Arrays.equals(BluetoothController.hexToBytes(hex), shadowOf(gatt).getLatestWrittenBytes());
  }

  // the controller's threads wait on the main looper's timeouts
  private static void await(BooleanSupplier done) throws InterruptedException {
    for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
      shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
      Thread.sleep(30);
    }
    assertTrue(done.getAsBoolean());
  }
}
