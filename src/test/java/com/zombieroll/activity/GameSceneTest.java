/*
 * Plays rounds through simulated taps, drags and Back presses. It checks the score clock, player
 * movement, the end and pause boards, the stored best score, the posted score, the sound switch
 * and collisions. Each test starts on the menu from GameTestBase with a local score server. Most
 * tests open a round through play and read private state by field name.
 */
package com.zombieroll.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;

import ads.InterstitialAd;
import com.welnetia.base.GameData;
import com.welnetia.base.ScoreoID;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;
import com.welnetia.scene.MainMenuScene;
import com.welnetia.tiledmap.Entities;

import java.util.HashMap;
import java.util.List;

import org.andengine.engine.camera.BoundCamera;
import org.andengine.entity.Entity;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.extension.tmx.TMXLayer;
import org.junit.Test;
import org.robolectric.Robolectric;

public class GameSceneTest extends GameTestBase {

	/**
	 * Taps Play and returns the round the engine now shows.
	 */
	private GameScene play() {
		tap(240, 420);
		return (GameScene) scene();
	}

	private boolean boardShown(GameScene round) {
		final Entity board = field(round, "boardMenu");
		// The board counts as shown when its top edge meets the camera's top, so its center y is
		// 800 minus half its height.
		return board.getY() == 800 - board.getHeight() * 0.5f;
	}

	@Test
	public void dragsHideTheHintStartTheClockWalkRightAndClick() {
		final GameScene round = play();
		final List<Entity> drawn = round.getChildren();
		// Every tiled map layer must come before the player among the children, so the player
		// draws on top.
		assertTrue(drawn.stream().allMatch(e -> !(e instanceof TMXLayer) || drawn.indexOf(e) < drawn.indexOf(round.mPlayer)));
		idle(500);
		assertEquals(0f, this.<Float>field(round, "mScore"), 0);
		dragRight();
		assertFalse(this.<Entity>field(round, "mSwipe").isVisible());
		assertTrue(this.<Float>field(round, "mScore") > 0);
		assertEquals(1, soundsPlayed());
		final float start = round.mPlayer.getX();
		dragRight();
		// The second drag must move the player exactly 31 times 15, or 465, units.
		assertEquals(start + 31 * 15, round.mPlayer.getX(), 0.01);
	}

	@Test
	public void reachingTheFinishEndsTheRound() throws Exception {
		final GameScene round = play();
		// Drags right until the round ends at the finish.
		while (!this.<Boolean>field(round, "isgameover")) {
			dragRight();
		}
		final List<Entity> faces = field(round, "mBiaoQings");
		assertTrue(faces.get(this.<Integer>field(round, "type")).isVisible());
		assertFalse(round.mPlayer.isVisible());
		assertTrue(boardShown(round));
		final float score = field(round, "mScore");
		// The stored best keeps one decimal: for example, a score of 12.34 is saved as 12.3.
		assertEquals(Math.round(score * 10) / 10.0f,
				rollgame().getFloat("bestscore", 0), 0);
		// dragRight's releases clicked: the end sound is one more
		assertTrue(soundsPlayed() > 1);
		// Child 1 of the content frame is the banner added after the engine view. The round's end
		// shows either the banner or an interstitial.
		final View banner = ((android.view.ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(1);
		assertTrue(banner.getVisibility() == View.VISIBLE || this.<InterstitialAd>field(activity, "interstitialAd").getShownCount() == 1);
		String scores = null;
		// Polls the score server up to 100 times, 20 ms apart, since the posted score may not have
		// arrived yet.
		for (int i = 0; i < 100 && (scores == null || !scores.contains("AAAA")); i++) {
			Thread.sleep(20);
			scores = new ScoreoID().getScores("YOUR_SCOREOID_API_KEY", "YOUR_SCOREOID_GAME_ID");
		}
		// The service holds seconds times ten with one decimal: 12.34 s gives Math.round(1234.0) /
		// 10 = 123.4.
		assertTrue(scores, scores.contains("username=\"AAAA\" score=\"" + Math.round(score * 100) / 10.0f + "\""));

		// Back after the end leaves the end board up.
		back();
		idle(1100);
		assertTrue(boardShown(round));
	}

	@Test
	public void aRoundUnderTheStoredBestLeavesIt() {
		// A best of 500 is well above what this short round reaches.
		rollgame().edit().putFloat("bestscore", 500).commit();
		final GameScene round = play();
		dragRight();
		final Entity finish = this.<Entity>field(round, "mBackgroundRightSprite").getChildren().get(0);
		// Moves the player onto the finish marker, the first child of the right background sprite,
		// so the round ends on the next frame.
		round.mPlayer.setPosition(finish.getSceneX(), finish.getSceneY());
		idle(100);
		assertTrue(this.<Boolean>field(round, "isgameover"));
		assertEquals(500, rollgame().getFloat("bestscore", 0), 0);
	}

	@Test
	public void backPausesTheRoundAndBackAgainResumesIt() {
		final GameScene round = play();
		dragRight();
		back();
		idle(1100);
		assertTrue(boardShown(round));
		final float paused = field(round, "mScore");
		idle(1000);
		assertEquals(paused, this.<Float>field(round, "mScore"), 0);
		back();
		idle(1100);
		assertFalse(boardShown(round));
		assertTrue(this.<Float>field(round, "mScore") > paused);
	}

	@Test
	public void restartStartsAFreshRound() {
		final GameScene round = play();
		dragRight();
		back();
		idle(1100);
		// 370,500 on the pause board is Restart.
		tap(370, 500);
		final GameScene fresh = (GameScene) scene();
		assertNotSame(round, fresh);
		assertEquals(0f, this.<Float>field(fresh, "mScore"), 0);
		assertTrue(this.<Entity>field(fresh, "mSwipe").isVisible());
		assertEquals(240, fresh.mPlayer.getX(), 0);
		idle(100);
		// After one frame the camera is centered on the new player at x 240.
		assertEquals(240, activity.getEngine().getCamera().getCenterX(), 0);
	}

	@Test
	public void exitReturnsToTheMenuWithoutTheRound() {
		play();
		dragRight();
		back();
		idle(1100);
		// 120,500 on the pause board is Exit.
		tap(120, 500);
		assertTrue(scene() instanceof MainMenuScene);
		final BoundCamera camera = activity.getEngine().getCamera();
		// Without the round, the HUD is gone and the camera is back at the menu center, 240,400.
		assertNull(camera.getHUD());
		assertEquals(240, camera.getCenterX(), 0);
		assertEquals(400, camera.getCenterY(), 0);
		assertFalse(ResourcesManager.getInstance().GuyTextureAtlas.isLoadedToHardware());
		tap(240, 420);
		assertTrue(scene() instanceof GameScene);
	}

	@Test
	public void theSoundSwitchSilencesTheGameAndOutlivesARestart() {
		// 400,90 is the menu's sound toggle. The switch is also stored under soundswitch in the
		// GAME preferences.
		tap(400, 90);
		assertFalse(GameData.getInstance().getmSoundSwitch());
		assertFalse(activity.getSharedPreferences("GAME", Context.MODE_PRIVATE).getBoolean("soundswitch", true));
		play();
		dragRight();
		assertEquals(0, soundsPlayed());

		// Cleared as in startGame, so the second activity starts from the stored preferences.
		GameData.gamePreferences = null;
		activity = Robolectric.buildActivity(GameActivity.class).setup().get();
		idle(2500);
		// Child 4 is the sound toggle, after the background, logo, Play and high score sprites.
		final TiledSprite button = (TiledSprite) scene().getChildren().get(4);
		// Frame 1 shows the switch still off after the restart.
		assertEquals(1, button.getCurrentTileIndex());
		tap(400, 90);
		assertEquals(0, button.getCurrentTileIndex());
		assertTrue(GameData.getInstance().getmSoundSwitch());
	}

	@Test
	public void aPlayerMeetingAnEnemyFailsTheRound() {
		final GameScene round = play();
		// the level's objects, as entities, land on its floor: no round fails for that
		assertEquals(4, round.getChildren().stream().filter(e -> e instanceof Rectangle).count());
		idle(3000);
		assertFalse(boardShown(round));

		// The enemy starts 32 units right of the player, so the two 64-wide boxes overlap at once.
		// y 100 from the top of an 800-high map puts both centers at 800 - 100 - 32 = 668.
		Entities.addEntity(activity, round, 3000, 100, 64, 64, "player", 12288, 800, new HashMap<String, String>());
		Entities.addEntity(activity, round, 3032, 100, 64, 64, "enemy", 12288, 800, new HashMap<String, String>());
		// After 1200 ms the failed round's board is fully down.
		idle(1200);
		assertTrue(boardShown(round));
	}
}
