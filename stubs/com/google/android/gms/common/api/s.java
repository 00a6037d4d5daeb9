// Stand-in for Google Play services' connection callbacks under their shrunk name:
// a(Bundle) when the client has connected, a(int) when the connection is suspended.
package com.google.android.gms.common.api;

import android.os.Bundle;

public interface s {

    void a(Bundle connectionHint);

    void a(int cause);
}
