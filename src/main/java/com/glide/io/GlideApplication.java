/*
 * Creates the preference singleton when the app starts, so later components can read it.
 */
package com.glide.io;

import android.app.Application;

import com.glide.io.utils.PreferenceHelper;

public class GlideApplication extends Application {

    @Override
    public void onCreate(){
        super.onCreate();
        PreferenceHelper.init(this);
    }
}
