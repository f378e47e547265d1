/*
 * Wraps one private SharedPreferences file and turns its stored JSON strings into Booking and
 * BluetoothToken objects with Gson. init must run first, as GlideApplication.onCreate does, and
 * until then getInstance returns null. A token is stored under a key built from a booking id, so a
 * caller reads the booking in progress and then asks for that booking's token.
 */
package com.glide.io.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.glide.io.models.booking.BluetoothToken;
import com.glide.io.models.booking.Booking;
import com.google.gson.Gson;

/**
 * The app's SharedPreferences, holding JSON read afresh on every call.
 */
public class PreferenceHelper {

    private static PreferenceHelper instance;

    private final SharedPreferences preferences;
    private final Gson gson = new Gson();

    private PreferenceHelper(Context context){
        preferences = context.getSharedPreferences("glide_preferences", Context.MODE_PRIVATE);
    }

    public static void init(Context context){
        // A second call replaces the instance with one bound to the new context.
        instance = new PreferenceHelper(context);
    }

    public static PreferenceHelper getInstance(){
        return instance;
    }

    public Booking getBookingInProgress(){
        // A missing key yields a null string, and Gson returns null for null input, so no stored
        // booking gives null.
        return gson.fromJson(preferences.getString("booking_in_progress", null), Booking.class);
    }

    public BluetoothToken getBluetoothTokenForBooking(String bookingId){
        // For booking id "b1" this reads the key "bluetooth_token_b1".
        return gson.fromJson(preferences.getString("bluetooth_token_" + bookingId, null), BluetoothToken.class);
    }
}
