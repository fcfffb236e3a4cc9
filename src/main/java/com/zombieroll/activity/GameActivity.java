/*
 * Sets up AndEngine with a fixed portrait camera of ResourcesManager's size, lays an ad banner
 * over the game view, and prepares the managers before the first scene. AndEngine calls the engine
 * options, resources, scene and populate steps in that order. The splash becomes the first scene,
 * and a two-second timer then builds the menu. Back goes to whichever scene is current, and the
 * public ad methods post their view changes to the UI thread.
 */
package com.zombieroll.activity;

import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.welnetia.base.GameData;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SceneManager;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

import ads.AdBanner;
import ads.InterstitialAd;

/**
 * Starts the game: the engine with its camera, the managers, the splash scene, then the main menu.
 */
public class GameActivity extends BaseGameActivity {

	private BoundCamera camera;

	private AdBanner adBanner;

	private InterstitialAd interstitialAd;

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new BoundCamera(0, 0, ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT);
		// true asks for full screen. The ratio policy keeps the camera's aspect ratio when it is
		// scaled to the screen.
		return new EngineOptions(true, ScreenOrientation.PORTRAIT_FIXED,
				new RatioResolutionPolicy(ResourcesManager.CAMERA_WIDTH, ResourcesManager.CAMERA_HEIGHT), camera);
	}

	@Override
	protected void onSetContentView() {
		super.onSetContentView();
		// The banner sits over the bottom of the game, hidden until a round ends.
		adBanner = new AdBanner(this);
		adBanner.setVisibility(View.GONE);
		// addContentView puts the banner after the engine's view in the content frame, at the
		// bottom center.
		addContentView(adBanner, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
		interstitialAd = new InterstitialAd();
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		// ResourcesManager and GameData must be ready before createSplashScene loads the splash.
		ResourcesManager.prepareManager(mEngine, this, camera, this, getVertexBufferObjectManager());
		GameData.getInstance().init(this);
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		// Fires once after 2 seconds of engine time.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				// Unregistering first keeps the timer from firing again.
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			// Returning true keeps Back's default behavior from finishing the activity. Each scene
			// decides what Back does.
			SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	/**
	 * Stores the settings that GameData holds.
	 */
	public void savePreferences() {
		GameData.editor.commit();
	}

	public void showBannerAds() {
		setBannerVisibility(View.VISIBLE);
	}

	public void hideBannerAds() {
		setBannerVisibility(View.GONE);
	}

	private void setBannerVisibility(final int visibility) {
		// Android views may only change on the UI thread, so the change is posted there whichever
		// thread calls.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				adBanner.setVisibility(visibility);
			}
		});
	}

	public void showInterstitialAds() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				interstitialAd.show();
			}
		});
	}
}
