/*
 * Stand-in for the handwriting recognition engine, a native library behind com.evtatec.iink's
 * NativeFunctions that can't be had. The app runs under Robolectric here, which hands the calls of
 * the native methods to this shadow (robolectric.properties instruments com.evtatec.iink). The
 * engine's licence check refuses every certificate, so no engine is ever made and nothing else of
 * it runs.
 */
package stub.iink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.evtatec.iink.NativeFunctions", isInAndroidSdk = false)
public class ShadowNativeFunctions {

    /** The licence check: no certificate is valid. */
    @Implementation
    protected static long createEngine(byte[] certificate) {
        throw new IllegalArgumentException("certificate refused: no valid licence");
    }
}
