/*
 * Gson target for the stored booking in progress, which carries only its id.
 */
package com.glide.io.models.booking;

public class Booking {

    private String id;

    public String getId(){
        return id;
    }
}
