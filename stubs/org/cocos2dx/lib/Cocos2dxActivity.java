// Stand-in for cocos2d-x's Cocos2dxActivity (the engine is not rebuilt): an Activity
// with the members that the game's activity uses.
package org.cocos2dx.lib;

import android.app.Activity;

public class Cocos2dxActivity extends Activity {
    protected Cocos2dxGLSurfaceView mGLView;

    // the engine hands the package's name to its native side; the stand-in has none
    protected void setPackageName(String packageName) {
    }
}
