// Stand-in for the Audience Network SDK: any ad object handed to the listeners.
package com.facebook.ads;

public interface Ad {
}
