// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.input.touch.detector;

import android.content.Context;

/** Nothing hands this detector touches here, so its callbacks are never called. */
public abstract class SurfaceGestureDetector {
	public SurfaceGestureDetector(final Context pContext) {
	}

	protected abstract boolean onSingleTap();
	protected abstract boolean onDoubleTap();
	protected abstract boolean onSwipeUp();
	protected abstract boolean onSwipeDown();
	protected abstract boolean onSwipeLeft();
	protected abstract boolean onSwipeRight();
}
