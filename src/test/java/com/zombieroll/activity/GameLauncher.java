package com.zombieroll.activity;

import org.andengine.entity.scene.Scene;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Not a test: the README's start command. Launches GameActivity, runs the engine for a few seconds,
 * taps Play on the menu and prints each scene that it shows.
 */
public class GameLauncher extends GameTestBase {
	private Scene shown;

	@Before
	@Override
	public void startGame() throws Exception {
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
	}

	@After
	@Override
	public void stopServer() {
	}

	private void run(long millis) {
		for (long t = 0; t < millis; t += 100) {
			if (scene() != shown) {
				shown = scene();
				System.out.println("Scene shown: " + shown.getClass().getSimpleName());
			}
			idle(100);
		}
	}

	@Test
	public void launch() {
		run(3000);
		System.out.println("Tapping Play");
		tap(240, 420);
		run(3000);
	}
}
