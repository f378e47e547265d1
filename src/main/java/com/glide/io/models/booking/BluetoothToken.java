/*
 * Gson target for a stored token, mapping vehicle key names to their values.
 */
package com.glide.io.models.booking;

import java.util.Map;

public class BluetoothToken {

    private Map<String, String> vehicleKeys;

    public Map<String, String> getVehicleKeys(){
        return vehicleKeys;
    }
}
