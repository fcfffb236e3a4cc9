// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.extension.tmx;

import org.andengine.entity.Entity;

/** A layer as an entity of its size in pixels, its bottom-left corner at the origin. */
public class TMXLayer extends Entity {
	TMXLayer(final int pWidth, final int pHeight) {
		super(pWidth * 0.5f, pHeight * 0.5f, pWidth, pHeight);
	}
}
