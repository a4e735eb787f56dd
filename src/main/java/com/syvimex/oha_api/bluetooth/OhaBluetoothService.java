/*
 * Runs a bound Android service that keeps Bluetooth LE GATT links to several devices, one
 * BluetoothGatt per address, and turns their events into callbacks and permission-guarded
 * broadcasts. connect() opens a link; the GATT callback then waits, discovers the service, enables
 * notifications on the receive characteristic and adds the gatt to mlistBluetoothGatt, which every
 * lookup, send, read and disconnect searches by address. Incoming frames go either to the
 * OhaBtCallBack or out as ACTION_DATA_AVAILABLE intents, and link changes go out as
 * ACTION_CONNECTED or ACTION_DISCONNECTED. The flags bIsConnecting and strGattDiscoverAdd, and the
 * semaphore that disconnect(address, true) waits on, are shared between the caller thread, the
 * GATT callback thread and the main-looper handler _h. initialize() must succeed first, because
 * most entry points return early while mBluetoothAdapter is null.
 */
package com.syvimex.oha_api.bluetooth;

import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Binder;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.ParcelUuid;
import android.util.Log;
import android.widget.Toast;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.utility.MyLog;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Semaphore;

public class OhaBluetoothService extends Service {
	private final static String TAG = OhaBluetoothService.class.getSimpleName();
	
	/**
	 * Intent actions for link and data events; listeners register for them through
	 * getIntentFilter().
	 */
	public static final String ACTION_CONNECTED = "com.rfduino.ACTION_CONNECTED";
	public static final String ACTION_DISCONNECTED = "com.rfduino.ACTION_DISCONNECTED";
	public static final String ACTION_DATA_AVAILABLE = "com.rfduino.ACTION_DATA_AVAILABLE";
	public static final String EXTRA_DATA = "com.rfduino.EXTRA_DATA";
	public static final String Address_DATA="com.rfduino.Address_DATA";


	/**
	 * GATT identifiers built from 16-bit values by ScanRecordParser.toUuid; 0x2902 is the standard
	 * Client Characteristic Configuration descriptor, which is written to turn on notifications or
	 * indications.
	 */
	public static final UUID UUID_SERVICE = ScanRecordParser.toUuid(0x2220L);
	public static final UUID UUID_RECEIVE = ScanRecordParser.toUuid(0x2221L);
	public static final UUID UUID_SEND = ScanRecordParser.toUuid(0x2222L);
	public static final UUID UUID_DISCONNECT = ScanRecordParser.toUuid(0x2223L);
	public static final UUID UUID_CLIENT_CONFIGURATION = ScanRecordParser.toUuid(0x2902L);
	public final static ParcelUuid _ParcelUuid = ScanRecordParser.toParcelUuid(0x2220L);
	/**
	 * Number of immediate write attempts send() makes before it gives up.
	 */
	int BLE_RETRY_NO=3;
	/**
	 * Static lock held while the connected branch of onConnectionStateChange checks and starts
	 * service discovery.
	 */
	public static Object mBtSevSyncObj = new Object();
	/**
	 * Receiver for frames carrying the 0x55 0xAA header; it must be set before such frames arrive,
	 * because it is called without a null check.
	 */
	OhaBtCallBack mOhaBtCallBack;
	/**
	 * Gatts that finished service discovery and notification setup; being in this list is what
	 * makes an address count as connected for sending, reading and disconnecting.
	 */
	List<BluetoothGatt> mlistBluetoothGatt = new ArrayList <BluetoothGatt>();
	/**
	 * Background thread of the last disconnect(address, true) call, which blocks on
	 * mohaDisConnectSemaphore.
	 */
	Thread mtDisConnect=null;

	/**
	 * Main-thread handler; most gatt disconnect, close and reconnect steps are posted here so that
	 * they run off the GATT callback thread.
	 */
	Handler _h = new Handler(Looper.getMainLooper());
	/**
	 * Address whose service discovery is in progress, or "" when none is; it stops a repeated
	 * connected callback from starting a second discovery.
	 */
	public String strGattDiscoverAdd="";

	
	/**
	 * Shared scratch field for the last looked-up service; it is overwritten by the callback,
	 * read() and sendData().
	 */
	private BluetoothGattService mBluetoothGattService_Temp;
	private BluetoothManager mBluetoothManager;
	
	/**
	 * Starts with zero permits; a permit comes from a disconnect callback, from the 3000 ms
	 * timeout, or from close(), and it wakes the disconnect waiter thread.
	 */
	Semaphore mohaDisConnectSemaphore = new Semaphore(0);
	/**
	 * Timeout posted by disconnect(address, true) so that the waiter thread stops blocking even if
	 * no disconnect callback arrives.
	 */
	Runnable _timeOutDisConnectR = new Runnable() {
        public void run() {
        	if(mohaDisConnectSemaphore!=null){
        		mohaDisConnectSemaphore.release();
        		if(Options.DBG) 
					Log.i(Options.TAG, "Bluetooth :RW mohaDisConnectSemaphore.release(); timeout");
        	}
        }
    };
    
	/**
	 * Runnable base that carries a gatt and/or an address into tasks that run later on another
	 * thread.
	 */
	abstract class BtsRunnable implements Runnable
	{
		String mstrAdd;
		public BluetoothGatt mgatt=null;
		
		public BtsRunnable(BluetoothGatt gatt,String strAdd){
			mstrAdd=strAdd;	
			mgatt=gatt;
		}
		public BtsRunnable(BluetoothGatt gatt){
			mgatt=gatt;
		}
		public BtsRunnable(String strAdd){
			mstrAdd=strAdd;	
		}
		public BtsRunnable(){
		}
	}
	
	/**
	 * Tears a link down and reconnects: disconnect, list cleanup and close run on a new thread,
	 * then connect(address, true) is posted back to the main thread; with no target gatt set it
	 * does nothing.
	 */
	BtsRunnable _timeOutReconnect = new BtsRunnable() {
        public void run() {
        	if(mgatt==null)return;
        	new Thread(new Runnable() {public void run() {  
					String address = mgatt.getDevice().getAddress();
					if(Options.DBG) 
						Log.i(TAG, "Bluetooth :onConnectionStateChange _timeOutReconnect Disconnected from Bluetooth Device."+address);
					disconnect(address);
					ClearDisconnectedData(address);	
					if(mgatt!=null)mgatt.close();
	               	   // The address is captured before close so that the reconnect does not
	               	   // depend on the closed gatt.
	               	   _h.post(new BtsRunnable(address) {public void run() {
	               	    	connect(mstrAdd,true);
          				}});
			}}).start();
        }
    };
    
    /**
     * When true, a failed connection or failed discovery schedules a new connect() to the same
     * address.
     */
    boolean mConnectFailAutoReConnect=false; 
    
    /**
     * Guard for a single connect attempt: it is set in connect() and cleared when that attempt
     * ends in success, failure or teardown; while it is set, connect() will not start another
     * attempt.
     */
    boolean bIsConnecting=false;
    /**
     * Gatt of the connect attempt in progress, which is not yet in mlistBluetoothGatt;
     * disconnectWitchConnecting() closes it.
     */
    BluetoothGatt mBluetoothGatt_Temp=null;
	/**
	 * Receives all GATT events for every link and drives the sequence connect, discover, enable
	 * notification, register, plus teardown on any failure.
	 */
	private BluetoothGattCallback mGattCallback = new BluetoothGattCallback() {
        // A GATT_SUCCESS connect starts discovery; a GATT_SUCCESS disconnect cleans up and
        // broadcasts; any other status tears the link down and may reconnect; each failure path
        // ends with bIsConnecting cleared.
        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            if(Options.DBG) 
				Log.i(TAG, "Bluetooth :onConnectionStateChange.status:"+status);
            if(Options.DBG) 
				Log.i(TAG, "Bluetooth :onConnectionStateChange.newState:"+newState);
            
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    synchronized (mBtSevSyncObj) {
						if(Options.DBG) 
							Log.i(TAG, "Bluetooth :onConnectionStateChange Connect to Bluetooth Device.");
						if(Options.DBG) 
							Log.i(TAG, "Bluetooth :onConnectionStateChange Attempting to start service discovery: ");

						String strAdd = gatt.getDevice().getAddress();
							
						// A gatt already in the list means this address has finished setup, so the
						// duplicate connected event is ignored.
						if ((GetGattByList(strAdd)) != null) {
							if(Options.DBG) 
								Log.i(TAG, "Bluetooth :onConnectionStateChange Connect to Bluetooth Device. return--already have gatt");
							return;
						}
						if(strGattDiscoverAdd.equals(strAdd)){
							if(Options.DBG) 
								Log.i(TAG, "Bluetooth :onConnectionStateChange Connect to Bluetooth Device. return--already go to discover");
							return;
						}
						// Waits one second before discovery, holding the lock; a disconnect or
						// teardown in that second clears bIsConnecting and the check below then
						// aborts.
						try {
							Thread.sleep(1000);
						} catch (Exception e) {
							e.printStackTrace();
						}
						
						if(!bIsConnecting){
							if(Options.DBG) 
								Log.i(TAG, "Bluetooth :onConnectionStateChange Connect to Bluetooth Device. return--bIsConnecting already set to false");
							return;
						}
						
						// The gatt is stored as the reconnect target and strGattDiscoverAdd is set
						// before discovery starts, so a second connected event for this address
						// returns early above.
						_h.removeCallbacks(_timeOutReconnect);
						_timeOutReconnect.mgatt = gatt;
						strGattDiscoverAdd = gatt.getDevice().getAddress();
						if (gatt.discoverServices()) {
						    if(Options.DBG) 
								Log.i(TAG, "Bluetooth :onConnectionStateChange discoverServices true.");
						} else {
						    // discoverServices refused, so the link is torn down here: the
						    // discovery marker is cleared, the gatt disconnected and closed, and
						    // the connect guard released.
						    strGattDiscoverAdd = "";
						    _h.removeCallbacks(_timeOutReconnect);
						    if(Options.DBG) 
						        Log.e(TAG, "Bluetooth :onConnectionStateChange discoverServices false.");
						    String address = gatt.getDevice().getAddress();
						    if(Options.DBG) 
				                    Log.i(TAG, "Bluetooth :Disconnected from Bluetooth Device.cp1 cp1: "+address);
						    
						    // disconnect(address) returns false when the gatt is not yet in the
						    // list, which is the normal case here, so the raw gatt is disconnected
						    // on the main thread instead.
						    if (!disconnect(address)) {
						        if(Options.DBG) 
		                            Log.i(TAG, "Bluetooth :onConnectionStateChange Disconnected from Bluetooth Device.cp1 cp2:" + address);
	                            _h.post(new BtsRunnable(gatt) {public void run() {mgatt.disconnect();}});
						    }  
						    ClearDisconnectedData(address);
						    gatt.close();
						    // The retry sleeps 700 ms on this callback thread before it posts
						    // connect() to the main thread.
						    if (mConnectFailAutoReConnect) {
	                            try {Thread.sleep(700);} catch (Exception e) {e.printStackTrace();}
	                            _h.post(new BtsRunnable(address) {public void run() {connect(mstrAdd,true);}});
                            }
						    bIsConnecting=false;
						    if(Options.DBG) 
                                Log.i(TAG, "Bluetooth :bIsConnecting:cp1 " + bIsConnecting);
						}
					 }
				} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {

						// A clean disconnect: the list entry is closed and removed, listeners are
						// told, and the permit lets a disconnect(address, true) waiter finish.
						bIsConnecting=false;
						if(Options.DBG) 
							Log.i(TAG, "Bluetooth :bIsConnecting:cp2 "+bIsConnecting);
						String strAdd = gatt.getDevice().getAddress();
						strGattDiscoverAdd = "";

						if(Options.DBG) 
							Log.i(TAG, "Bluetooth :onConnectionStateChange Disconnected from Bluetooth Device."+strAdd);
						ClearDisconnectedData(strAdd);
						broadcastUpdate(ACTION_DISCONNECTED, strAdd);
						mohaDisConnectSemaphore.release();
						
					}
				}else{
					// Non-success status: the branch is chosen by newState, and bIsConnecting is
					// cleared at the end whatever the branch.
					Log.d(TAG, "Bluetooth :onConnectionStateChange received: " + status+"..fail:"+bIsConnecting);
					
					// A failure while connected or during a connect attempt needs a full teardown,
					// so it runs on the main thread and either reconnects or reports the
					// disconnect.
					if ((newState ==BluetoothGatt.STATE_CONNECTED)||bIsConnecting) {
						Log.d(TAG, "Bluetooth :onConnectionStateChange received: " + status+"..bIsConnecting");
						String strAdd = gatt.getDevice().getAddress();
						_h.post(new BtsRunnable(gatt,strAdd) {
							public void run() {
								if(Options.DBG)Log.i(TAG, "Bluetooth :onConnectionStateChange Disconnected from Bluetooth Device.cp3;"+mstrAdd);
								if(!disconnect(mstrAdd)){
									if(mgatt!=null){
										if(Options.DBG)Log.i(TAG, "Bluetooth :onConnectionStateChange Disconnected from Bluetooth Device.cp4;"+mstrAdd);
										mgatt.disconnect();
									}
								}	
								ClearDisconnectedData(mstrAdd);
								if(mgatt!=null){
									mgatt.close();
				            		mgatt=null;
								}
								// Also closes the pending connect gatt when its address matches,
								// so no half-open gatt is left behind.
								disconnectWitchConnecting(mstrAdd);
								strGattDiscoverAdd = "";
								bIsConnecting=false;
							    if(Options.DBG) 
	                                Log.i(TAG, "Bluetooth :bIsConnecting:cp3 " + bIsConnecting);
								
								// With auto-reconnect no ACTION_DISCONNECTED is sent and no permit
								// is released; the main thread sleeps one second and then posts
								// connect().
								if(mConnectFailAutoReConnect){
									try {
										Thread.sleep(1000);
									} catch (Exception e) {
										e.printStackTrace();
									}
								    _h.post(new BtsRunnable(mstrAdd) {
				                        public void run() {
				                            connect(mstrAdd,true);
		                          }});
								}
								else{
										if(Options.DBG) 
											Log.i(TAG, "Bluetooth :broadcastUpdate:ACTION_DISCONNECTED "+ACTION_DISCONNECTED);
									broadcastUpdate(ACTION_DISCONNECTED, mstrAdd);
									mohaDisConnectSemaphore.release();
								}
							}});
					}
					
					else if (newState == BluetoothGatt.STATE_DISCONNECTED||newState == 8) {
						// Failed status with the link already gone: only the list entry and any
						// pending connect gatt are cleaned up, then listeners and waiters are
						// told.
						strGattDiscoverAdd = "";
						String strAdd = gatt.getDevice().getAddress();
						if(Options.DBG) 
							Log.i(TAG, "Bluetooth :onConnectionStateChange Disconnected from Bluetooth Device CP4:"+strAdd);
						
						ClearDisconnectedData(strAdd);
						broadcastUpdate(ACTION_DISCONNECTED, strAdd);
						disconnectWitchConnecting(strAdd);
						mohaDisConnectSemaphore.release();
					}else if (newState == BluetoothGatt.STATE_CONNECTING) {
						if(Options.DBG)Log.i(TAG, "Bluetooth :onConnectionStateChange   Device STATE_CONNECTING");
					}
					else if (newState ==BluetoothGatt.STATE_DISCONNECTING) {
						if(Options.DBG)Log.i(TAG, "Bluetooth :onConnectionStateChange   Device STATE_DISCONNECTING");
						
					}
						// This runs at once on the callback thread, before any posted teardown
						// above has run.
						bIsConnecting=false;
					    if(Options.DBG) 
                            Log.i(TAG, "Bluetooth :bIsConnecting:cp4 " + bIsConnecting);
				}
		}

        // On success, looks up the service and turns on notify or indicate on the receive
        // characteristic, then registers the gatt and sends ACTION_CONNECTED; when the service is
        // missing or discovery failed, the gatt is disconnected and closed.
        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                _h.removeCallbacks(_timeOutReconnect);

                // A device without the service is reported as disconnected and released, with the
                // connect guard cleared first.
                mBluetoothGattService_Temp = gatt.getService(UUID_SERVICE);
                if (mBluetoothGattService_Temp == null) {
                    Log.e(TAG, "Bluetooth :OHA GATT onServicesDiscovered getService not found!");
                    
                    bIsConnecting=false;
                    if(Options.DBG) 
                        Log.i(TAG, "Bluetooth :bIsConnecting:cp5 " + bIsConnecting);
                    
                    _h.post(new BtsRunnable(gatt) {
                                public void run() {
                                	broadcastUpdate(ACTION_DISCONNECTED, mgatt.getDevice().getAddress());
                                    mgatt.disconnect();
                                    mgatt.close();
                                    mgatt=null;
                                    }});
                    return;
                }
                // A gatt already registered for this address means setup already ran once, so
                // nothing is repeated.
                final BluetoothGatt mBluetoothGatt = GetGattByList(gatt.getDevice().getAddress());
                if (mBluetoothGatt != null) {
                    if(Options.DBG) 
                        Log.e(TAG, "Bluetooth :onConnectionStateChange add mBluetoothGatt_Temp return--already have gatt");
                    return;
                }
                MyLog.i("Bluetooth :onConnectionStateChange receiveCharacteristic");
                
                final BluetoothGattCharacteristic receiveCharacteristic = mBluetoothGattService_Temp.getCharacteristic(UUID_RECEIVE);


                if (receiveCharacteristic != null) {
                    // If the receive characteristic or its configuration descriptor is missing,
                    // the gatt is not registered and no ACTION_CONNECTED is sent.
                    BluetoothGattDescriptor config = receiveCharacteristic.getDescriptor(UUID_CLIENT_CONFIGURATION);
                    if(config==null){
                        Log.e(TAG, "Bluetooth :Bluetooth Device receive config descriptor not found!");
                    }else{
                    // Local notification delivery is turned on before the descriptor write; NOTIFY
                    // wins over INDICATE when both bits are set.
                    gatt.setCharacteristicNotification(receiveCharacteristic, true);
                if ((receiveCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0) {
                    MyLog.i("Bluetooth :onConnectionStateChange Characteristic " + receiveCharacteristic.getUuid()
                          + " set PROPERTY_NOTIFY");
                    config.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    if(Options.DBG) _h.post(new Runnable() {public void run() {Toast.makeText(getApplicationContext(), "PROPERTY_NOTIFY", Toast.LENGTH_LONG).show();}});
                }else if ((receiveCharacteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_INDICATE) != 0) {
                    MyLog.i("Bluetooth :onConnectionStateChange Characteristic " + receiveCharacteristic.getUuid()
                          + " set PROPERTY_INDICATE");
                    config.setValue(BluetoothGattDescriptor.ENABLE_INDICATION_VALUE);
                    if(Options.DBG) _h.post(new Runnable() {public void run() {Toast.makeText(getApplicationContext(), "PROPERTY_INDICATE", Toast.LENGTH_LONG).show();}});
                } 
                else {
                    MyLog.i("Bluetooth :onConnectionStateChange Characteristic " + receiveCharacteristic.getUuid()
                          + " does not have NOTIFY or INDICATE property set");
                }
                // The descriptor is written even when neither property is set; its value then
                // stays as it was read.
                gatt.writeDescriptor(config);

                if (mBluetoothGatt == null) {
                    if(Options.DBG) 
                        Log.i(TAG, "Bluetooth :onConnectionStateChange add mBluetoothGatt_Temp add ok");
                    // From here on, sendData(), read() and the disconnect methods can find this
                    // address.
                    mlistBluetoothGatt.add(gatt);
                }else{
                    if(Options.DBG) 
                        Log.i(TAG, "Bluetooth :onConnectionStateChange add mBluetoothGatt_Temp return--already have gatt");
                }
                broadcastUpdate(ACTION_CONNECTED, gatt.getDevice().getAddress());
                bIsConnecting=false;
                    }
                }else{
                    Log.e(TAG, "Bluetooth :Bluetooth Device receive characteristic not found!");
                }
                if(Options.DBG) 
                    Log.d(TAG, "Bluetooth :RFduino onServicesDiscovered_1!");
            } else {
                Log.e(TAG, "Bluetooth :onServicesDiscovered received: " + status);
                if(gatt!=null)_h.post(new BtsRunnable(gatt) {
                            public void run() {
                                mgatt.disconnect();
                                mgatt.close();
                                mgatt=null;
                            }});
            }
            // Reached after both the success and the failure branch, but not after the early
            // returns above.
            strGattDiscoverAdd = "";
            if(Options.DBG) 
                Log.i(TAG, "Bluetooth :bIsConnecting:cp6 " + bIsConnecting);
            
        }

        // A successful read, started by read(), is handed to the low-priority background thread
        // and sent out through the characteristic overload of broadcastUpdate.
        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic, int status) {
            if (status == BluetoothGatt.GATT_SUCCESS) {
                if(Options.DBG) 
                    Log.i(TAG, "Bluetooth : onConnectionStateChange onCharacteristicRead! sent OhaBluetoothReceiver");
                AsyncHandlerRead.post(new ReadRunnable(characteristic,gatt.getDevice().getAddress()) {
                    public void run() {
                        broadcastUpdate(ACTION_DATA_AVAILABLE, mBluetoothGattCharacteristic,mStr);
                    }
                });
            }
        }
        // Notified values from the device come in here and go to the byte-array broadcastUpdate on
        // this callback thread; exceptions are caught so that one bad frame does not break the
        // callback.
        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, final BluetoothGattCharacteristic characteristic) {
        	 // Raises the priority of the current callback thread before the frame is handled.
        	 android.os.Process.setThreadPriority(-19);
        	 try{
	        	 if(Options.DBG) 
						Log.i(TAG, "Bluetooth :onCharacteristicChanged start:");
	        	 if(Options.DBG) 
						Log.i(TAG, "Bluetooth :Bluef:"+BtHexUtils.toHexString(characteristic.getValue()));
	        	 
	        	 // The UTF-8 decode is done only for the debug log and does not change the data
	        	 // that is passed on.
	        	 if(Options.DBG) {
	        	 try {
					String strAscii;
		
					strAscii = new String(characteristic.getValue(), "UTF-8");
					if(Options.DBG) 
						Log.i(TAG, "Bluetooth :onCharacteristicChanged strAscii cp0:"+strAscii);
				} catch (Exception e) {
					e.printStackTrace();
				}
	        	 }
	        	 if(Options.DBG) 
						Log.i(TAG, "Bluetooth :onCharacteristicChanged broadcastUpdate start:"+gatt.getDevice().getAddress());
	        	 
	        	 broadcastUpdate(ACTION_DATA_AVAILABLE, characteristic.getValue(),gatt.getDevice().getAddress());
	        	 
	        	 if(Options.DBG) 
					Log.i(TAG, "Bluetooth :onCharacteristicChanged 2 end");
        	 }catch(Exception ex)
        	 {
        		 ex.printStackTrace();
        		 Log.e(TAG, "Bluetooth :onCharacteristicChanged execption :"+ex.toString());
        	 }
        }

        @Override
        public void onReadRemoteRssi(BluetoothGatt gatt, int rssi, int status) {
            if(Options.DBG) 
                Log.d(TAG, "Bluetooth :onReadRemoteRssi!"+rssi+"status:"+status);
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            if(Options.DBG) 
            Log.i(TAG, "Bluetooth :onMtuChanged cp1  true.");
        }

    };



    /**
     * Sets the receiver that gets the header frames from both data overloads of broadcastUpdate.
     */
    public void setOhaBtCallBack(OhaBtCallBack ohaBtCallBack){
    	mOhaBtCallBack=ohaBtCallBack;
    }

	public interface OhaBtCallBack
	{
		void OhaBtCallBack( String strAdd,byte[] data);
	}

    /**
     * Merge state: _dataInter collects payloads until nId reaches mnKeepDataMaxNum; with
     * mnKeepDataMaxNum of 1 every frame passes through unmerged.
     */
    byte[] _dataInter = null;
    int mnKeepDataMaxNum =1;
    int nId=0;

    /**
     * Sends a bare action; only receivers that hold android.permission.BLUETOOTH get any of these
     * broadcasts.
     */
    private void broadcastUpdate(final String action) {
        sendBroadcast(new Intent(action), "android.permission.BLUETOOTH");
    }

    /**
     * Handles values from onCharacteristicRead: frames from the receive characteristic that match
     * the header go to the callback, either directly or merged; other frames from it go out as
     * ACTION_DATA_AVAILABLE; characteristics with other UUIDs are dropped.
     */
    private void broadcastUpdate(final String action, final BluetoothGattCharacteristic characteristic,String strAdd) {
        if (UUID_RECEIVE.equals(characteristic.getUuid())) {
            String strData = BtHexUtils.toHexString(characteristic.getValue());
        	// The check compares hex text: HEADER_55AA must start at string index 2, just after
        	// the leading length byte's two characters.
        	if(strData.indexOf(BluetoothController.HEADER_55AA)==2)
        	{
                if(characteristic.getValue().length<=4)
                {
                	if(Options.DBG)
                		Log.e(TAG,
    					"Bluetooth :broadcastUpdate onInterruptIn :data= null");
                } 
                
                // Passes the frame through as it is when no merging is set up.
                if(mnKeepDataMaxNum==1)
                {
                	mOhaBtCallBack.OhaBtCallBack(strAdd, characteristic.getValue());
                }
                else
                {
                	// Packets are merged: first byte is the packet length in hex, payload starts at offset 3
                	String strLen=strData.substring(0, 2);

					// Worked example: a first byte 0x0B gives len 11, so 8 payload bytes; with
					// mnKeepDataMaxNum 2, the merged buffer is 3 + 16 = 19 bytes.
					final long lLen = Long.parseLong(strLen,16);
					final int len = (int) (lLen);
					int nDataLenth=len-3;
					int nTotalData=nDataLenth*mnKeepDataMaxNum;
					
					int nTotalDataLenght=3+nTotalData;
					byte[] value = characteristic.getValue();
					// Frames that declare no payload, or that are shorter than they declare, are
					// dropped before any copy.
					if(nDataLenth<=0||value==null||value.length<3+nDataLenth)
					{
						if(Options.DBG) 
							Log.e(TAG, "Bluetooth :broadcastUpdate :invalid packet length="+len);
						return;
					}
					
					try
	            	{
						// A change in the expected length throws away a partly filled buffer, so
						// frames of different sizes are never mixed.
						if(_dataInter!=null&&_dataInter.length!=nTotalDataLenght)
						{
							_dataInter=null;
							nId=0;
						}
						if(_dataInter==null&&nId==0)
						{
							_dataInter = new byte[nTotalDataLenght];
							// The merged frame keeps the same three-byte header form, with the
							// first byte holding the new total length, for example 19.
							_dataInter[0]=(byte)nTotalDataLenght;_dataInter[1]=(byte) 0x55;_dataInter[2]=(byte)0xAA;
							if(Options.DBG) 
								Log.i(TAG, "Bluetooth :broadcastUpdate :nTotalDataLenght="+nTotalDataLenght);
						}
						
						// Frame k (counted from 0) fills payload slot k: in the 8-byte example,
						// the first frame fills indices 3 to 10 and the second fills 11 to 18.
						System.arraycopy(value,3,_dataInter,3+(nId*nDataLenth),nDataLenth );
						if(Options.DBG) 
							Log.i(TAG, "Bluetooth :broadcastUpdate :_dataInter_"+(nId+1)+":"+BtHexUtils.toHexString(_dataInter));
						nId++;
						
						// When the last slot is filled, a copy goes to the callback and the
						// buffer's payload is zeroed for reuse, header kept.
						if(nId==mnKeepDataMaxNum)
						{
							final byte[] data=_dataInter.clone();
							nId=0;
							Arrays.fill(_dataInter, 3,nTotalDataLenght, (byte) 0);
							
							mOhaBtCallBack.OhaBtCallBack(strAdd, data);
							if(Options.DBG) 
								Log.i(TAG, "Bluetooth :broadcastUpdate :_dataInter_done:"+BtHexUtils.toHexString(data));
						}
	            	}
					catch(Exception ex)
	            	{
	            		ex.printStackTrace();
	            		if(Options.DBG) 
	    					Log.i(TAG, "Bluetooth :broadcastUpdate :_dataInter:"+ex.toString());
	            	}
                }
                
            } else {
                // Non-header frames from the receive characteristic are broadcast with the address
                // in Address_DATA and the raw bytes in EXTRA_DATA.
                Intent intent = new Intent(action);
				intent.putExtra(Address_DATA, strAdd);
				intent.putExtra(EXTRA_DATA, characteristic.getValue());
                sendBroadcast(intent,"android.permission.BLUETOOTH");
            }
        }
    }

    /**
     * Link events put the device address in EXTRA_DATA, not in Address_DATA as the data broadcasts
     * do.
     */
    private void broadcastUpdate(final String action, final String strAdd) {
        final Intent intent = new Intent(action);
        intent.putExtra(EXTRA_DATA, strAdd);
        sendBroadcast(intent,"android.permission.BLUETOOTH");
        if(Options.DBG)  Log.d(TAG, "Bluetooth :broadcastUpdate!"+action+strAdd);
    }

    private void broadcastUpdate(final String action, byte[] data,String strAdd) {
    	// Frames with the 0x55 0xAA header go straight to the callback
    	if(data.length>2)
    	{
	        // The length check above makes the reads of data[1] and data[2] within bounds; a frame
	        // such as 0B 55 AA ... goes to the callback and is not broadcast.
	        if(data[1]==(byte)0x55&&data[2]==(byte)0xaa) {
	        	mOhaBtCallBack.OhaBtCallBack(strAdd, data);
	        	return;
	        }
    	}
        // All other frames, including those of two bytes or fewer, are broadcast as
        // ACTION_DATA_AVAILABLE.
        Intent intent = new Intent(action);
        intent.putExtra(Address_DATA, strAdd);
        intent.putExtra(EXTRA_DATA, data);
        sendBroadcast(intent,"android.permission.BLUETOOTH");
    }
    
    
    /**
     * Filter that matches all three actions this service broadcasts.
     */
    public static IntentFilter getIntentFilter() {
        final IntentFilter iFilter = new IntentFilter();
        iFilter.addAction(ACTION_CONNECTED);
        iFilter.addAction(ACTION_DISCONNECTED);
        iFilter.addAction(ACTION_DATA_AVAILABLE);
        return iFilter;
    }
	/**
	 * Binder returned to local clients so that they can call this service directly.
	 */
	private final IBinder mBinder = new LocalBinder();

	
	/**
	 * Calls the gatt's "refresh" method through reflection; it returns true only when that method
	 * exists, runs, and returns true, and false on null input or any exception.
	 */
	private boolean refreshDeviceCache(BluetoothGatt gatt) {

	    if (gatt != null) {

	        Method refresh_method = null;
	        Boolean result = null;

	        try {
	            refresh_method = gatt.getClass().getMethod("refresh");
	            if (refresh_method != null) {
	                result = (Boolean) refresh_method.invoke(gatt);
	            }
	        } catch (Exception e) {
	            Log.e(TAG, "An exception occured while refreshing device");
	        } finally {
	            // The return inside finally also covers the exception path, so this method never
	            // throws.
	            return (refresh_method != null && result != null && result.booleanValue() == true);
	        }
	    } else {
	        return false;
	    }
	}
	
	
	
	
	/**
	 * Closes and removes the first registered gatt whose address equals strAdd, and clears the
	 * discovery marker; nothing is done when no adapter is set, the list is empty, or nothing
	 * matches.
	 */
	void ClearDisconnectedData(String strAdd){
		if (mBluetoothAdapter == null
		|| mlistBluetoothGatt.size() == 0) {
			if(Options.DBG) 
				Log.w(TAG, "Bluetooth :clear disconnect () BluetoothAdapter not initialized"+strAdd);
			return;
		}
		int size=mlistBluetoothGatt.size();
		for(int i=0;i<size;i++){
			BluetoothGatt mgatt=mlistBluetoothGatt.get(i);
			if (mgatt != null) {
				String address =mgatt.getDevice().getAddress();
				if( strAdd.equals(address))
				{
					if(Options.DBG) 
						Log.w(TAG, "Bluetooth : clear disconnect () "+strAdd);
					// The gatt is closed before it is removed, so the list never leaves behind an
					// entry that is still open.
					mgatt.close();	
					try{
						mlistBluetoothGatt.remove(i);
					}catch(Exception ex){ex.printStackTrace();}
					strGattDiscoverAdd="";
					return;
				}
			}
		}
	}
	
	
	/**
	 * Matches addresses with colons removed on both sides, so "AA:BB:..." and "AABB..." find the
	 * same device; returns null when nothing is registered for it.
	 */
	public BluetoothDevice GetBtDevice(String strAdd){
		 int size=mlistBluetoothGatt.size();
		 for(int i=0;i<size;i++){
			 BluetoothGatt gatt=mlistBluetoothGatt.get(i);
			 String straddgatt=gatt.getDevice().getAddress().replace(":", "");
			 strAdd=strAdd.replace(":", "");
			 if(straddgatt.equals(strAdd)){
				 return gatt.getDevice();
			 }
		 }
		 return null;
	}

	
	/**
	 * Exact, case-sensitive address match against the registered gatts; unlike GetBtDevice, colons
	 * are significant here.
	 */
	BluetoothGatt GetGattByList(String strAdd)
	{
		int nSize=mlistBluetoothGatt.size();
	    if(Options.DBG) Log.i(TAG, "Bluetooth :GetGattByList nSize  :"+nSize);
		for (int ncount = 0; ncount < nSize; ncount++) 
		{
			BluetoothGatt gattTemp=mlistBluetoothGatt.get(ncount);
			String strAddgatt= gattTemp.getDevice().getAddress();
			if(Options.DBG) 
				Log.i(TAG, "Bluetooth :onConnectionStateChange BluetoothGattTemp add :"+strAddgatt);
			if(Options.DBG) 
				Log.i(TAG, "Bluetooth :onConnectionStateChange address  :"+strAdd);
			
			if(strAddgatt.equals(strAdd))
			{
				if(Options.DBG) 
					Log.i(TAG, "Bluetooth :onConnectionStateChange GetGattByList is same  :"+strAdd);
				return gattTemp;
			}
		}
		
		return null;
	}
	
	/**
	 * Cancels any pending disconnect wait, then closes every registered gatt and empties the list;
	 * this runs when the last client unbinds.
	 */
	public void close() {

		if(Options.DBG) 
			Log.d(TAG, "Bluetooth :close()!");
		// The release wakes the waiter thread and the interrupt ends its blocking; the timeout is
		// removed so that it does not add a stray permit later.
		if(mtDisConnect!=null&&mtDisConnect.isAlive()){

    		mohaDisConnectSemaphore.release();
	    	_h.removeCallbacks(_timeOutDisConnectR);
			mtDisConnect.interrupt();
			mtDisConnect=null;
    	}
		int size =mlistBluetoothGatt.size();
		for(int i=0;i<size;i++){
			BluetoothGatt mBluetoothGatt2=mlistBluetoothGatt.get(i);
			if (mBluetoothGatt2 != null) {
				mBluetoothGatt2.close();	
			}
		}
		mlistBluetoothGatt.clear();
	}
	
	/**
	 * Starts a connection to address; synchronized so that two callers cannot both pass the
	 * bIsConnecting check; the result says whether the attempt started, and the outcome arrives
	 * later through the callback.
	 */
	public synchronized boolean connect(String address, boolean autoConnect) {
		if(Options.DBG) 
			Log.i(TAG, "Bluetooth :connect CP1");
		if (mBluetoothAdapter == null || address == null) {
			Log.w(TAG, "Bluetooth : BluetoothAdapter not initialized or unspecified address.");
			return false;
		}
	
		// An attempt already running returns true without starting a new one, whatever the
		// address.
		if(bIsConnecting){
			Log.w(TAG, "Bluetooth : bIsConnecting return");
			return bIsConnecting;
		}
		if(Options.DBG) 
			Log.i(TAG, "Bluetooth :connect CP2");
		bIsConnecting=true;
		mBluetoothGatt_Temp=null;
		// An old registered gatt for the same address is closed and dropped, so that the new
		// connection is not seen as a duplicate in onConnectionStateChange.
		mBluetoothGatt_Temp=GetGattByList(address);
		BluetoothDevice mBluetoothDevice = mBluetoothAdapter.getRemoteDevice(address);
		if (mBluetoothGatt_Temp != null && mBluetoothDevice != null) {
			if(Options.DBG) 
				Log.i(TAG, "Bluetooth :Trying to use an existing mBluetoothGatt for connection.");
				mBluetoothGatt_Temp.close();
				mBluetoothGatt_Temp.disconnect();
				mlistBluetoothGatt.remove(mBluetoothGatt_Temp);
				mBluetoothGatt_Temp=null;
		}
			// connectGatt gives the gatt that all later callbacks for this attempt report;
			// connect() is called on it below as well.
			mBluetoothGatt_Temp = mBluetoothDevice.connectGatt(this, autoConnect, mGattCallback);
			// The device's cached GATT data is refreshed so that discovery does not reuse stale
			// service tables.
			refreshDeviceCache(mBluetoothGatt_Temp);
			Log.i(TAG, "Bluetooth :Trying to create a new connection."+address);
			if(mBluetoothGatt_Temp==null)
			{
				Log.i(TAG, "Bluetooth :Trying to create a new connection.fail");
				bIsConnecting=false;
				return false;
			}
			try {
				// bIsConnecting stays set after this returns and is cleared only by the callback
				// paths or by an exception here.
				return mBluetoothGatt_Temp.connect();
			} catch (Exception e) {
				e.printStackTrace();
				MyLog.e("Bluetooth :connect Exception "+e.toString());
				bIsConnecting=false;
			}
			return false;
	}
	
	/**
	 * Asks every registered gatt to disconnect; closing and removing them is left to the
	 * disconnect callbacks.
	 */
	public void disconnect() {
		
		if (mBluetoothAdapter == null
				|| mlistBluetoothGatt.size() == 0) {
					Log.i(TAG, "Bluetooth :BluetoothAdapter not initialized");
					return;
				}
		int size=mlistBluetoothGatt.size();
		for(int i=0;i<size;i++){
			if(mlistBluetoothGatt.get(i)!=null)
			{
				mlistBluetoothGatt.get(i).disconnect();	
			}
		}
	}
	

	/**
	 * Disconnects one address without waiting for the result.
	 */
	public boolean disconnect(String address) {
		return disconnect(address,false);
	}
	
	/**
	 * Disconnects the first registered gatt for address and returns true once the request is made,
	 * not once it has finished; with IsWaitTime, a background thread waits for the disconnect
	 * callback or a 3000 ms timeout, then closes and removes the gatt and broadcasts
	 * ACTION_DISCONNECTED.
	 */
	public boolean disconnect(String address,boolean IsWaitTime) {
		
		
		if (mBluetoothAdapter == null||  mlistBluetoothGatt.size() == 0) {
			if(Options.DBG) 
				Log.w(TAG, "Bluetooth :service disconnect () BluetoothAdapter not initialized"+address+";mlistBluetoothGatt.size()="+mlistBluetoothGatt.size());
			
			// With nothing registered, listeners still get ACTION_DISCONNECTED, so the caller's
			// view stays consistent even for unknown addresses.
			broadcastUpdate(ACTION_DISCONNECTED, address);
			return false;
		}
		
		int size=mlistBluetoothGatt.size();
		for(int i=0;i<size;i++){
			if(mlistBluetoothGatt.get(i)!=null&&address.equals(mlistBluetoothGatt.get(i).getDevice().getAddress()))
			{
			    if(Options.DBG) 
					Log.w(TAG, "Bluetooth :service disconnect () "+address);
				bIsConnecting=false;
				if(Options.DBG) 
					Log.i(TAG, "Bluetooth :bIsConnecting:cp7 "+bIsConnecting);
				
				// A new zero-permit semaphore drops permits left from earlier disconnect
				// callbacks, which would otherwise let the wait end at once.
				mohaDisConnectSemaphore = new Semaphore(0);
				// gatt.disconnect runs on the main thread: called directly when already there,
				// posted otherwise.
				if(Looper.getMainLooper()==Looper.myLooper())
				{
					mlistBluetoothGatt.get(i).disconnect();
				}
				else
				{
					_h.post(new BtsRunnable(mlistBluetoothGatt.get(i))
                            {public void run() { mgatt.disconnect();}
                    });
				}
				
				if(Options.DBG) 
					Log.w(TAG, "Bluetooth :service disconnect () done");
				if (IsWaitTime) {
					// Only one wait thread is kept: an earlier one is woken, its timeout removed
					// and the thread interrupted before a new one starts.
					if(mtDisConnect!=null&&mtDisConnect.isAlive()){
						mohaDisConnectSemaphore.release();
						_h.removeCallbacks(_timeOutDisConnectR);
						mtDisConnect.interrupt();
						mtDisConnect=null;
					}
				
					// Wait for the disconnect callback, or give up after the timeout
					_h.postDelayed(_timeOutDisConnectR,
							3000);
					// The waiter blocks until a permit comes, then searches the list again,
					// because the callback may already have removed the gatt.
					mtDisConnect = new Thread(new BtsRunnable(address) {public void run() {
                                try {
                                    mohaDisConnectSemaphore.acquire();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                _h.removeCallbacks(_timeOutDisConnectR);
                                if(Options.DBG) 
                                    Log.w(TAG, "Bluetooth :service disconnect () mohaDisConnectSemaphore done");
                                for(int i=0;i<mlistBluetoothGatt.size();i++){
                                BluetoothGatt mgatt=mlistBluetoothGatt.get(i);
                                if (mgatt != null) {
                                    if( mstrAdd.equals(mgatt.getDevice().getAddress())&&(i<mlistBluetoothGatt.size())){
                                        String address = mgatt.getDevice().getAddress();
                                        refreshDeviceCache(mgatt);
                                        if(Options.DBG) 
                                            Log.i(TAG, "Bluetooth :service disconnect _timeOutReconnect Disconnected from Bluetooth Device."+address);
                                        
                                        // Final teardown on the main thread; the broadcast here is
                                        // in addition to any sent by the callback.
                                        _h.post(new BtsRunnable(mgatt) {public void run() {
                                            
                                            String strTemp = mgatt.getDevice().getAddress();
                                            mgatt.disconnect();
                                            ClearDisconnectedData(strTemp);     
                                            if(mgatt!=null)mgatt.close();
                                            broadcastUpdate(ACTION_DISCONNECTED, strTemp);
                                        

                                        }});
                                    }
                                }
                                }
                        }});
					mtDisConnect.start();
				}
				return true;
			}
		}
		if (Options.DBG) 
			Log.w(TAG, "Bluetooth :service disconnect () fail"+address);
		return false;
			
	}
	/**
	 * Aborts the pending connect attempt: it clears bIsConnecting whenever a pending gatt exists,
	 * but closes and drops that gatt only when its address equals strAdd.
	 */
	public void disconnectWitchConnecting(String strAdd) 
	{
		
		if (mBluetoothAdapter == null|| mBluetoothGatt_Temp == null) 
		{
			Log.w(TAG, "Bluetooth : disconnectWitchConnecting  return.");
			return;
		}
		
			bIsConnecting=false;
			if(Options.DBG) 
				Log.i(TAG, "Bluetooth :bIsConnecting:cp8 "+bIsConnecting+";strAdd="+strAdd);
			if(strAdd.equals(mBluetoothGatt_Temp.getDevice().getAddress()))
			{
					mBluetoothGatt_Temp.close();
					mBluetoothGatt_Temp.disconnect();
					strGattDiscoverAdd = "";
					refreshDeviceCache(mBluetoothGatt_Temp);
					mBluetoothGatt_Temp= null;
			}
		}

	/**
	 * Must succeed before connect or disconnect can do anything; the manager is fetched once and
	 * kept, and the adapter is fetched again on every call.
	 */
	public boolean initialize() {
		
		if (mBluetoothManager == null) {
			mBluetoothManager = (BluetoothManager) getSystemService(Context.BLUETOOTH_SERVICE);
			if (mBluetoothManager == null) {
				Log.e(TAG, "Bluetooth :Unable to initialize BluetoothManager.");
				return false;
			}
		}

		mBluetoothAdapter = mBluetoothManager.getAdapter();
		if (mBluetoothAdapter == null) {
			Log.e(TAG, "Bluetooth :Unable to obtain a BluetoothAdapter.");
			return false;
		}
		return true;
	}
	@Override
	public IBinder onBind(Intent intent) {
		return mBinder;
	}
	/**
	 * Unbinding closes every link, so a client that unbinds loses its connections.
	 */
	@Override
	public boolean onUnbind(Intent intent) {
		if(Options.DBG) 
			Log.i(TAG, "Bluetooth :onUnbind");
		close();
		return super.onUnbind(intent);
	}
	private BluetoothAdapter mBluetoothAdapter;
	/**
	 * Starts a read of the receive characteristic on the registered gatt for this device; the
	 * value arrives later through onCharacteristicRead and is not returned here.
	 */
	public void read(BluetoothDevice mBluetoothDevice) {
		
		BluetoothGatt mb =null;
		int idx = -1;
		int size = mlistBluetoothGatt.size();
		for(int i=0;i<size;i++){
			mb=mlistBluetoothGatt.get(i);
			if(mb!=null&&mBluetoothDevice.getAddress().equals(mb.getDevice().getAddress()))
			{
				idx = i;
				break;
			}
		}
		if(idx==-1){
			Log.w(TAG, "Bluetooth : BluetoothGatt not initialized");
			return;
		}
		
	
		
		mBluetoothGattService_Temp = mb.getService(UUID_SERVICE);
		BluetoothGattCharacteristic receiveCharacteristic = mBluetoothGattService_Temp.getCharacteristic(UUID_RECEIVE);
		mb.readCharacteristic(receiveCharacteristic);
			
	}
	
	/**
	 * Calls sendData up to BLE_RETRY_NO times in a row with no delay, and returns true on the
	 * first accepted write.
	 */
	public boolean send(BluetoothDevice mBluetoothDevice,byte[] data) { 
		boolean b;
		for(int i=0;i<BLE_RETRY_NO;i++)
		{
			b=sendData(mBluetoothDevice,data);
			if(b==true)
			{
				return b;
			}
		}
		return false;
	}
	
	/**
	 * Writes data to the send characteristic of the registered gatt for this device; true only
	 * means the stack accepted the write, as write-without-response gives no confirmation.
	 */
	public boolean sendData(BluetoothDevice mBluetoothDevice,byte[] data) {
		
		int size=mlistBluetoothGatt.size();
		BluetoothGatt gatt=null;
		int nIndex = -1;
		for(int i=0;i<size;i++){
			gatt=mlistBluetoothGatt.get(i);
			if(gatt!=null&&mBluetoothDevice.getAddress().equals(gatt.getDevice().getAddress()))
			{
				nIndex=i;
				break;
			}
		}
		if(nIndex==-1){
			Log.w(TAG, "Bluetooth : BluetoothGatt not initialized");
			return false;
		}
		
		mBluetoothGattService_Temp = gatt.getService(UUID_SERVICE);
		BluetoothGattCharacteristic sendCharacteristic =mBluetoothGattService_Temp.getCharacteristic(UUID_SEND);
		if (sendCharacteristic != null) {
			sendCharacteristic.setValue(data);
			// Write-without-response means no onCharacteristicWrite confirmation is waited for.
			sendCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
			if(Options.DBG) 
				Log.w(TAG, "Bluetooth :Send characteristic mlistBluetoothGatt address:"+mBluetoothDevice.getAddress());
			return mlistBluetoothGatt.get(nIndex).writeCharacteristic(sendCharacteristic);
		} else {
			Log.w(TAG, "Bluetooth :Send characteristic not found");
			return false;
		}
	}
	
	
	

	
	/**
	 * Local binder; getService is package-private, so only callers in this package can reach the
	 * service object.
	 */
	public class LocalBinder extends Binder {
		OhaBluetoothService getService() {
			return OhaBluetoothService.this;
		}
	}

    /**
     * Carries a characteristic or a copy of a byte array, plus an address, into a task posted to
     * AsyncHandlerRead.
     */
    abstract class ReadRunnable implements Runnable {
        BluetoothGattCharacteristic mBluetoothGattCharacteristic;
        byte[] mbData;
        String mStr;
        public ReadRunnable(byte[] data,String str) {
            // The bytes are cloned so that the task keeps its own copy even if the caller's array
            // is changed later.
            mbData = data.clone();
            mStr=str;
        }
        public ReadRunnable(BluetoothGattCharacteristic bluetoothGattCharacteristic,String str) {
            mBluetoothGattCharacteristic = bluetoothGattCharacteristic;
            mStr=str;
        }
    }
    
    /**
     * One static background thread at the lowest priority, started when the class loads, that runs
     * posted read tasks one at a time in the order they were posted.
     */
    public static final class AsyncHandlerRead {
        
        private static final HandlerThread sHandlerThreadRead = new HandlerThread(
              "oha_bt_AsyncHandlerRead", android.os.Process.THREAD_PRIORITY_LOWEST);
        private static final Handler sHandlerRead;
        
        
        static {
            sHandlerThreadRead.start();
            sHandlerRead = new Handler(sHandlerThreadRead.getLooper());
        }
    
        public static void post(Runnable r) {
            sHandlerRead.post(r);
        }
      
            /**
             * Stops the looper thread if it is still running; after that, posted tasks are no
             * longer run.
             */
            private static void quit() {
                final HandlerThread handlerThread = sHandlerThreadRead;
                if(handlerThread.isAlive())handlerThread.quit();
            }
  
        private AsyncHandlerRead() {
        }
                
        
      }
    

}
