/*
 * Holds the constants and static helpers for a Bluetooth vehicle-key SDK: broadcast action names,
 * the SDK environment, and lookups of values from the stored key of the booking in progress.
 * getKeyUserId and getCidpu each read the booking in progress from PreferenceHelper, then the
 * Bluetooth token stored for that booking's id, then one entry of its vehicle key map.
 * isVehicleInProgressBooking matches a vehicle's transceiver id against getCidpu.
 * buildActionFilter registers all eleven action strings, so one receiver hears every SDK event.
 */
package com.glide.io.ble.mib;

import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;

import com.glide.io.models.booking.BluetoothToken;
import com.glide.io.models.booking.Booking;
import com.glide.io.utils.PreferenceHelper;
import com.movinblue.sdk.MIBEnv;
import com.movinblue.sdk.MIBVehicle;

public class MIBConfig {

    public final static boolean enabled = true;

    //Key API token
    public final static String apiToken = "YOUR_MOVINBLUE_API_TOKEN";

    //Actions for broadcast handling
    public final static String actionLibInitSuccess = "com.rcimobility.gardauno.ACTION_MIB_LIB_INIT_SUCCESS";
    public final static String actionLibInitFailure = "com.rcimobility.gardauno.ACTION_MIB_LIB_INIT_FAILURE";
    public final static String actionLibInitProgress = "com.rcimobility.gardauno.ACTION_MIB_LIB_INIT_PROGRESS";
    /**
     * This is an extra key, not an action, so buildActionFilter leaves it out.
     */
    public final static String extraInitPercentage = "com.rcimobility.gardauno.EXTRA_MIB_INIT_PERCENTAGE";
    public final static String actionConnecting = "com.rcimobility.gardauno.ACTION_MIB_CONNECTING";
    public final static String actionMissingBleGps = "com.rcimobility.gardauno.ACTION_MIB_MISSING_BLE_GPS";
    public final static String actionVehicleReady = "com.rcimobility.gardauno.ACTION_MIB_VEHICLE_READY";
    public final static String actionCommandSuccess = "com.rcimobility.gardauno.ACTION_MIB_COMMAND_SUCCESS";
    public final static String actionCommandFailure = "com.rcimobility.gardauno.ACTION_MIB_COMMAND_FAILURE";
    public final static String actionCommandFailureCausedBySync = "com.rcimobility.gardauno.ACTION_MIB_COMMAND_FAILURE_CAUSED_BY_SYNC";
    public final static String actionSyncSuccess = "com.rcimobility.gardauno.ACTION_MIB_SYNC_SUCCESS";
    public final static String actionSyncFailure = "com.rcimobility.gardauno.ACTION_MIB_SYNC_FAILURE";

    //Environment
    public final static MIBEnv.MIBEnvironment environment = MIBEnv.MIBEnvironment.prod;


    //Key User Id
    public static String getKeyUserId(){
        // Stays null, and is returned as null, when there is no booking in progress, no token for
        // it, no key map, or no user id entry.
        String userId = null;
        Booking booking = PreferenceHelper.getInstance().getBookingInProgress();
        if(booking != null){
            BluetoothToken btToken = PreferenceHelper.getInstance().getBluetoothTokenForBooking(booking.getId());
            // containsKey guards the lookup, but an entry stored with a null value still gives
            // null.
            if(btToken != null && btToken.getVehicleKeys() != null && btToken.getVehicleKeys().containsKey("movinblue_key_user_id")){
                userId = btToken.getVehicleKeys().get("movinblue_key_user_id");
            }
        }
        return userId;
    }

    //Cidpu
    public static String getCidpu(){
        // Follows the same null rules as getKeyUserId, but reads the cidpu entry instead.
        String cidpu = null;
        Booking booking = PreferenceHelper.getInstance().getBookingInProgress();
        if(booking != null){
            BluetoothToken btToken = PreferenceHelper.getInstance().getBluetoothTokenForBooking(booking.getId());
            if(btToken != null && btToken.getVehicleKeys() != null && btToken.getVehicleKeys().containsKey("movinblue_cidpu")){
                cidpu = btToken.getVehicleKeys().get("movinblue_cidpu");
            }
        }
        return cidpu;
    }

    //Check In Progress booking vehicle
    public static boolean isVehicleInProgressBooking(MIBVehicle mibVehicle){
        // equalsIgnoreCase returns false for a null argument, so no vehicle matches while no cidpu
        // is stored. Case is ignored, so "ab12" matches "AB12".
        return mibVehicle != null && mibVehicle.getTransceiverID() != null && mibVehicle.getTransceiverID().equalsIgnoreCase(getCidpu());
    }

    //Build Action Filter
    public static IntentFilter buildActionFilter(){
        // The filter has no categories or data, so a broadcast matches on its action alone.
        IntentFilter filter = new IntentFilter();
        filter.addAction(MIBConfig.actionLibInitSuccess);
        filter.addAction(MIBConfig.actionLibInitFailure);
        filter.addAction(MIBConfig.actionLibInitProgress);
        filter.addAction(MIBConfig.actionConnecting);
        filter.addAction(MIBConfig.actionMissingBleGps);
        filter.addAction(MIBConfig.actionVehicleReady);
        filter.addAction(MIBConfig.actionCommandSuccess);
        filter.addAction(MIBConfig.actionCommandFailure);
        filter.addAction(MIBConfig.actionCommandFailureCausedBySync);
        filter.addAction(MIBConfig.actionSyncSuccess);
        filter.addAction(MIBConfig.actionSyncFailure);
        return filter;
    }




    //Check secure device
    public static boolean isDeviceSecure(Context context){
        KeyguardManager keyguardManager = (KeyguardManager)context.getSystemService(Context.KEYGUARD_SERVICE);
        // KeyguardManager.isDeviceSecure needs API level 23. It reports whether a PIN, pattern or
        // password lock is set.
        return keyguardManager.isDeviceSecure();
    }


}
