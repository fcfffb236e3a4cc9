// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.ui;

import org.andengine.entity.scene.Scene;

public interface IGameInterface {
	interface OnCreateResourcesCallback {
		void onCreateResourcesFinished();
	}

	interface OnCreateSceneCallback {
		void onCreateSceneFinished(Scene pScene);
	}

	interface OnPopulateSceneCallback {
		void onPopulateSceneFinished();
	}
}
