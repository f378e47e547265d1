// Stand-in for the vehicle-key SDK's MIBEnv, which no registry serves: only the members this project uses.
package com.movinblue.sdk;

public class MIBEnv {

    public enum MIBEnvironment {
        prod
    }
}
