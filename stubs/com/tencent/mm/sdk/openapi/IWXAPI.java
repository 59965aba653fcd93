// Stand-in for Tencent's WeChat API com.tencent.mm.sdk (Maven Central serves only the later
// com.tencent.mm.opensdk package, as an aar): the calls the app makes.
package com.tencent.mm.sdk.openapi;

public interface IWXAPI {

    /** Opens the WeChat app; false when it is not installed. */
    boolean openWXApp();
}
