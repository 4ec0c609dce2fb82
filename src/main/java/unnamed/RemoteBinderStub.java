/*
 * Android Binder base that also implements the remote interface types.
 */
package unnamed;

import android.os.Binder;
import android.os.IInterface;

public abstract class RemoteBinderStub extends Binder implements RemoteInterface, IInterface {
    public static final int interfaceVersion = 0;
}
