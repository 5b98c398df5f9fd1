package dynamic;

import android.os.IInterface;

/** An object of this process handed to the remote side as a binder. */
public interface WrappedObject extends IInterface {
}
