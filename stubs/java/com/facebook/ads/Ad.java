/* Stand-in for an ad SDK (no registry here serves it): only the members the SDK calls. An ad of the Audience Network. */
package com.facebook.ads;

public interface Ad {
}
