// Stand-in for the transport backend factory of Google's datatransport CCT package, written from
// its caller CachingBackendRegistry: it creates a backend handle from the creation info.
package com.google.android.datatransport.cct;

import unnamed.BackendCreationInfo;
import unnamed.TransportBackendHandle;

public final class CctBackendFactory {
    public TransportBackendHandle create(BackendCreationInfo info) {
        return new TransportBackendHandle(info);
    }
}
