/*
 * Shows a popup window listing nearby Bluetooth devices, strongest signal first, with per-row
 * controls for connecting, toggling an LED, starting a run and stepping frequency, pulse width and
 * strength. The device list is the controller's own list: updateDeviceList takes it from the
 * controller and sorts it in place, and DeviceAdapter draws rows from it. Each row button is bound
 * to its row position in getView and reports changes through DeviceActionListener, which is
 * expected to be set with setListener before the popup is shown. Parameter clicks change the
 * device holder first and then tell the listener.
 */
package com.syvimex.oha_api.bluetooth;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.syvimex.oha_api.API.Options;
import com.syvimex.oha_api.R;
import com.syvimex.oha_api.oMass.OmassOptions;
import com.syvimex.oha_api.utility.MyLog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class BluetoothDialog extends PopupWindow {

    /**
     * Popup size in pixels, stored by the constructor and applied in initView.
     */
    private int height;
    private int width;

    private DeviceActionListener listener;
    long lastTime = 0;

    private Calendar calendar = Calendar.getInstance(Locale.CHINA);
    /**
     * Bound to the main looper so list refreshes posted from any thread run on the UI thread.
     */
    public Handler handler = null;
    DeviceAdapter adapter = null;
    /**
     * Starts as the empty list made by DeviceAdapter, then becomes the controller's list on each
     * updateDeviceList; every click listener indexes into it by row position.
     */
    private List<BluetoothController.DeviceHolder2> devices;
    private Context context;

    View contentView;
    CheckBox floatButtonCheckBox;
    TextView titleView;
    ListView deviceList;
    RelativeLayout rootLayout;
    List<Integer> positions = new ArrayList<>();

    String text = "";
    int selectedIndex = 0;

    public interface DeviceActionListener {
        void onConnect(BluetoothController.DeviceHolder2 holder);

        void onClose();

        void onRun(BluetoothController.DeviceHolder2 holder);

        void refresh();

        void onParamChanged(BluetoothController.DeviceHolder2 holder);

        /**
         * Receives the shared LED state after each LED click, not a per-device state.
         */
        void setDeviceLed(BluetoothDevice device, boolean led);

        void onChkFloatBtn(boolean bDisplayI) ;
    }

    boolean expanded = true;
    /**
     * When false, getView hides the run and parameter controls and row titles connect instead of
     * expanding.
     */
    boolean controlsVisible = false;
    // LED state shared by all rows
    boolean ledOn = false;

    /**
     * Source of the device list read by updateDeviceList.
     */
    BleController controller;

    /**
     * The fields must be assigned before initView, because initView inflates with context and
     * sizes the window with width and height.
     */
    public BluetoothDialog(Context context, int width, int height, BleController controller) {
        super(context);

        this.context = context;
        this.height = height;
        this.width = width;
        this.controller = controller;
        handler = new Handler(Looper.getMainLooper());

        initView();
    }

    /**
     * Shows or hides the frequency, width and strength sections of one row, using the frequency
     * section's visibility as the current state for all three. With a null view, the adapter
     * position is turned into a child index of the ListView by subtracting the first visible
     * position; for example, position 5 with position 3 at the top is child 2.
     */
    private void toggleExpand(View view, int index) {

        int start = deviceList.getFirstVisiblePosition();
        if (view == null)
            view = deviceList.getChildAt(index - start);

        ImageView imageView = view.findViewById(R.id.ivExtend);
        RelativeLayout llFreq = view.findViewById(R.id.llFreq);
        RelativeLayout llWidth = view.findViewById(R.id.llWidth);
        RelativeLayout llStrg = view.findViewById(R.id.llStrg);

        if (llFreq.getVisibility() == View.VISIBLE) {
            llFreq.setVisibility(View.GONE);

            llWidth.setVisibility(View.GONE);

            llStrg.setVisibility(View.GONE);

            imageView.setImageResource(R.drawable.expanded_no);
        } else {
            imageView.setImageResource(R.drawable.expanded_yes);
            llFreq.setVisibility(View.VISIBLE);

            llWidth.setVisibility(View.VISIBLE);

            llStrg.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Inflates the popup layout and sets up the window before bindViews looks up views inside it.
     */
    private void initView() {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.dialog_bluetooth_new, null);
        setContentView(contentView);
        setWidth(width);
        setHeight(height);
        setFocusable(true);
        // A background drawable together with outside-touchable and focusable lets a touch outside
        // the popup dismiss it.
        setBackgroundDrawable(new BitmapDrawable());
        setOutsideTouchable(true);
        bindViews();
    }

    //update the view of device list, sorted by rssi
    public void updateDeviceList() {
        devices = controller.devices;

        MyLog.i("Bluetooth : UpdateDeviceList " + devices.size());
        // Descending by rssi: for rssi -70 (o1) and -40 (o2), -40 - (-70) = 30 > 0, so the -40
        // device sorts first.
        Collections.sort(devices, new Comparator() {

            @Override
            public int compare(Object o1, Object o2) {
                return ((BluetoothController.DeviceHolder2) o2).rssi - ((BluetoothController.DeviceHolder2) o1).rssi;
            }
        });

        MyLog.i("Bluetooth : UpdateDeviceList cp1");

        // Before showAtLocation creates the adapter, only the sort happens and nothing is redrawn.
        if (adapter != null) {

            handler.post(new Runnable() {

                @Override
                public void run() {
                    adapter.notifyDataSetChanged();
                }
            });

        }
    }

    public void setListener(DeviceActionListener listener) {
        this.listener = listener;
    }

    EditText testResultView = null;
    String logText = "";

    /**
     * Appends one line to a log view that is found, made visible and made scrollable on first use.
     * The whole log is kept in logText and written back each time, so it grows without limit.
     */
    public void appendLog(String text) {
        if (testResultView == null) {
            testResultView = contentView.findViewById(R.id.tvTestResult);
            testResultView.setVisibility(View.VISIBLE);
            testResultView.setMovementMethod(ScrollingMovementMethod.getInstance());
        }

        logText += text;
        logText += "\n";
        testResultView.setText(logText);
        // Puts the cursor on the last character so the view scrolls to the newest line; logText
        // always ends with a newline here, so the index is at least 0.
        testResultView.setSelection(logText.length() - 1);
    }

    /**
     * Looks up the popup's fixed views and wires the title-bar controls. Row-level controls are
     * wired separately in getView.
     */
    public void bindViews() {

        floatButtonCheckBox = contentView.findViewById(R.id.checkBoxFloatBtn);
        titleView = contentView.findViewById(R.id.tvTitle);

        deviceList = contentView.findViewById(R.id.listView);

        rootLayout = contentView.findViewById(R.id.Rlbg);
        // consumes clicks on the background
        rootLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // Saves the choice in the app settings, then tells the listener; setChecked in
        // showAtLocation also reaches here when it changes the state.
        floatButtonCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                App_Settings.setIsShowBleFloatBtn(isChecked);
                listener.onChkFloatBtn(isChecked);
            }
        });

        deviceList.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Row clicks are handled by the listeners that getView puts on each row's own views.
        deviceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

            }

        });
        ImageView imageViewClose = contentView.findViewById(R.id.ivClose);
        // The listener is told before the window is dismissed.
        imageViewClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.onClose();
                dismiss();
            }
        });

        ImageView imageViewRefresh = contentView.findViewById(R.id.ivRefresh);
        imageViewRefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listener.refresh();
            }
        });
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        if (adapter == null) {
            adapter = new DeviceAdapter();
            deviceList.setAdapter(adapter);
        }
        updateDeviceList();

        floatButtonCheckBox.setChecked(App_Settings.mbIsShowBleFloatBtn);
    }

    /**
     * Adapts the shared devices list to ListView rows using the clom_bluetooth_new layout and
     * ViewHolder.
     */
    class DeviceAdapter extends BaseAdapter {

        HashMap<Integer, View> viewCache = new HashMap<>();
        int spanCount = 3;

        public DeviceAdapter() {
            // Replaces the list with an empty one, so the list shows no rows until
            // updateDeviceList runs; showAtLocation calls it right after creating the adapter.
            devices = new ArrayList<>();

        }

        @Override
        public int getCount() {
            return devices.size();
        }

        @Override
        public Object getItem(int position) {
            return devices.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Binds one row: recycled views reuse their ViewHolder, new ones are inflated and their
         * child views cached. The name, address, connect icon and LED follow the device state.
         * Parameter controls appear only when controlsVisible is true and the device is connected.
         * Click listeners are created again on every bind, so a recycled view always acts on the
         * position it shows now.
         */
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            MyLog.i("Bluetooth :dialog getview cp0");
            if (convertView == null) {
                MyLog.i("Bluetooth :dialog getview cp0.1");

                convertView = ((LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE)).inflate(R.layout.clom_bluetooth_new, null);
                holder = new ViewHolder();

                holder.tvDeviceName = convertView.findViewById(R.id.tvDeviceName);
                holder.tvUuid = convertView.findViewById(R.id.tvUUID);

                holder.picConnect = (ImageView) convertView.findViewById(R.id.pic_connect);
                holder.picRun = (ImageView) convertView.findViewById(R.id.pic_run);
                holder.ivMinusFreq = (ImageView) convertView.findViewById(R.id.iv_minusn_freq);
                holder.ivPlusFreq = (ImageView) convertView.findViewById(R.id.iv_plus_freq);

                holder.ivMinusWidth = (ImageView) convertView.findViewById(R.id.iv_minusn_width);
                holder.ivPlusWidth = (ImageView) convertView.findViewById(R.id.iv_plus_width);

                holder.ivMinusStrength = (ImageView) convertView.findViewById(R.id.iv_minusn_strg);
                holder.ivPlusStrength = (ImageView) convertView.findViewById(R.id.iv_plus_strg);
                holder.ivLed = (ImageView) convertView.findViewById(R.id.iv_led);


                holder.tvFreqValue = (TextView) convertView.findViewById(R.id.tvFreqValue);
                holder.tvWidthValue = (TextView) convertView.findViewById(R.id.tvWidthValue);
                holder.tvStrengthValue = (TextView) convertView.findViewById(R.id.tvstrgValue);

                holder.ivExtend = (ImageView) convertView.findViewById(R.id.ivExtend);
                holder.llFreq = (RelativeLayout) convertView.findViewById(R.id.llFreq);
                holder.llTitle = (RelativeLayout) convertView.findViewById(R.id.llTitle);
                //added to cache
                viewCache.put(position, convertView);
                convertView.setTag(holder);

            } else {
                MyLog.i("Bluetooth :dialog getview cp0.2");

                holder = (ViewHolder) convertView.getTag();
            }

            // If the list has shrunk since the ListView asked for this position, the view is
            // returned without being filled in.
            if (position >= devices.size()) {
                MyLog.i("Bluetooth :dialog getview cp0.3");
                return convertView;
            }

            BluetoothController.DeviceHolder2 deviceHolder = devices.get(position);

            String name = deviceHolder.name;

            // With debug options the rssi is shown after the name, for example "Sensor , -58"; a
            // non-empty extraInfo is added as a further comma-separated part. extraInfo must be
            // non-null for these checks.
            if (name != null && name.length() > 0) {
                if (Options.DBG) {
                    if (deviceHolder.extraInfo.equals("")) {
                        holder.tvDeviceName.setText(String.format("%s , %d", name, deviceHolder.rssi));

                    } else {
                        holder.tvDeviceName.setText(String.format("%s , %d , %s", name, deviceHolder.rssi, deviceHolder.extraInfo));

                    }

                } else {
                    if (deviceHolder.extraInfo.equals("")) {
                        holder.tvDeviceName.setText(String.format("%s", name));

                    } else {
                        holder.tvDeviceName.setText(String.format("%s , %s", name, deviceHolder.extraInfo));

                    }

                }

            } else
                holder.tvDeviceName.setText(R.string.unknown_device);

            holder.tvUuid.setText(deviceHolder.device.getAddress());
            MyLog.i("Bluetooth :dialog getview " + deviceHolder.device.getAddress());

            if (deviceHolder.isConnected) {
                holder.picConnect.setImageResource(R.drawable.bluetooth_enable);
                MyLog.i("Bluetooth :dialog getview bIsConnected true");
                holder.ivLed.setVisibility(View.VISIBLE);

                if (controlsVisible) {
                    holder.picRun.setVisibility(View.VISIBLE);

                    holder.ivMinusFreq.setVisibility(View.VISIBLE);
                    holder.ivPlusFreq.setVisibility(View.VISIBLE);

                    holder.ivMinusWidth.setVisibility(View.VISIBLE);
                    holder.ivPlusWidth.setVisibility(View.VISIBLE);

                    holder.ivMinusStrength.setVisibility(View.VISIBLE);
                    holder.ivPlusStrength.setVisibility(View.VISIBLE);


                    holder.ivMinusFreq.setOnClickListener(new FreqMinusListener(position));
                    holder.ivPlusFreq.setOnClickListener(new FreqPlusListener(position));

                    holder.ivMinusWidth.setOnClickListener(new WidthMinusListener(position));
                    holder.ivPlusWidth.setOnClickListener(new WidthPlusListener(position));

                    holder.ivMinusStrength.setOnClickListener(new StrengthMinusListener(position));
                    holder.ivPlusStrength.setOnClickListener(new StrengthPlusListener(position));

                    // Values are only written while the detail sections are expanded; collapsed
                    // rows keep their old text until a later bind.
                    if (holder.llFreq.getVisibility() == View.VISIBLE) {
                        // freqIndex is kept in 0..15 by the frequency listeners, so FreqTable
                        // needs at least 16 entries.
                        float freq = OmassOptions.FreqTable[deviceHolder.freqIndex];
                        holder.tvFreqValue.setText(String.format("%.01fHz", freq));

                        // pulseWidth is a byte, so & 0xff reads it as unsigned; steps are 50 us,
                        // so index 4 shows 200us and the top index 15 shows 750us.
                        int width = (deviceHolder.pulseWidth & 0xff) * 50;
                        holder.tvWidthValue.setText(width + "us");

                        // Strength index 0..15 maps linearly to 25%..100% in steps of 5, so index
                        // 3 shows 40%.
                        int str = deviceHolder.strengthIndex * 5 + 25;
                        holder.tvStrengthValue.setText(String.format("%d%%", str));
                    }

                    holder.picRun.setOnClickListener(new RunClickListener(position));
                }

            } else {
                holder.picConnect.setImageResource(R.drawable.bluetooth_disable);
                MyLog.i("Bluetooth :dialog getview bIsConnected false");
                holder.ivLed.setVisibility(View.INVISIBLE);
                // Disconnected rows hide the controls but keep their space, since INVISIBLE still
                // reserves room in the layout.
                if (controlsVisible) {
                    holder.picRun.setVisibility(View.INVISIBLE);

                    holder.ivMinusFreq.setVisibility(View.INVISIBLE);
                    holder.ivPlusFreq.setVisibility(View.INVISIBLE);

                    holder.ivMinusWidth.setVisibility(View.INVISIBLE);
                    holder.ivPlusWidth.setVisibility(View.INVISIBLE);

                    holder.ivMinusStrength.setVisibility(View.INVISIBLE);
                    holder.ivPlusStrength.setVisibility(View.INVISIBLE);
                }
            }

            MyLog.i("Bluetooth :dialog getview cp1");

            if (controlsVisible) {
                holder.llTitle.setOnClickListener(new ExtendClickListener(position));
                if (deviceHolder.isRunning)
                    holder.picRun.setImageResource(R.drawable.ctrl_stop);
                else
                    holder.picRun.setImageResource(R.drawable.ctrl_play);

            } else {
                // Without controls, the expand icon, the three detail sections and the divider
                // lines are removed from the layout, which leaves only the title line.
                holder.picRun.setVisibility(View.INVISIBLE);
                holder.ivMinusFreq.setVisibility(View.INVISIBLE);
                holder.ivPlusFreq.setVisibility(View.INVISIBLE);

                holder.ivMinusWidth.setVisibility(View.INVISIBLE);
                holder.ivPlusWidth.setVisibility(View.INVISIBLE);

                holder.ivMinusStrength.setVisibility(View.INVISIBLE);
                holder.ivPlusStrength.setVisibility(View.INVISIBLE);

                ImageView ivExtend = convertView.findViewById(R.id.ivExtend);
                ivExtend.setVisibility(View.INVISIBLE);

                RelativeLayout llFreq = convertView.findViewById(R.id.llFreq);
                llFreq.setVisibility(View.GONE);

                RelativeLayout llWidth = convertView.findViewById(R.id.llWidth);
                llWidth.setVisibility(View.GONE);

                RelativeLayout llStrg = convertView.findViewById(R.id.llStrg);
                llStrg.setVisibility(View.GONE);

                RelativeLayout llLine = convertView.findViewById(R.id.llLine);
                llLine.setVisibility(View.GONE);

                RelativeLayout llLine2 = convertView.findViewById(R.id.llLine2);
                llLine2.setVisibility(View.GONE);

                RelativeLayout llLine3 = convertView.findViewById(R.id.llLine3);
                llLine3.setVisibility(View.GONE);
            }

            MyLog.i("Bluetooth :dialog getview cp2");

            // Connect and LED buttons are wired for every row whatever controlsVisible is.
            holder.picConnect.setOnClickListener(new ConnectClickListener(position));
            holder.ivLed.setOnClickListener(new LedClickListener(position));

            // Without the expand feature, tapping anywhere on the title also connects.
            if (!controlsVisible)
                holder.llTitle.setOnClickListener(new ConnectClickListener(position));
            MyLog.i("Bluetooth :dialog getview cp3");

            return convertView;
        }

    }

    /**
     * Expands or collapses the detail sections of the row at the stored position.
     */
    class ExtendClickListener implements View.OnClickListener {

        private int position;

        ExtendClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View v) {

            // Ignores positions that no longer exist after the list shrank.
            if (devices.size() < position + 1)
                return;

            toggleExpand(null, position);
        }
    }

    /**
     * Toggles the LED through the listener and swaps the tapped icon to match.
     */
    class LedClickListener implements View.OnClickListener {
        private int position;

        LedClickListener(int pos) {

            position = pos;
        }

        @Override
        public void onClick(View v) {
            // The flag flips on every tap of any row, so with the flag off, tapping one row sends
            // true and shows blue_led, and then tapping another row sends false.
            ledOn = !ledOn;

            if (devices.size() < position + 1)
                return;

            final ImageView ibled = (ImageView) v;

            listener.setDeviceLed(devices.get(position).device, ledOn);
            if (Options.DBG) {

                String log = ledOn ? "onClick+holder.mbLedStatus:on" : "onClick+holder.mbLedStatus:off";
                Log.d("test", log);
            }
            int resId = ledOn ? R.drawable.blue_led : R.drawable.blue_led_close;
            ibled.setImageResource(resId);
        }
    }

    /**
     * Records the tapped row as selectedIndex and hands its device to the listener to start or
     * stop a run; the play or stop icon is updated only on the next bind.
     */
    class RunClickListener implements View.OnClickListener {
        private int position;

        RunClickListener(int pos) {

            position = pos;
        }

        @Override
        public void onClick(View v) {
            if (Options.DBG) {

                Log.d("test", "onClick+ ibRun" + String.format("%d", position));
            }
            selectedIndex = position;

            listener.onRun(devices.get(position));
        }
    }


    /**
     * Raises the frequency index by one, up to 15, and derives the value sent to the device from
     * the paired FREQ1 table.
     */
    class FreqPlusListener implements View.OnClickListener {
        private int position;

        FreqPlusListener(int pos) {

            position = pos;
        }

        @Override
        public void onClick(View v) {
            int index = devices.get(position).freqIndex;
            index += 1;

            if (index > 15)
                index = 15;

            devices.get(position).freqIndex = (byte) index;
            // FREQ1 holds two entries per index, at 2*index and 2*index+1, so index 15 needs at
            // least 32 entries.
            int freqSel = OmassOptions.FREQ1[index * 2];
            int duty = OmassOptions.FREQ1[index * 2 + 1];

            // the two table entries are joined as hex digits
            String hex = String.format("%x%x", freqSel, duty);
            // %x does not pad, so the result depends on each entry's digit count: entries 3 and 10
            // give "3a" = 58, while 0x12 and 5 give "125" = 0x125.
            int value2 = Integer.parseInt(hex, 16);

            devices.get(position).freqValue = value2;

            // The row text is not redrawn here; the new frequency shows on the next getView for
            // this row.
            listener.onParamChanged(devices.get(position));

            if (Options.DBG) {

                Log.d("test", "onClick+holder.iv_plus_freq" + String.format("%d:%d", position, index));
            }


        }
    }

    /**
     * Lowers the frequency index by one, down to 0, and derives the device value in the same way
     * as FreqPlusListener.
     */
    class FreqMinusListener implements View.OnClickListener {
        private int position;

        FreqMinusListener(int pos) {

            position = pos;
        }

        @Override
        public void onClick(View v) {
            // freqIndex is a byte holding 0..15, so reading it as an int needs no masking.
            int index = devices.get(position).freqIndex;
            index -= 1;

            if (index < 0)
                index = 0;

            devices.get(position).freqIndex = (byte) index;
            int freqSel = OmassOptions.FREQ1[index * 2];
            int duty = OmassOptions.FREQ1[index * 2 + 1];

            // the two table entries are joined as hex digits
            String hex = String.format("%x%x", freqSel, duty);
            int value2 = Integer.parseInt(hex, 16);

            devices.get(position).freqValue = value2;
            listener.onParamChanged(devices.get(position));

            if (Options.DBG) {

                Log.d("test", "onClick+holder.iv_minusn_freq" + String.format("%d:%d", position, index));
            }

        }
    }

    /**
     * Raises the pulse width step by one, up to 15; the displayed width is this step times 50 us.
     */
    class WidthPlusListener implements View.OnClickListener {
        private int position;

        WidthPlusListener(int pos) {

            position = pos;
        }

        @Override
        public void onClick(View v) {
            // Unlike frequency and strength, the step itself is the value kept for the device; no
            // table is used.
            int index = devices.get(position).pulseWidth;
            index += 1;

            if (index > 15)
                index = 15;

            devices.get(position).pulseWidth = (byte) index;

            listener.onParamChanged(devices.get(position));

            if (Options.DBG) {
                Log.d("test", "onClick+holder.Iv_plus_PluseWidth" + String.format("%d:%d", position, index));
            }
        }
    }

    /**
     * Lowers the pulse width step by one, down to 0, and reports the change.
     */
    class WidthMinusListener implements View.OnClickListener {
        private int position;

        WidthMinusListener(int pos) {

            position = pos;
        }

        @Override
        public void onClick(View v) {
            int index = devices.get(position).pulseWidth;
            index -= 1;

            if (index < 0)
                index = 0;

            devices.get(position).pulseWidth = (byte) index;

            listener.onParamChanged(devices.get(position));

            if (Options.DBG) {
                Log.d("test", "onClick+holder.PluseWidth" + String.format("%d:%d", position, index));
            }
        }
    }

    /**
     * Raises the strength index by one, up to 15, and stores the matching STRENGTH1905 entry as
     * the device value.
     */
    class StrengthPlusListener implements View.OnClickListener {
        private int position;

        StrengthPlusListener(int pos) {

            position = pos;
        }

        @Override
        public void onClick(View v) {
            int index = devices.get(position).strengthIndex;
            index += 1;

            if (index > 15)
                index = 15;

            devices.get(position).strengthIndex = (byte) index;
            // The table entry is narrowed to a byte, so STRENGTH1905 needs at least 16 entries and
            // values that fit the device field.
            devices.get(position).strengthValue = (byte) OmassOptions.STRENGTH1905[index];

            listener.onParamChanged(devices.get(position));

            if (Options.DBG) {
                Log.d("test", "onClick+holder.nPluseStrength" + String.format("%d:%d", position, index));
            }


        }
    }

    /**
     * Lowers the strength index by one, down to 0, keeping strengthValue in step with the table.
     */
    class StrengthMinusListener implements View.OnClickListener {
        private int position;

        StrengthMinusListener(int pos) {

            position = pos;
        }

        @Override
        public void onClick(View v) {
            int index = devices.get(position).strengthIndex;
            index -= 1;

            if (index < 0)
                index = 0;

            devices.get(position).strengthIndex = (byte) index;
            devices.get(position).strengthValue = (byte) OmassOptions.STRENGTH1905[index];

            listener.onParamChanged(devices.get(position));

            if (Options.DBG) {
                Log.d("test", "onClick+holder.nPluseStrength" + String.format("%d:%d", position, index));
            }
        }
    }


    /**
     * Hands the device at the row's position to the listener for connecting.
     */
    class ConnectClickListener implements View.OnClickListener {
        private int position;

        ConnectClickListener(int pos) {
            position = pos;
        }

        @Override
        public void onClick(View view) {
            if (devices.size() <= position) {
                return;
            }

            // The list is sorted again before the lookup, so the position picks whichever device
            // holds that rssi rank now; this can differ from the device the row showed if signals
            // changed since it was drawn.
            Collections.sort(devices, new Comparator() {

                @Override
                public int compare(Object o1, Object o2) {
                    return ((BluetoothController.DeviceHolder2) o2).rssi - ((BluetoothController.DeviceHolder2) o1).rssi;
                }
            });
            BluetoothController.DeviceHolder2 deviceHolder2 = devices.get(position);

            listener.onConnect(deviceHolder2);
            if (Options.DBG) {
                Log.d("test", "Bluetooth :onClick+holder.pic_connect -" + "-Index: " + position + " name:" + deviceHolder2.device.getName() + "--add:" + deviceHolder2.device.getAddress());
            }

        }
    }

    /**
     * Caches a row's child views so a recycled row avoids repeated findViewById calls. The width
     * and strength sections are not cached and are looked up by id where they are needed.
     */
    static class ViewHolder {

        TextView tvDeviceName;
        TextView tvUuid;
        ImageView picConnect;
        ImageView ivLed;
        ImageView picRun;
        ImageView ivMinusFreq;
        ImageView ivPlusFreq;
        ImageView ivMinusWidth;
        ImageView ivPlusWidth;
        ImageView ivMinusStrength;
        ImageView ivPlusStrength;

        TextView tvFreqValue;
        TextView tvWidthValue;
        TextView tvStrengthValue;


        ImageView ivExtend;
        RelativeLayout llFreq;
        RelativeLayout llTitle;

    }
}
