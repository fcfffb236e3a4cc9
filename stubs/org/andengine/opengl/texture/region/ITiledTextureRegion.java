// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.opengl.texture.region;

/** Its width and height are those of one tile. */
public interface ITiledTextureRegion extends ITextureRegion {
}
