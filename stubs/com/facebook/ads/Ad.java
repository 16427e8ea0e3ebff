// Stand-in for Audience Network's Ad (its SDK loads a dex at run time, which the JVM cannot).
package com.facebook.ads;

public interface Ad {
}
