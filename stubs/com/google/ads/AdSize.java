// Stand-in for the ad SDK's AdSize: no ad service is rebuilt here, only the size that TestActivity names.
package com.google.ads;

public final class AdSize {
    /**
     * Carries no width or height, unlike the SDK's 320 by 50 banner.
     */
    public static final AdSize BANNER = new AdSize();

    private AdSize() {
    }
}
