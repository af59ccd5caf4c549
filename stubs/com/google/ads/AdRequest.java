// Stand-in for the ad SDK's AdRequest: no ad service is rebuilt here, so a request carries nothing.
package com.google.ads;

/**
 * Has no methods, unlike the SDK class, which offers keyword and test settings.
 */
public class AdRequest {
}
