/*
 * Checks the online score flow end to end. Scores sent through ScoreoID are read back as XML,
 * fewest first and cut to three. A tap opens a board that shows the stored best time and the
 * fetched top three, and saves those three as rank preferences. Without a network, only the best
 * time shows and nothing is saved.
 */
package com.zombieroll.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;

import com.welnetia.base.ScoreoID;

import org.andengine.entity.Entity;
import org.andengine.entity.text.Text;
import org.junit.Test;

public class ScoreTest extends GameTestBase {

	private static final String KEY = "YOUR_SCOREOID_API_KEY", GAME = "YOUR_SCOREOID_GAME_ID";

	/**
	 * Five entries go to one game, with bob twice, plus one lower score for a second game, so the
	 * reads below can show ordering, one entry per user and filtering by game.
	 */
	private ScoreoID submitScores() {
		final ScoreoID scoreoid = new ScoreoID();
		scoreoid.setGameData(KEY, GAME, "eve", 400);
		scoreoid.setGameData(KEY, GAME, "cid", 300);
		scoreoid.setGameData(KEY, GAME, "amy", 250);
		scoreoid.setGameData(KEY, GAME, "bob", 100);
		scoreoid.setGameData(KEY, GAME, "bob", 80);
		scoreoid.setGameData(KEY, "another game", "dan", 10);
		return scoreoid;
	}

	@Test
	public void scoresAreSubmittedAndReadBackInOrderAndCutToThree() {
		final ScoreoID scoreoid = submitScores();
		assertTrue(scoreoid.isHaveInternet(activity));
		assertEquals(200, scoreoid.serverStatusCode);
		// getScores keeps every entry, bob's two included, sorted upward, so 80, 100 and 250 fill
		// the three places; dan's 10 belongs to the other game and never appears.
		assertEquals("<scores><score username=\"bob\" score=\"80.0\"/><score username=\"bob\" score=\"100.0\"/>"
				+ "<score username=\"amy\" score=\"250.0\"/></scores>", scoreoid.getScores(KEY, GAME));
		// getBestScore keeps each user's lowest score once, so bob's 100 drops out and cid's 300
		// comes in as third.
		assertEquals("<scores><score username=\"bob\" score=\"80.0\"/><score username=\"amy\" score=\"250.0\"/>"
				+ "<score username=\"cid\" score=\"300.0\"/></scores>", scoreoid.getBestScore(KEY, GAME));
	}

	@Test
	public void theBoardShowsTheBestScoreAndTheTopScoresAndSavesTheRanks() throws Exception {
		submitScores();
		// The best time is stored in seconds and shown unchanged: 12.3 appears as "Best: 12.3s".
		rollgame().edit().putFloat("bestscore", 12.3f).commit();
		tap(240, 300);
		final Entity board = field(scene(), "scoreBoard");
		assertTrue(board.isVisible());
		assertEquals("Best: 12.3s", this.<Text>field(scene(), "bestText").getText().toString());
		final Text top = field(scene(), "topScoresText");
		// The top scores arrive asynchronously, so this polls up to 100 times, 20 ms apart with an
		// idle pass each time, about two seconds in all, until the text is filled.
		for (int i = 0; i < 100 && top.getText().length() == 0; i++) {
			Thread.sleep(20);
			idle(20);
		}
		// Server scores appear divided by ten, so 80 becomes 8.0s and 250 becomes 25.0s, and the
		// same values are saved as rank1 to rank3.
		assertEquals("UserName:bob, Score: 8.0s\nUserName:amy, Score: 25.0s\nUserName:cid, Score: 30.0s", top.getText().toString());
		assertEquals(8.0f, rollgame().getFloat("rank1", 0), 0);
		assertEquals(25.0f, rollgame().getFloat("rank2", 0), 0);
		assertEquals(30.0f, rollgame().getFloat("rank3", 0), 0);

		// A tap at this other point closes the board again.
		tap(240, 180);
		assertFalse(board.isVisible());
	}

	@Test
	public void offlineTheBoardShowsTheBestScoreAlone() throws Exception {
		submitScores();
		// Clearing the active network makes the connectivity check fail, so the board must fall
		// back to the best time alone.
		shadowOf((ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
		tap(240, 300);
		// Waits and idles so that any late background work would already have shown up before the
		// empty text and the missing rank1 are asserted.
		Thread.sleep(200);
		idle(20);
		// This test stores no best time, so the default 0.0 is shown.
		assertEquals("Best: 0.0s", this.<Text>field(scene(), "bestText").getText().toString());
		assertEquals("", this.<Text>field(scene(), "topScoresText").getText().toString());
		assertFalse(rollgame().contains("rank1"));
	}
}
