/*
 * Connects a Bluetooth Low Energy controller to the app's web and listener interfaces.
 * Construction may build the controller and its device dialog, then turn controller events into
 * listener calls keyed by an int id derived from the device address. Underscore-separated text
 * commands are parsed into controller calls, and command runs and byte writes happen on worker
 * threads. A main-looper handler posts timeouts, a lock serializes async commands, and a semaphore
 * plus the shared result field let a writer wait for its write task.
 */
package com.syvimex.oha_api;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Point;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.API.UsbEventListener;
import com.syvimex.oha_api.API.WebInterface;
import com.syvimex.oha_api.bluetooth.App_Settings;
import com.syvimex.oha_api.bluetooth.BleController;
import com.syvimex.oha_api.bluetooth.BluetoothController;
import com.syvimex.oha_api.bluetooth.BluetoothDialog;
import com.syvimex.oha_api.bluetooth.OhaBleInterface;
import com.syvimex.oha_api.utility.BaseCommand;
import com.syvimex.oha_api.utility.MyLog;

import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Semaphore;

/**
 * Most public methods call bluetoothCtrl directly, and initialize creates it only when the
 * platform level and both Bluetooth options pass, so those methods need that path to have run.
 */
class BlueToothApi {

	/**
	 * Stays null unless the SDK is at least API 18 and both Bluetooth option flags are true.
	 */
	BleController bluetoothCtrl;
	private Context context;
	
	private int screenWidth, screenHeight;
	private WindowManager windowManager;
	private BluetoothDialog dialog;
	/**
	 * Created in initialize only when still null, and bound to the main looper; timeouts and
	 * dialog refreshes are posted through it.
	 */
	public Handler handler = null;
	private View contentView = null;
	
	//define api interface
	WebInterface webInterface;
	/**
	 * Optional; scan results are forwarded only after a null check.
	 */
	OhaBleInterface bleInterface;
	
	/**
	 * Throws when the underscore-split part count differs from the expected one; for example
	 * "pause_x" splits into 2 parts against an expected 1 and throws.
	 */
	private void checkParamCount(String cmd, int realSize, int _expSize)throws Exception{
		  if (realSize != _expSize) {
			throw new Exception("oMass API exception!!Parameter number is not correct."+
			                        String.format("Cmd='%s', (Expect/Read):(_expSize/%d)", cmd, realSize));  
		  }
	};
	/**
	 * Accepts either of two counts; the pattern command uses it for 2 or 3 parts before each
	 * pattern type narrows it to one exact count.
	 */
	private void checkParamCountOneOf(String cmd, int realSize, int _expSize1, int _expSize2)throws Exception{
		  if (realSize != _expSize1 && realSize != _expSize2) {
			throw new Exception("oMass API exception!!Parameter number is not correct."+
			                        String.format("Cmd='%s', (Expect/Read):(_expSize/%d)", cmd, realSize));  
		  }
	};


    /**
     * The screen size read here is later used to size the dialog, so it must be read before
     * initDialog runs.
     */
    private void initialize(){
    	if (handler == null)
        {
    		// Main looper, so work posted from worker threads, such as write timeouts and device
    		// list refreshes, runs on the UI thread.
    		handler = new Handler(Looper.getMainLooper());
        }
        //define simple dialog
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        // The cast requires the context to be an Activity; the content view becomes the anchor
        // when the dialog is shown.
        contentView = ((Activity)context).getWindow().getDecorView().findViewById(android.R.id.content);
        Point pts = new Point();
        windowManager.getDefaultDisplay().getSize(pts);
        screenHeight = pts.y;
        screenWidth = pts.x;
        
        // JELLY_BEAN_MR2 is API 18, the first Android level with the BLE APIs; the controller,
        // dialog and all callbacks below exist only when this check passes.
        if(Integer.parseInt(Build.VERSION.SDK) >= Build.VERSION_CODES.JELLY_BEAN_MR2 
         		&& Options._bIsEnableBlueTooth == true && Options.isBlueToothEditedByTony==true)
         {
         	bluetoothCtrl = new BleController(context);
         	// The dialog is built before the callback is registered, so callbacks that refresh it
         	// find it already created.
         	initDialog();
        
         	bluetoothCtrl.setCallback(new BluetoothController.Callback() {
				
				@Override
				public void onTestResult(String _StrMsg) {
					//for debug
					dialog.appendLog(_StrMsg);
				}
				
				@Override
				public void onConnectionChanged(BluetoothController.DeviceHolder2 deviceHolder, boolean showLnkFlag) {
					//try to auto link
					if (showLnkFlag && App_Settings.GetstrBluetoothAddStatus(deviceHolder.device.getAddress()).indexOf(App_Settings.strConnect) != -1) {
						// Reaching the connection limit returns early, which also skips the log
						// and scan-result forwarding below.
						if (bluetoothCtrl.getConnectedCount() >= Options.BlueMaxConnectCount) {
							return;
						}
						// The connected count is checked again inside the task because connections
						// can finish during the 500 ms delay; holder is the deviceHolder passed to
						// TaskRunnable.
						handler.postDelayed( new BluetoothController.TaskRunnable(deviceHolder) {
	                    @Override
	                    public void run() {
	                    	if (bluetoothCtrl.getConnectedCount() >= Options.BlueMaxConnectCount)
	                    	{
	                    		return;
	                    	}
	                    	bluetoothCtrl.connect(holder);
	                    }
	                }, 500);
						
					}

					// Runs for every connection change below the limit, whether or not
					// auto-connect was scheduled.
					MyLog.i("Bluetooth : BlueToothApi ScanReturnDevice:"+deviceHolder.name);
				    if (bleInterface != null)
				    {
				    	bleInterface.onScanResult(deviceHolder.device);
				    }

				}
				
				@Override
				public void onDevicesUpdated() {
					if (dialog != null)
					dialog.updateDeviceList();					
				}
				
				@Override
				public void onDeviceRemoved(BluetoothDevice device) {
					MyLog.i("Bluetooth : BlueToothApi RemoveDevice:"+device.getAddress());
	    		// Posted through the main-looper handler so the list refresh runs on the UI
	    		// thread.
	    		handler.post(new Runnable() {
		    		public void run() {
		    			dialog.updateDeviceList();
		    		}		                
		                });		
					
				}

				@Override
				public void onInterruptData(String address, byte[] buffer) {
					// deltaT times only the address-to-id lookup, for the debug log.
					long deltaT = System.currentTimeMillis();
					// Every address-based event uses the same address-to-id mapping, so listeners
					// see one stable id per device.
					int artdeviceID = getDeviceIdByAddress(address);
					if (Options.DBG) Log.i("TAG", "Bluetooth : onInterruptIn cp b: " + (System.currentTimeMillis() - deltaT) + "," + artdeviceID);
					// callback is a do-nothing listener until setCallback replaces it.
					callback.onRawData(artdeviceID, buffer);					
				}
				
				@Override
				public void onDeviceValue(String address, String message) {
					int artdeviceID = getDeviceIdByAddress(address);
					// Device values are reported as warnings, while device field messages are
					// reported as faults further down.
					callback.onWarning(artdeviceID, message);					
				}

				@Override
				public void onConnected(String address) {
					// A successful connection refreshes the list and closes the dialog if it is
					// open.
					dialog.updateDeviceList();
					if (dialog.isShowing()) {
						dialog.dismiss();
					}
				}

				@Override
				public void onButtonCommand(String address, String message) 
				{
					if(Options.DBG) Log.e(Options.TAG, "BlueToothApi.onBtnClick() _StrMsg: "+message);      	
			    	// The button message goes to the web page as a one-element argument prefixed
			    	// with "S"; for example message "1" becomes "S1". Failures are printed and not
			    	// rethrown.
			    	String[] attach = new String[1];
			    	attach[0] = "S"+message;
		        	try {
		        		webInterface.jsCmd("oha_api.runAppCmd", attach);
		        	} catch(Exception e) {
		        		e.printStackTrace();
		        	}					
				}

				@Override
				public void onDisconnected(String address) 
				{
					if (Options.DBG) Log.e(Options.TAG, "OmassApi.BluetoothDetach() start: ");
					dialog.updateDeviceList();
					if (Options.DBG) Log.i(Options.TAG, "OmassApi.BluetoothDetach() : UpdateDeviceList done");
					
					// The id is derived from the address, not looked up, so it can still be
					// computed after the device has gone.
					int artdeviceID = getDeviceIdByAddress(address);
					if (Options.DBG) Log.i(Options.TAG, "OmassApi.UsbDetach() : GetDeviceIdByAddress nDevID=" + artdeviceID);									
					
					try {
						
						// Both listeners get the id and the controller's address for it,
						// ohaIntfCallback first; an exception from the first skips the second.
						ohaIntfCallback.onCommandResult(artdeviceID, getDeviceAddress(artdeviceID));
						if (Options.DBG) Log.e(Options.TAG,"OmassApi.UsbDetach() : ohaIntf.detached done");
						callback.onCommandResult(artdeviceID, getDeviceAddress(artdeviceID));
						if (Options.DBG) Log.e(Options.TAG,"OmassApi.UsbDetach() : ohaInterface.detached done");					
						
					}	catch(Exception e){
						if (Options.DBG) Log.e(Options.TAG,"OmassApi.UsbDetach() Exception: '"+e.toString()+"'");
						e.printStackTrace();						
					}
				}

				@Override
				public void onDeviceField(String address, String message) {
					// Field messages from the device are reported through onFault.
					int artdeviceID = getDeviceIdByAddress(address);
					callback.onFault(artdeviceID, message);	
				}


			});
         }
    }
    
	// Parses and runs one omass:// command for the given device id.
	private synchronized boolean runUrlCmd(int id, String cmd) throws Exception {
		// Logs the start of each command in debug builds; a matching log marks completion.
		if (Options.DBG) {
			Log.i(Options.TAG, "Bluetooth runUrlCmd :id=" + id + ";Cmd=" + cmd
					+ ";Begin");				
		}
		// action stays 0 except in the five-part param form.
		int action=0;
		String param = "";
		String strtmp= "";
		// urlCmd is used only to build error messages.
		final String urlCmd = "omass://"+cmd;
		// The command splits on "_" and the part count drives validation; "start_slowUp_3" gives 3
		// parts.
		final String[] _cmdParts = cmd.split("_");
		final int _expSize = _cmdParts.length;
		    // Prefixes are tested with startsWith in order, so longer ones must come first:
		    // "start1905" before "start", and "str190d" before "str". A command that matches none
		    // still reaches the final return true.
		    if(cmd.startsWith("start1905")) {
		          checkParamCount(urlCmd, _expSize, 1);
		          if (_expSize == 1) {
		        	  bluetoothCtrl.startOutput(id);
		          }
				
				// Listeners are told the power is on after output starts.
				ohaIntfCallback.onPowerChanged(true);
			} 
			else if(cmd.startsWith("start")) {
		          // omass://start 设备启动
					if(_expSize == 1){
						checkParamCount(urlCmd, _expSize, 1);
						bluetoothCtrl.slowLevelEnabled = false;
					
				}else if (_expSize == 3) {
				          String _strUpOrDirect = _cmdParts[1];
				          int _strSlowLevel  = OmassApi.parseIntSafe(_cmdParts[2]); 
				          // Negative levels are rejected before any controller state changes.
				          if (_strSlowLevel < 0) {
				            throw new Exception(
				                "Bluetooth API error! illegal parameter is found("
				                    + urlCmd + ")");
						}
				          
                // Matched as substrings; "slowUp" takes effect only when Options.bIsBtSupportSlow
                // is set, and text matching neither leaves the mode unchanged.
                if (_strUpOrDirect.indexOf("slowUp") >= 0) {
                	if (Options.bIsBtSupportSlow) {
                	    if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : runUrlCmd setSlowUpMode: true"));
                	    bluetoothCtrl.setSlowUpMode(id, true);
                        }
                } else if (_strUpOrDirect.indexOf("direct") >= 0) {
			            if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : runUrlCmd setSlowUpMode:false"));
                	    bluetoothCtrl.setSlowUpMode(id, false);
		        }
				          
                // Level 1 means no slow level, and any other non-negative level is stored. For
                // example "start_direct_4" sets slow-up off, enables the level, stores 4 and then
                // starts output.
                if (_strSlowLevel == 1) {
                       bluetoothCtrl.slowLevelEnabled = false;
                } else {
                       bluetoothCtrl.slowLevelEnabled = true;
                       bluetoothCtrl.setSlowLevel(id, _strSlowLevel);
	                }   
                // Test-game mode turns the slow level off after all the settings above.
                if(Options.bIsTestGame)  bluetoothCtrl.slowLevelEnabled=false;
				          
				        }           					         				
					bluetoothCtrl.startOutput(id);
				    
		        ohaIntfCallback.onPowerChanged(true);
				} else if(cmd.startsWith("UiRun") == true) {
						if (Options.DBG) {
							Log.i(Options.TAG, "Bluetooth : runUrlCmd startsWith " + cmd);
						}					
						// The whole command string goes to runUi with the slow level off.
						bluetoothCtrl.slowLevelEnabled = false;
              			bluetoothCtrl.runUi(id, false, cmd);	
		        ohaIntfCallback.onPowerChanged(true);
	        
		} else if(cmd.startsWith("pause")) {
		    // Pause only pauses output; stop calls the same pauseOutput but also reports power
		    // off.
		    checkParamCount(urlCmd, _expSize, 1);
		    bluetoothCtrl.pauseOutput(id);
		    // 暫停輸出
		    	 
		   } else if(cmd.startsWith("stop")) {
 	          checkParamCount(urlCmd, _expSize, 1);
	          // 關閉設備
		      
					bluetoothCtrl.pauseOutput(id);
				ohaIntfCallback.onPowerChanged(false);
				 
		} else if(cmd.startsWith("opmode")) {
            checkParamCount(urlCmd, _expSize, 2);
	          // omass://opmode_NewOpMode
	          int r_opMode = Integer.parseInt(_cmdParts[1]);
	          int oh = r_opMode;
	        boolean bNeedReStart = false;
	        // A restart is needed only while running and only when the mode really changes. Going
	        // from 3 to 2 keeps output running: in mode 1, "opmode_2" stops, sets 2 and restarts,
	        // while in mode 3 it only sets 2.
	        if( bluetoothCtrl.isRunning(id)){
	          if (Options.DBG) {
	              Log.i(Options.TAG, "Bluetoothapi " + "opmode" + " isRunning=true ;" + "New_opMode=" + r_opMode + ";" + "Cur_opMode=" + (int) bluetoothCtrl.getOpMode(id));                	
	          }
	            if( oh != bluetoothCtrl.getOpMode(id)
	              && !(3 == bluetoothCtrl.getOpMode(id) && r_opMode == 2))
	            {
	              bluetoothCtrl.stopOutput(id, false);
		        bNeedReStart = true;
	        }
	        }else{
	        bNeedReStart = false;
	    }
	        if (Options.DBG) {
	            Log.i(Options.TAG, "Bluetoothapi " + "bNeedReStart cp1:" + bNeedReStart);	
	        }	        
	      
		  // Only modes 0 through 3 are accepted; any other value throws.
		  switch (oh) 
	              {
	                case 0: bluetoothCtrl.setOpMode(id, 0);
	                	break;
	                case 1: bluetoothCtrl.setOpMode(id, 1);
		                break;
	              case 2: bluetoothCtrl.setOpMode(id, 2);
	                  break;
	              case 3: bluetoothCtrl.setOpMode(id, 3);
	                  break;
	              default:
	                throw new Exception(
	                    "Omass API error!!Opmode is out of bound("
	                        + urlCmd + ")");
	              }
		      // The restart comes after the new mode is set, so output resumes in that mode.
		      if (bNeedReStart) {
		    		bluetoothCtrl.restartOutput(id);
			  }

		        } else if(cmd.startsWith("pattern")) {
					    // Types 0 to 2 need exactly 2 parts, such as "pattern_1". Types 254 and
					    // 255 need 3 parts, and the third part is stored as the pattern code
					    // before the type is set.
					    checkParamCountOneOf(urlCmd, _expSize, 2, 3);
				          // omass://pattern_type_CodeStr
				          int L_wPattern = Integer.parseInt(_cmdParts[1]);
				        bluetoothCtrl.getOpMode(id);
				        switch (L_wPattern) {
				          case 0:
				            checkParamCount(urlCmd, _expSize, 2);
		            	bluetoothCtrl.setPattern(id, 0);
				            break;
				          case 1:
				            checkParamCount(urlCmd, _expSize, 2);
					            bluetoothCtrl.setPattern(id, 1);
				            break;
				          case 2:
				            checkParamCount(urlCmd, _expSize, 2);
		            	bluetoothCtrl.setPattern(id, 2);
				            break;
				          case 254:
				            checkParamCount(urlCmd, _expSize, 3);
					            bluetoothCtrl.setPatternCode(id, _cmdParts[2]);
		            	bluetoothCtrl.setPattern(id, 254);
				            break;
				          case 255:
				            checkParamCount(urlCmd, _expSize, 3);
					            bluetoothCtrl.setPatternCode(id, _cmdParts[2]);
		            	bluetoothCtrl.setPattern(id, 255);
				            break;
				          default:
					            throw new Exception("Omass API error!!Pattern type is out of bound("
					                                + urlCmd + ")");
		        }
			    } else if(cmd.startsWith("OHAPattern")) {
			    	// Sets type 255 and then the code from the second part. Running output is
			    	// suspended and restarted so the new code takes effect.
			    	checkParamCount(urlCmd, _expSize, 2);
			        bluetoothCtrl.setPattern(id, 255);

			        bluetoothCtrl.setPatternCode(id, _cmdParts[1]);
			        
			        if(bluetoothCtrl.isRunning(id)){
			        	bluetoothCtrl.suspendOutput(id);
			        	bluetoothCtrl.restartOutput(id);
					}
					} else if(cmd.startsWith("dual")) {
					    checkParamCount(urlCmd, _expSize, 2);
        	// Locale.ENGLISH keeps the lowercase step independent of the device locale; only "on"
        	// and "off" are accepted, in any case.
        	if (_cmdParts[1].toLowerCase(Locale.ENGLISH).compareTo("on") == 0) {
			    	    bluetoothCtrl.setDualMode(id, true);
              } else if (_cmdParts[1].toLowerCase(Locale.ENGLISH).compareTo("off") == 0) {
			    	    bluetoothCtrl.setDualMode(id, false);
			    } else
	              {
			              throw new Exception("Omass API error! illegal parameter is found("
			            		  + urlCmd + ")");
	              }
					
					} else if(cmd.startsWith("param1905") || cmd.startsWith("param")) {
			          // 4 or 5 parts allowed
			          if(_expSize != 4 && _expSize != 5)
			          {
 			            throw new Exception("oMass API exception!!Parameter number is not correct.Cmd="
			                                + urlCmd+" (Expect/Read):(_expSize"+_expSize+")");  	            
			          }
			          
			          int sub_cmd = OmassApi.parseIntSafe(_cmdParts[1]);
			            if (sub_cmd > 100 || sub_cmd < 0) {
		              throw new Exception("Omass API error! illegal parameter is found("
		                                      + urlCmd + ")");
			            }
				          
	              int strength   = OmassApi.parseIntSafe(_cmdParts[2]);
			            if (strength > 2000 || strength < 0) {
		              throw new Exception("Omass API error! illegal parameter is found("
		                                      + urlCmd + ")");
			            }
    
	              int X = OmassApi.parseIntSafe(_cmdParts[3]);
			            if (X > 32 || X < 0) {
		              throw new Exception("Omass API error! illegal parameter is found("
		                                      + urlCmd + ")");
	              }
			          
				            // The fifth part maps X to 0, L or S to 1 and R to 2; X1 and any other
				            // text map to 3, as does leaving it out. For example
				            // "param_50_1000_16_R" calls setParams(id, 50, 1000, 16, 2).
				            if( _expSize == 5)
				            {
			              param = _cmdParts[4];
		                try {
		                	if(param.equalsIgnoreCase("X")){
		                		action = 0;
		                	}else if(param.equalsIgnoreCase("L") || param.equalsIgnoreCase("S")){
		                		action = 1;
		                	}else if(param.equalsIgnoreCase("X1")){
		                		action = 3;
		                	}else if(param.equalsIgnoreCase("R")){
		                		action = 2;
		                	}else{
		                		action = 3;
		                	}
		              } catch(Exception e) {
		            	  e.printStackTrace();
		              }					
					        	MyLog.i("Bluetooth runUrlCmd StrDirect cp0="+param);	
				            	bluetoothCtrl.setParams(id, sub_cmd, strength, X,action);
				            }else{
					        	MyLog.i("Bluetooth runUrlCmd StrDirect cp1=3");	
				            	bluetoothCtrl.setParams(id, sub_cmd, strength, X, 3);
				            }
				
				} else if(cmd.startsWith("str190d")) {
		          // The strength percent must be 10 to 100; running output is stopped and
		          // restarted so the new value applies.
		          checkParamCount(urlCmd, _expSize, 2);
				  int sub_cmd = Integer.parseInt(_cmdParts[1]);
				  if (sub_cmd < 10 || sub_cmd > 100) {
                                throw new Exception("Omass API error! illegal parameter is found("
                                                    + urlCmd + ")");
                            }
        	            bluetoothCtrl.setStrengthPercent(id, sub_cmd);
        	        if(bluetoothCtrl.isRunning(id)){
                	// runUrlCmd is synchronized, so this monitor is already held here.
                	synchronized (this) { 
                        if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : ApiCmd Strength change stop output start"));
                        bluetoothCtrl.stopOutput(id, false); 
                        if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : ApiCmd Strength change stop output done"));
                        bluetoothCtrl.restartOutput(id); 
                        if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : ApiCmd Strength change startOutput done"));
                    }
                }	 
				
				
				} else if(cmd.startsWith("str")) {
		          // The strength level must be 0 to 15 and is applied with the same
		          // stop-and-restart as the percent form.
		          checkParamCount(urlCmd, _expSize, 2);
		          int sub_cmd = Integer.parseInt(_cmdParts[1]);
		          if (sub_cmd > 15 || sub_cmd < 0) {
                                throw new Exception("Omass API error! illegal parameter is found("
                                                    + urlCmd + ")");
                            }
        	            bluetoothCtrl.setStrength(id, sub_cmd);
        	        if(bluetoothCtrl.isRunning(id)){
                	synchronized (this) { 
                        if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : ApiCmd Strength change stop output start"));
                        bluetoothCtrl.stopOutput(id, false); 
                        if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : ApiCmd Strength change stop output done"));
                        bluetoothCtrl.restartOutput(id); 
                        if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : ApiCmd Strength change startOutput done"));
                    }
                }	 

			    } else if(cmd.startsWith("freq")) {
			          // Frequency and width take 0 to 15 and are set without restarting output.
			          checkParamCount(urlCmd, _expSize, 2);
			          int sub_cmd = Integer.parseInt(_cmdParts[1]);
 			          if (sub_cmd > 15 || sub_cmd < 0) {
          		            throw new Exception("Omass API error! illegal parameter is found("
          		                                + urlCmd + ")");
          		        }
      		            bluetoothCtrl.setFrequency(id, sub_cmd);	    
			    } else if(cmd.startsWith("width")) {
				  checkParamCount(urlCmd, _expSize, 2);
				  int sub_cmd = Integer.parseInt(_cmdParts[1]);
				  if (sub_cmd > 15 || sub_cmd < 0) {
          		            throw new Exception("Omass API error! illegal parameter is found("
          		                                + urlCmd + ")");
          		        }
     		 	            bluetoothCtrl.setWidth(id, sub_cmd);
			    }
			    else if(cmd.startsWith("adjustParam")) {
				    // X defaults to 100 when only S and L are given; for example
				    // "adjustParam_20_30" calls adjustParams(id, 20, 30, 100).
				    int S;
				    int L;
				    int X = 100;

			    	if (_expSize == 3)
			    	{
			    		S = Integer.parseInt(_cmdParts[1]);
			    		L = Integer.parseInt(_cmdParts[2]);

			    	}else if (_expSize == 4)
			    	{
			    		S = Integer.parseInt(_cmdParts[1]);
			    		L = Integer.parseInt(_cmdParts[2]);			    		
			    		X = Integer.parseInt(_cmdParts[3]);
			    	}
			    	else
			    	{
			    		// The only false return: a wrong part count here is reported by return
			    		// value, not by an exception.
			    		return false;
			    	}
				    // S, L and X must each be 5 to 100.
				    if (S > 100 || S < 5) {
                                throw new Exception("Omass API error! illegal parameter is found("
                                                    + urlCmd + ")");
                            }	
		          if (L > 100 || L < 5) {
                              throw new Exception("Omass API error! illegal parameter is found("
                                                  + urlCmd + ")");
		            }	
		          
		          if (X > 100 || X < 5) {
                              throw new Exception("Omass API error! illegal parameter is found("
                                                  + urlCmd + ")");
                          }
	          bluetoothCtrl.adjustParams(id, S, L, X);	          
			    }  
			    else if(cmd.startsWith("notice")) {
			          //omass://notice
			          checkParamCount(urlCmd, _expSize, 1);
		          // Notice sends app event type 3, and settings sends type 4.
		          appInterface.sendAppEvent(3, null);
			    } else if(cmd.startsWith("settings")) {
			          //omass://settings
			          checkParamCount(urlCmd, _expSize, 1);
						appInterface.sendAppEvent(4, null);
			    } else if(cmd.startsWith("ficialView")) {
			    	MyLog.i("OfficialView  ");
					  	strtmp = cmd;
					  	// "Show" anywhere in the command shows the view and anything else hides
					  	// it; the controller call and the officialViewShown flag are kept in step.
					  	if(strtmp.indexOf("Show")>=0){
			    	        bluetoothCtrl.setOfficialView(id, true);
			    	        bluetoothCtrl.officialViewShown=true;
			    	}else{
			    		bluetoothCtrl.setOfficialView(id, false);
			    		bluetoothCtrl.officialViewShown=false;
					  	}
			        MyLog.i("OfficialView  ");
			    }					
		if (Options.DBG) {
			Log.i(Options.TAG, "Bluetooth runUrlCmd :id=" + id + ";Cmd=" + cmd
					+ ";done");
		}
		    // True for every command that did not throw, including unmatched ones.
		    return true;
	}
    
    int getDeviceIdByAddress(String address){
    	// One-entry cache: repeating the last address returns its id without parsing again.
    	if(lastAddress.compareTo(address) == 0) return (int)lastAddressValue;
    	
        long ivalue;
        try
        {
        	// strip ':' and use the last 7 hex digits
        	String stripped = address.replace(":", "");
            // Only the last seven hex digits are parsed, so the largest value is 0xFFFFFFF =
            // 268435455 and the int cast never goes negative.
            ivalue = Long.parseLong(stripped.substring(stripped.length()-7, stripped.length()), 16);
           
        }catch(NumberFormatException nfe){
            System.out.println(" parse int error!! "+ nfe);            
            // Returns -1 when the digits are not valid hex, and the cache stays unchanged.
            return -1;
        }  
       
        lastAddress = address;
        lastAddressValue = ivalue;
    	return (int)ivalue;
    }
    
    public String getDeviceAddress(long id){
    	return bluetoothCtrl.getDeviceAddress(id);
    }    

    /**
     * Queues the command on the cached pool and returns at once; exceptions are printed inside the
     * task, not thrown to the caller.
     */
    public void runUrlCmdAsync(final int id, final String cmd) throws Exception {
    	BaseCommand cmdTask = new BaseCommand(id, cmd) {
    		public void run() {
    			int artdeviceID = code;
    			String strTmp = value;
    			try {
    				if (Options.DBG) {
    					Log.i(Options.TAG, "Bluetooth runUrlCmd :synchronized start id=" + artdeviceID
								+ ";Cmd=" + strTmp
								+ ";Begin");				
    				}
    			// lock serializes commands across pool threads, and each one arms a 1 s
    			// timeoutNotifier that is cancelled when the command returns.
    			synchronized (lock) {
    				if (Options.DBG) {
    					Log.i(Options.TAG, "Bluetooth runUrlCmd :synchronized cp0 id=" + artdeviceID 
    							+ ";Cmd=" + strTmp 
    							+ ";Begin");				
    				}
    				// Removing before posting keeps at most one pending timeout.
    				handler.removeCallbacks(timeoutNotifier);
    				handler.postDelayed(timeoutNotifier, 1000);
   					runUrlCmd(artdeviceID, strTmp);
   					handler.removeCallbacks(timeoutNotifier);						
    			}  	
    			} catch (Exception e) {
    				e.printStackTrace();   				
    			}
    		}
    	};
    	executor.execute(cmdTask);
        
    }    

	public void disconnectDevice(int id) {
		bluetoothCtrl.disconnect(id);		
	}
	
	/**
	 * Do-nothing default, so event forwarding works before setCallback is called.
	 */
	private UsbEventListener callback = new UsbEventListener() {		
		@Override
		public void onPowerChanged(boolean connect) {			
		}
		
		@Override
		public void onCommandResult(int useId, String str) {			
		}
		
		@Override
		public void onRawData(int index, byte[] data) {			
		}
		
		@Override
		public void onInterruptIn(UsbDevice usbdevice, UsbInterface usbintf, UsbEndpoint ep, byte[] buffer) {			
		}

		@Override
		public void onNotify(String strMsg, String key) {			
		}

		@Override
		public void onWarning(int useId, String message) {			
		}

		@Override
		public void onFault(int useId, String message) {
			
		}
	};
    
    public void setCallback(UsbEventListener callback) {
    	this.callback = callback;
    }
    
    public void setBleInterface(OhaBleInterface bleInterface){
    	this.bleInterface = bleInterface;
    }

	/**
	 * initialize runs in the constructor, so the Activity context and window must already be
	 * available here.
	 */
	public BlueToothApi(Context context) {
		super();
		this.context = context;
		initialize();
	}
	
    /**
     * When true, writeCommand does not wait for its write task and returns whatever result holds
     * at that moment.
     */
    public boolean noWait = false;
    
    ExecutorService executor = Executors.newCachedThreadPool();
    
    /**
     * Monitor that serializes async commands; timeoutNotifier also notifies on it.
     */
    Object lock = new Object();

	/**
	 * done and attempts drive the retry loop in WriteCommandTask.
	 */
	abstract class BaseCommandTask implements Runnable {
		protected boolean done = false;
		int id;
		byte[] payload, reply;
		public BaseCommandTask(int id, byte[] payload, byte[] reply) {
			this.id = id;
			this.payload = payload;
			this.reply = reply;
		}
		int attempts = 0;
	}
	
    /**
     * Posted with a 1 s delay while an async command runs; it wakes any thread waiting on lock.
     */
    Runnable timeoutNotifier = new Runnable() {
    	public void run() {
    		if (lock != null) {
    			synchronized (lock) {
    				lock.notifyAll();
	    	    }
    			if (Options.DBG) Log.i(Options.TAG, "Bluetooth :BlueToothApi _timeOutRunUrlCmd.notify();");
    		}
    	}
    };
    
    
    public void refreshDevices(boolean showDialog){
    	// The only guard against a missing controller among the device-scan entry points.
    	if (bluetoothCtrl == null) return;
    	bluetoothCtrl.refreshDevices();
    	
    	if (showDialog) showBluetoothDialog();
    }
    
    private void showBluetoothDialog(){
     	// Shown centered over the content view and resized to the full screen size read in
     	// initialize.
     	if(dialog.isShowing() == false && dialog != null && contentView != null) {
     		try {
                dialog.showAtLocation(contentView, Gravity.CENTER, 0, 0);
                dialog.setFocusable(true);
                dialog.update(screenWidth, screenHeight);
     		} catch(Exception e) {
     			e.printStackTrace();
     			Log.e("Bluetooth", "showBluetoothDialog:" + e.toString());
     		}
         }
    }
    
    /**
     * Releases the writer after 3 s even if the write task has not finished; result then holds
     * whatever the task has set so far.
     */
    Runnable releaseTimeout = new Runnable() {
    	public void run() {
    		if (semaphore != null) {
    			semaphore.release();
	    	    if (Options.DBG) Log.i(Options.TAG, "Bluetooth : _timeOutRSetFeature.release();.._timeOutRSetFeature");
    		}
    	}
    };
    
    
    public byte[] readBytes(int id, int length) throws Exception {
    	byte[] buffer = bluetoothCtrl.read(id, length);
    	return buffer;
    }
    
    /**
     * Cache for getDeviceIdByAddress, holding the last address and its parsed value.
     */
    String lastAddress = "";
    long lastAddressValue = 0l;
    
    /**
     * Shared between WriteCommandTask and writeCommand: 1 after a non-null reply, 0 otherwise.
     */
    int result = 0;
    
    /**
     * Replaced for every write, so each write waits on its own permit.
     */
    Semaphore semaphore = new Semaphore(0);

    ExecutorService writeExecutor = Executors.newCachedThreadPool();
    
    /**
     * Under SEND_LOCK, runs one write on the pool and waits for it unless on the main thread or
     * noWait is set; returns 1 on success and 0 on failure or timeout.
     */
    public int writeCommand(int id, byte[] command) throws Exception {
    	if (Options.DBG) {
		     Log.i(Options.TAG, String.format("Bluetooth : writeCommand Begin"));
		}
    	synchronized(BluetoothController.SEND_LOCK) {
    		semaphore = new Semaphore(0);
    		final WriteCommandTask task = new WriteCommandTask(this, id, command, null);
    		try {
    			writeExecutor.execute(task);
    		} catch(Exception e) {
    			e.printStackTrace();
    			if (Options.DBG) {
    			     Log.e(Options.TAG, String.format("Bluetooth : writeCommand Exception:" + e.toString()));
    			}
    		}
        	if (Options.DBG) {
        	     Log.i(Options.TAG, String.format("Bluetooth : writeCommand wait begin"));
        	}
    		// never block the main thread while waiting for the write
    		if (!noWait && Looper.getMainLooper() != Looper.myLooper()) {
    				// The 3 s timeout runs on the main looper, which stays free because the caller
    				// is not on the main thread.
    				handler.removeCallbacks(releaseTimeout);
    	    		handler.postDelayed(releaseTimeout, 3*1000);
    	    		if (Options.DBG) {
    	    			Log.i(Options.TAG, String.format("Bluetooth : writeCommand wait begin btSemaphore.acquire") );
    	    		}
       	    		// Returns when the task releases the permit or releaseTimeout fires, whichever
       	    		// comes first.
       	    		semaphore.acquire();
       	    		handler.removeCallbacks(releaseTimeout);    				
    		}else{
    	    	if (Options.DBG) {
         	     Log.i(Options.TAG, String.format("Bluetooth : writeCommand wait begin not acquire"));
         		}
        	}
    		
    		if (Options.DBG) {
    			Log.i(Options.TAG, String.format("Bluetooth : writeCommand wait done mnResult="+result));
    		}
    	}
    	return result;
    }
    
    /**
     * Tries the transfer up to 3 times: a null reply retries at once, and an exception retries
     * after 100 ms.
     */
    class WriteCommandTask extends BaseCommandTask {
        public WriteCommandTask(BlueToothApi api, int id, byte[] payload, byte[] reply) {
        	super(id, payload, reply);
        }
        public void run() {
        	// Reset so a result from an earlier write is not reported for this one.
        	result = 0;
        	while (!done && attempts < 3) {
		        try {
		        	if (Options.DBG) {
		        	     Log.i(Options.TAG, String.format("Bluetooth : writeCommand Begin %d", attempts));
		        	}
		        	reply = bluetoothCtrl.transfer(id, payload);
		        	result = (reply != null) ? 1 : 0;
		        	if (result != 1) {
		        		if (Options.DBG) {
			        	     Log.i(Options.TAG, String.format("Bluetooth : writeCommand result %d", result));
			        	}
		        		attempts ++;
		        		continue;
		        	}
		    	    
           	        if (Options.DBG) Log.i(Options.TAG, String.format("Bluetooth : runBytes semaphore.release();"));
		        } catch(Exception h) {
		        	h.printStackTrace();
		        	attempts ++;
		        	try {
		        		Thread.sleep(100);
		        	} catch(Exception e) {}
		        } finally {
		        	// The finally block also runs after continue, so done is recomputed on every
		        	// pass.
		        	done = (result == 1);
		        }
        	}
        	// Wakes writeCommand whether the write succeeded or not, and cancels the pending
        	// timeout.
        	if (semaphore != null) {
        		semaphore.release();
        	}
        	handler.removeCallbacks(releaseTimeout);
        }
    }
	
	/**
	 * A single transfer, without the retries, semaphore or timeout of writeCommand.
	 */
	public byte[] transferBytes(int id, byte[] command) throws Exception {
    	byte[] buffer = bluetoothCtrl.transfer(id, command);
    	return buffer;
    }

	public void addDevice(BluetoothDevice device) {
		bluetoothCtrl.addDevice(device);
	}

	public void removeDevice(BluetoothDevice device) {
		bluetoothCtrl.removeDevice(device);		
	}
	
	void setWebInterface(WebInterface webInterface) {
		this.webInterface = webInterface;
	}

	/**
	 * Any exception from the controller is reported as not ready.
	 */
	public boolean isReady() {
		try {
			return bluetoothCtrl.isReady();			
		} catch(Exception e) {
			e.printStackTrace();			
		}
		return false;
	}

	public byte[] getStatus(long id) {
		byte[] status = bluetoothCtrl.getStatus(id);
		if (Options.DBG && status != null) MyLog.i("Bluetooth : BlueApi.GetStatus="+status.toString());
		return status;
	}
    private OhaAppInterface appInterface = new OhaAppInterface() {
          @Override
          public void sendAppEvent(int Type, String[] attach) {
          }
     };
     
     public String getDeviceUuid(long id) {
        String devUUID = bluetoothCtrl.getDeviceUuid(id);
        MyLog.i("Bluetooth : BlueApi.GetDevUUID="+devUUID);
        return devUUID;
    }
     
    private UsbEventListener ohaIntfCallback = new UsbEventListener() {		
		@Override
		public void onPowerChanged(boolean connect) {			
		}
		
		@Override
		public void onCommandResult(int useId, String str) {			
		}
		
		@Override
		public void onRawData(int index, byte[] data) {			
		}
		
		@Override
		public void onInterruptIn(UsbDevice usbdevice, UsbInterface usbintf, UsbEndpoint ep, byte[] buffer) {			
		}

		@Override
		public void onNotify(String strMsg, String key) {			
		}

		@Override
		public void onWarning(int useId, String message) {			
		}

		@Override
		public void onFault(int useId, String message) {
			
		}
	};
	
	public void initDialog(){
		
        dialog = new BluetoothDialog(context, screenWidth, screenHeight, bluetoothCtrl );
        dialog.setListener(new BluetoothDialog.DeviceActionListener() {
   				
   				@Override
   				public void setDeviceLed(final BluetoothDevice device,
   						final boolean onLed) {
   					// Dialog actions go straight to the controller; this one toggles the device
   					// LED.
   					bluetoothCtrl.setDeviceLed(device, onLed);
   				}

   				@Override
   				public void refresh() {
   					if (Options.DBG) {
   					     Log.i(Options.TAG, "Bluetooth :FindBluetoothDevice onRefresh;");
   					}
   					// A refresh from the dialog starts a controller scan with false.
   					bluetoothCtrl.scan(false);
   				}
   				@Override
   				public void onRun(BluetoothController.DeviceHolder2 deviceHolder) {
   					if (bluetoothCtrl != null) {
   						// Only connected devices are run; for others the branch just logs in debug
   						// builds.
   						if(deviceHolder.isConnected == true) {
   							if (Options.DBG) {
   								Log.i(Options.TAG, "Bluetooth mBluetoothMultiCtrl.getIsConnect()(ok)");
   							}   							
   							bluetoothCtrl.runDevice(deviceHolder);
   							} else {
   								if (Options.DBG) {
   									Log.i(Options.TAG, "Bluetooth mBluetoothMultiCtrl.getIsConnect()(disconnect)");	   
   								}   								
   							}
   					}
   				}
   				
   				@Override
   				public void onParamChanged(BluetoothController.DeviceHolder2 deviceHolder) {   					
   					if (bluetoothCtrl != null) {
	   					bluetoothCtrl.changeParams(deviceHolder);
   					}
   				}

   				@Override
   				public void onClose() { 
   					// Tells the controller the dialog closed only when the float icon is not
   					// driven by scan results.
   					if (!Options.isBleFloatIconShowByScanResult && bluetoothCtrl != null) {
   						bluetoothCtrl.onDialogClosed();
   					 }
   				}

   				@Override
   				public void onConnect(BluetoothController.DeviceHolder2 deviceHolder) {
   					if (bluetoothCtrl != null) {
   						// The saved status is flipped before connect: a connected device is saved
   						// as false, otherwise as true. onConnectionChanged reads this status when
   						// deciding to auto-connect.
   						if(deviceHolder.isConnected == true){
   							App_Settings.savestrBluetoothAddStatus(deviceHolder.device.getAddress(), false);   							
   						} else {
   							App_Settings.savestrBluetoothAddStatus(deviceHolder.device.getAddress(), true);   							
   						}  
   						bluetoothCtrl.connect(deviceHolder);
   					}
   				}

				@Override
				public void onChkFloatBtn(boolean isYesFlag) {
					// Forwarded to bleInterface without a null check.
					bleInterface.onChkFloatBtn(isYesFlag);
				}
   			});
	}

	/**
	 * Returns the controller's frequency string as it is.
	 */
	public String parseRoundedFloat(long id) {
		String freq = bluetoothCtrl.getFrequency(id);
		return freq;
	}

	public void stopOutput() {
		// Does nothing in no-hardware test mode.
		if (Options.bIsTestWithNoHardware) 	return;
		if (bluetoothCtrl != null) bluetoothCtrl.stopAllOutput();		
	}	
	
	public void shutdown() {
		if (bluetoothCtrl != null) {
			// Releasing first wakes any writer blocked in writeCommand before the controller is
			// closed.
			if (semaphore != null) {
        		semaphore.release();
       	    	if (Options.DBG) {
       	    		Log.i(Options.TAG, "Bluetooth :btSemaphore.release(); " + "BlueToothApi:" + "stop()");
       	    	}
			}
		
			// The write pool stops taking new tasks, and then the controller is closed and
			// released.
			writeExecutor.shutdown();
  		
   			bluetoothCtrl.close();
   			bluetoothCtrl.release();
		}
	}
}
