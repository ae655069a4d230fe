/*
 * Stand-in for the Mobile Ads SDK's entry point, which no registry here serves: there is nothing
 * to initialise.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {

    public static void initialize(Context context) {
    }
}
