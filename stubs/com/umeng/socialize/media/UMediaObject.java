// Stand-in for umeng's share SDK (not served by any registry): anything that can be shared.
package com.umeng.socialize.media;

public interface UMediaObject {
}
