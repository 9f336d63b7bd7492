// Stand-in for the AMap 3D map SDK (not served here): a plain view in place of the native map
// renderer, with the lifecycle calls a host activity forwards to it.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // The lifecycle calls below drive the map renderer in the real SDK; there is no renderer
    // here, so they do nothing.

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onDestroy() {
    }
}
