// Stand-in for umeng's share SDK (not served by any registry): Tencent Weibo login handler,
// nothing to do.
package com.umeng.socialize.sso;

public class TencentWBSsoHandler extends UMSsoHandler {
}
