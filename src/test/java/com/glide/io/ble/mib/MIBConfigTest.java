/*
 * Checks, under Robolectric, that MIBConfig finds the key user id and cidpu of the booking in
 * progress in the preferences file PreferenceHelper reads. It also checks that MIBConfig matches a
 * vehicle's transceiver id against that cidpu, builds its broadcast filter and reports keyguard
 * security. The store helper writes the booking and its token directly into that file, so each
 * step controls what MIBConfig sees. The first assertion of each test shows it starts with nothing
 * stored.
 */
package com.glide.io.ble.mib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.IntentFilter;

import com.movinblue.sdk.MIBVehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MIBConfigTest {

    /**
     * The test application, whose SharedPreferences back both store and MIBConfig's reads.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    // Stores, as the README says, booking "b1" as the one in progress and its token.
    private void store(String tokenJson){
        // commit writes synchronously, so the next MIBConfig call already sees the new values.
        app.getSharedPreferences("glide_preferences", Context.MODE_PRIVATE).edit()
                .putString("booking_in_progress", "{\"id\":\"b1\"}")
                .putString("bluetooth_token_b1", tokenJson).commit();
    }

    /**
     * A token holding both entries, key user id "user-7" and cidpu "AB12", used for the positive
     * cases.
     */
    private static final String keys = "{\"vehicleKeys\":{\"movinblue_key_user_id\":\"user-7\",\"movinblue_cidpu\":\"AB12\"}}";

    @Test
    public void keyUserIdOfBookingInProgress(){
        assertNull(MIBConfig.getKeyUserId());
        // Putting a null string removes the token key, leaving a booking in progress with no
        // token.
        store(null);
        assertNull(MIBConfig.getKeyUserId());
        // "{}" parses to a token whose vehicleKeys map is null.
        store("{}");
        assertNull(MIBConfig.getKeyUserId());
        // The map exists but lacks the user id entry.
        store("{\"vehicleKeys\":{\"movinblue_cidpu\":\"AB12\"}}");
        assertNull(MIBConfig.getKeyUserId());
        store(keys);
        assertEquals("user-7", MIBConfig.getKeyUserId());
    }

    @Test
    public void cidpuOfBookingInProgress(){
        assertNull(MIBConfig.getCidpu());
        store(null);
        assertNull(MIBConfig.getCidpu());
        store("{}");
        assertNull(MIBConfig.getCidpu());
        store("{\"vehicleKeys\":{\"movinblue_key_user_id\":\"user-7\"}}");
        assertNull(MIBConfig.getCidpu());
        store(keys);
        assertEquals("AB12", MIBConfig.getCidpu());
    }

    @Test
    public void vehicleMatchesCidpuIgnoringCase(){
        // With nothing stored there is no cidpu, so even a matching id gives false.
        assertFalse(MIBConfig.isVehicleInProgressBooking(new MIBVehicle("AB12")));
        store(keys);
        assertFalse(MIBConfig.isVehicleInProgressBooking(null));
        assertFalse(MIBConfig.isVehicleInProgressBooking(new MIBVehicle(null)));
        assertFalse(MIBConfig.isVehicleInProgressBooking(new MIBVehicle("CD34")));
        // "ab12" matches the stored "AB12", so the comparison ignores case.
        assertTrue(MIBConfig.isVehicleInProgressBooking(new MIBVehicle("ab12")));
    }

    @Test
    public void actionFilterHoldsEveryActionButNotTheExtraKey(){
        IntentFilter filter = MIBConfig.buildActionFilter();
        for(String action : new String[]{MIBConfig.actionLibInitSuccess, MIBConfig.actionLibInitFailure,
                MIBConfig.actionLibInitProgress, MIBConfig.actionConnecting, MIBConfig.actionMissingBleGps,
                MIBConfig.actionVehicleReady, MIBConfig.actionCommandSuccess, MIBConfig.actionCommandFailure,
                MIBConfig.actionCommandFailureCausedBySync, MIBConfig.actionSyncSuccess, MIBConfig.actionSyncFailure}){
            assertTrue(action, filter.hasAction(action));
        }
        // extraInitPercentage names an intent extra, not an action, so the filter must not
        // register it.
        assertFalse(filter.hasAction(MIBConfig.extraInitPercentage));
    }

    @Test
    public void deviceSecureFollowsKeyguard(){
        KeyguardManager keyguard = (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
        // Robolectric's keyguard reports an unsecured device until the shadow is told otherwise.
        assertFalse(MIBConfig.isDeviceSecure(app));
        shadowOf(keyguard).setIsDeviceSecure(true);
        assertTrue(MIBConfig.isDeviceSecure(app));
    }
}
