/*
 * Part of the stand-in for the handwriting recognition engine (see ShadowNativeFunctions): its
 * native library counts as loaded, since the shadow takes the native calls.
 */
package stub.iink;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(className = "com.evtatec.iink.NativeLibrary", isInAndroidSdk = false)
public class ShadowNativeLibrary {

    @Implementation
    protected static void init() {
    }
}
