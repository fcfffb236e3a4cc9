/*
 * Starts GameActivity under Robolectric and checks start-up, Back on the menu, and what tapping
 * Play sets up.
 */
package com.zombieroll.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.scene.SplashScene;

import org.junit.Test;
import org.robolectric.Robolectric;

public class GameActivityTest extends GameTestBase {

	@Test
	public void startShowsTheSplashThenTheMainMenu() {
		final GameActivity started = Robolectric.buildActivity(GameActivity.class).setup().get();
		assertTrue(started.getEngine().getScene() instanceof SplashScene);
		// The camera is 480 by 800, the size GameTestBase's touch mapping assumes.
		assertEquals(480, started.getEngine().getCamera().getWidth(), 0);
		assertEquals(800, started.getEngine().getCamera().getHeight(), 0);
		assertSame(started, ResourcesManager.getInstance().activity);
		// 2500 ms passes the two-second splash timer.
		idle(2500);
		assertTrue(started.getEngine().getScene() instanceof MainMenuScene);
	}

	@Test
	public void backOnTheMenuFinishesTheActivity() {
		back();
		assertTrue(activity.isFinishing());
	}

	@Test
	public void playOpensARoundWithItsPlayerSwipeHintAndHud() {
		// 240,420 is the center of the Play button.
		tap(240, 420);
		final GameScene round = (GameScene) scene();
		assertSame(activity.getEngine().getScene(), round);
		assertTrue(round.mPlayer.isVisible());
		assertTrue(this.<org.andengine.entity.Entity>field(round, "mSwipe").isVisible());
		assertNotNull(activity.getEngine().getCamera().getHUD());
		// The round's texture atlas is on the hardware once the game scene loads.
		assertTrue(ResourcesManager.getInstance().GuyTextureAtlas.isLoadedToHardware());
		assertFalse(activity.isFinishing());
	}
}
