/*
 * Holds the splash, menu and game scenes in one shared instance and tracks which scene is shown.
 * It switches the engine between scenes while ResourcesManager loads and unloads their assets.
 * Calls must come in this order: createSplashScene, then createMenuScene, then loadGameScene and
 * createMenuFromGameScene as the player moves between menu and round. Each call uses a scene made
 * by an earlier call.
 */
package com.welnetia.manager;

import com.welnetia.base.BaseScene;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.ui.IGameInterface.OnCreateSceneCallback;

/**
 * Creates the scenes, sets the one shown on the engine and loads and unloads what each needs.
 */
public class SceneManager {

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME
	}

	public void setScene(BaseScene scene) {
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}

	public void createSplashScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		// The callback hands the splash to the engine, so only currentScene is set here.
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		menuScene = new MainMenuScene();
		setScene(menuScene);
		// The menu is on screen before the splash is disposed and its screen unloaded.
		splashScene.disposeScene();
		ResourcesManager.getInstance().unloadSplashScreen();
	}

	/**
	 * Opens a fresh round: from the menu, or in place of the running round (Restart).
	 */
	public void loadGameScene(final Engine mEngine) {
		if (currentScene.getSceneType() == SceneType.SCENE_GAME) {
			// On Restart the menu textures are already unloaded and the game resources loaded, so
			// only the old round is disposed.
			gameScene.disposeScene();
		} else {
			ResourcesManager.getInstance().unloadMenuTextures();
			ResourcesManager.getInstance().loadGameResources();
		}
		gameScene = new GameScene();
		setScene(gameScene);
	}

	public void createMenuFromGameScene(final Engine mEngine) {
		gameScene.disposeScene();
		ResourcesManager.getInstance().unloadGameTextures();
		ResourcesManager.getInstance().loadMenuTextures();
		// The menu object built once in createMenuScene is shown again, not rebuilt.
		setScene(menuScene);
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}
}
