// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.engine.options;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;

public class EngineOptions {
	private final BoundCamera mCamera;

	public EngineOptions(final boolean pFullscreen, final ScreenOrientation pScreenOrientation, final RatioResolutionPolicy pResolutionPolicy, final BoundCamera pCamera) {
		mCamera = pCamera;
	}

	public BoundCamera getCamera() {
		return mCamera;
	}
}
