// Stand-in for the vehicle-key SDK's MIBVehicle, which no registry serves: only the members this project uses.
package com.movinblue.sdk;

public class MIBVehicle {

    private final String transceiverID;

    public MIBVehicle(String transceiverID){
        this.transceiverID = transceiverID;
    }

    public String getTransceiverID(){
        return transceiverID;
    }
}
