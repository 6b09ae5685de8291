/*
 * Shows paired Bluetooth devices in a plain list inside a dialog and reports the tapped one.
 * setDevices copies the set into a list and refresh rebuilds the adapter rows from it, so row
 * position and list index always match, which onItemClick relies on.
 */
package com.galvevik.mpossdk.bluetooth;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Lists the paired devices; tapping one closes the dialog and hands the device to the listener.
 */
@SuppressLint("MissingPermission")
public class DeviceListDialog extends Dialog implements AdapterView.OnItemClickListener {

    public interface DeviceSelectionListener {
        void onDeviceSelected(BluetoothDevice device);
    }

    private final List<BluetoothDevice> devices = new ArrayList<>();
    private final ArrayAdapter<String> adapter;
    private DeviceSelectionListener listener;
    private boolean showAddress = false;

    public DeviceListDialog(Context context) {
        super(context);
        adapter = new ArrayAdapter<>(context, android.R.layout.simple_list_item_1);
        ListView listView = new ListView(context);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        setContentView(listView);
    }

    public void setOnDeviceSelectedListener(DeviceSelectionListener listener) {
        this.listener = listener;
    }

    public void setDevices(Set<BluetoothDevice> pairedDevices) {
        devices.clear();
        // A null set leaves the list empty; rows appear in the set's iteration order.
        if (pairedDevices != null) {
            devices.addAll(pairedDevices);
        }
        refresh();
    }

    /**
     * Adds each device's address under its name.
     */
    public void showAddress(boolean showAddress) {
        this.showAddress = showAddress;
        refresh();
    }

    private void refresh() {
        adapter.clear();
        for (BluetoothDevice device : devices) {
            // A device without a known name falls back to its address, so with showAddress on,
            // such a row shows the address twice.
            String name = device.getName() == null ? device.getAddress() : device.getName();
            adapter.add(showAddress ? name + "\n" + device.getAddress() : name);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The dialog closes before the listener runs; with no listener set, a tap only dismisses.
        dismiss();
        if (listener != null) {
            listener.onDeviceSelected(devices.get(position));
        }
    }
}
