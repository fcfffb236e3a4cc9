/*
 * Shared Robolectric set-up for the game tests. Each test gets a score server on a free local port
 * and a fresh GameActivity past its splash. Helpers turn camera points into touches on the engine
 * view, advance the main looper's clock, and read private fields. Tests drive the game only
 * through these touches, key events and clock steps.
 */
package com.zombieroll.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.sun.net.httpserver.HttpServer;
import com.welnetia.base.GameData;
import com.welnetia.manager.SFXManager;

import java.time.Duration;
import java.util.List;

import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.util.ReflectionHelpers;

import scoreoid.ScoreServer;

/** Starts GameActivity as a player does, past the splash, with the score service on this machine. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
	protected HttpServer server;
	protected GameActivity activity;

	@Before
	public void startGame() throws Exception {
		// Port 0 lets the system choose a free port, which the next line reads back.
		server = ScoreServer.start(0);
		System.setProperty("scoreoid.url", "http://127.0.0.1:" + server.getAddress().getPort() + "/api/");
		// Cleared so GameData doesn't carry preferences over from the previous test's activity.
		GameData.gamePreferences = null;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		// 2500 ms passes the two-second timer that swaps the splash for the menu.
		idle(2500);
	}

	@After
	public void stopServer() {
		server.stop(0);
	}

	protected void idle(long millis) {
		// Advances the main looper's clock by that many milliseconds, running every task due in
		// that time.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
	}

	protected SharedPreferences rollgame() {
		return activity.getSharedPreferences("rollgame", Context.MODE_PRIVATE);
	}

	protected Scene scene() {
		return activity.getEngine().getScene();
	}

	/** A touch at a point of the camera's 480x800 view, y pointing up. */
	protected void touch(int action, float x, float y) {
		final View view = ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
		// x scales with the view's width and y is flipped. On an 800-pixel-high view, camera y 300
		// maps to view y 500.
		view.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x / 480 * view.getWidth(), (1 - y / 800) * view.getHeight(), 0));
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
		// 20 ms lets the engine handle both events before the next step.
		idle(20);
	}

	protected void back() {
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		// Back is sent as a key press followed by its release.
		activity.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
	}

	/** A drag to the right, a frame after each step, then a rest long enough for the walk to slow to one step. */
	protected void dragRight() {
		touch(MotionEvent.ACTION_DOWN, 100, 300);
		for (int i = 0; i < 30; i++) {
			// Each of the 30 moves repeats the same end point, 300 units right of the press.
			touch(MotionEvent.ACTION_MOVE, 400, 300);
			idle(16);
		}
		touch(MotionEvent.ACTION_UP, 400, 300);
		idle(2100);
	}

	protected <T> T field(Object object, String name) {
		return ReflectionHelpers.getField(object, name);
	}

	protected int soundsPlayed() {
		// Robolectric's shadow of the static pool records each sound played.
		final List<?> played = field(Shadow.extract(ReflectionHelpers.getStaticField(SFXManager.class, "mSoundPool")), "playedSounds");
		return played.size();
	}
}
