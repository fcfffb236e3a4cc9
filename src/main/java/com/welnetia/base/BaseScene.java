/*
 * Base for game scenes: each new scene copies the engine, activity, vertex buffer manager and
 * camera from the ResourcesManager singleton, then builds itself through createScene. Subclasses
 * supply back-key handling, a scene type and disposal.
 */
package com.welnetia.base;

import android.app.Activity;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public abstract class BaseScene extends Scene {

	protected ResourcesManager resourcesManager;
	protected Engine engine;
	protected Activity activity;
	protected VertexBufferObjectManager vbom;
	protected BoundCamera camera;

	// --------------------------------------------------------------------
	// CONSTRUCTOR
	// --------------------------------------------------------------------
	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		// This runs inside the superclass constructor, so a subclass's own field initializers have
		// not yet run when createScene executes. ResourcesManager.prepareManager must already have
		// been called, or the fields above are null.
		createScene();
	}

	// --------------------------------------------------------------------
	// ABSTRACTION
	// --------------------------------------------------------------------
	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
