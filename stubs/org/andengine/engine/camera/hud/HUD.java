// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

/** Drawn over the scene in camera coordinates; it gets touches before the scene. */
public class HUD extends Scene {
}
