// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.entity.scene.background;

public class Background {
	public Background(final float pRed, final float pGreen, final float pBlue) {
	}
}
