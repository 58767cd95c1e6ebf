/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. the AdMob mediation adapter's class, looked for by name. */
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
