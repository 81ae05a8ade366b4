/*
 * Builds a pick list from the device's bonded Bluetooth devices, and pairs each name with a result
 * Intent holding that device's name and address. Both lists go to BaseActivity's showPicker.
 */
package com.norvirex.norvirex.scorecard;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Intent;
import android.os.Bundle;

import com.norvirex.norvirex.BaseActivity;
import com.norvirex.norvirex.R;

import java.util.ArrayList;
import java.util.List;

/** Picks a paired Bluetooth device; its name and address go back as "extra_device_name" and "extra_device_Address". */
public class BluetoothDeviceSelectActivity extends BaseActivity {
    // The caller asks for the Bluetooth permissions before opening it.
    @SuppressLint("MissingPermission")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // A device with no Bluetooth adapter is treated the same as Bluetooth being off, and no
        // devices are listed.
        boolean on = adapter != null && adapter.isEnabled();
        List<String> names = new ArrayList<>();
        // Index-aligned with names: the name at position i belongs to the Intent at
        // results.get(i).
        List<Intent> results = new ArrayList<>();
        if (on) {
            for (BluetoothDevice device : adapter.getBondedDevices()) {
                names.add(device.getName());
                results.add(new Intent().putExtra("extra_device_name", device.getName()).putExtra("extra_device_Address", device.getAddress()));
            }
        }
        // The empty-list message is no_paired_devices when Bluetooth is on but nothing is bonded,
        // and bluetooth_off otherwise.
        showPicker(R.string.title_select_device, on ? R.string.no_paired_devices : R.string.bluetooth_off, names, results);
    }
}
