// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.util.modifier.ease;

public interface IEaseFunction {
	float getPercentage(float pSecondsElapsed, float pDuration);
}
