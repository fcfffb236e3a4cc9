/*
 * Builds the main menu: background, logo, Play and high score buttons, a sound toggle, and a
 * hidden score board laid over them. While the board is visible, the buttons and the toggle ignore
 * touches and only the board's back button acts. Opening the board shows the saved best score
 * first. It then fetches the top scores from the score service on a worker thread, posts them back
 * to the UI thread, and stores the first three as rank entries.
 */
package com.welnetia.scene;

import android.app.Activity;
import android.content.SharedPreferences;

import com.welnetia.base.BaseScene;
import com.welnetia.base.GameData;
import com.welnetia.base.ScoreEntry;
import com.welnetia.base.ScoreoID;
import com.welnetia.manager.SceneManager;

import java.util.ArrayList;
import java.util.List;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.sprite.TiledSprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class MainMenuScene extends BaseScene {

    private Sprite scoreBoard;

    private Text bestText;

    private Text topScoresText;

    @Override
    public void createScene() {
        // Positions are sprite centers in the 480 by 800 camera, with y pointing up. Children draw
        // in attach order, so the background comes first.
        attachChild(new Sprite(240, 400, resourcesManager.menu_background_region, vbom));
        attachChild(new Sprite(240, 620, resourcesManager.mLogoRegion, vbom));

        addButton(240, 420, resourcesManager.mPlayButtonRegion, new Runnable() {
            @Override
            public void run() {
                // Leaving the menu unloads its textures and loads the round's resources. The menu
                // scene object itself is kept.
                SceneManager.getInstance().loadGameScene(engine);
            }
        });
        addButton(240, 300, resourcesManager.mHighscoreMenuRegion, new Runnable() {
            @Override
            public void run() {
                showScoreBoard();
            }
        });

        // Frame 0 shows the sound on, frame 1 off.
        final TiledSprite soundButton = new TiledSprite(400, 90, resourcesManager.soundMenuRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                // Acting only on release makes one tap flip the switch exactly once.
                if (pSceneTouchEvent.isActionUp() && !scoreBoard.isVisible()) {
                    GameData.getInstance().setmSoundSwitch(!GameData.getInstance().getmSoundSwitch());
                    setCurrentTileIndex(GameData.getInstance().getmSoundSwitch() ? 0 : 1);
                }
                return true;
            }
        };
        // Sets the first frame from the stored switch before any touch.
        soundButton.setCurrentTileIndex(GameData.getInstance().getmSoundSwitch() ? 0 : 1);
        attachChild(soundButton);
        // onAreaTouched is only called for registered touch areas.
        registerTouchArea(soundButton);

        // The board is attached last so it draws over every button.
        createScoreBoard();
    }

    /**
     * The menu's buttons act on release, and not while the score board is open over them.
     */
    private void addButton(final float pX, final float pY, final ITextureRegion pRegion, final Runnable pAction) {
        final Sprite button = new Sprite(pX, pY, pRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp() && !scoreBoard.isVisible()) {
                    pAction.run();
                }
                // The touch is consumed even when the open board blocks the action.
                return true;
            }
        };
        attachChild(button);
        registerTouchArea(button);
    }

    private void createScoreBoard() {
        scoreBoard = new Sprite(240, 400, resourcesManager.mHighscoreBoardRegion, vbom);
        scoreBoard.setVisible(false);
        attachChild(scoreBoard);

        // Positions here are local to the board. 30 and 200 are the most characters each Text can
        // hold.
        bestText = new Text(scoreBoard.getWidth() * 0.5f, 520, resourcesManager.fontForBest, "", 30, vbom);
        scoreBoard.attachChild(bestText);

        topScoresText = new Text(scoreBoard.getWidth() * 0.5f, 330, resourcesManager.font, "", 200, vbom);
        scoreBoard.attachChild(topScoresText);

        final Sprite backButton = new Sprite(scoreBoard.getWidth() * 0.5f, 80, resourcesManager.mScoreBoardBackButtonRegion, vbom) {
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionUp() && scoreBoard.isVisible()) {
                    scoreBoard.setVisible(false);
                }
                // Consumes the touch only while the board is open. The release that closes the
                // board returns false, as does any touch while it is hidden.
                return scoreBoard.isVisible();
            }
        };
        scoreBoard.attachChild(backButton);
        registerTouchArea(backButton);
    }

    /**
     * Shows the saved best score at once, then the service's top scores once fetched off the UI
     * thread; offline or with no answer the best score stays alone.
     */
    private void showScoreBoard() {
        final SharedPreferences gamePreferences = activity.getSharedPreferences(GameScene.MYPREFS, Activity.MODE_PRIVATE);
        // With no saved best, getFloat gives 0 and the text reads "Best: 0.0s". A stored 12.5
        // reads "Best: 12.5s".
        bestText.setText("Best: " + gamePreferences.getFloat("bestscore", 0) + "s");
        // Clears the last list so old scores never show while a new fetch runs.
        topScoresText.setText("");
        scoreBoard.setVisible(true);

        final ScoreoID scoreoid = new ScoreoID();
        // With no connection no thread starts and only the best score shows.
        if (scoreoid.isHaveInternet(activity)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    // The network call and the parsing stay on this worker thread. Only the text
                    // change and the stores go to the UI thread.
                    final List<ScoreEntry> entries = readScores(
                            scoreoid.getBestScore("YOUR_SCOREOID_API_KEY", "YOUR_SCOREOID_GAME_ID"));
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showTopScores(gamePreferences, entries);
                        }
                    });
                }
            }).start();
        }
    }

    /**
     * The service keeps a round's seconds times ten, as GameScene sends them; an answer that can't be
     * read gives no entries.
     */
    private static List<ScoreEntry> readScores(final String response) {
        final List<ScoreEntry> entries = new ArrayList<ScoreEntry>();
        try {
            final ScoreEntry reader = new ScoreEntry();
            final NodeList scores = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                    .parse(reader.String2InputStream(response)).getElementsByTagName("score");
            for (int i = 0; i < scores.getLength(); i++) {
                final Element score = (Element) scores.item(i);
                // For example, a score attribute of 125 becomes 12.5 seconds.
                entries.add(new ScoreEntry(score.getAttribute("username"), Float.parseFloat(score.getAttribute("score")) / 10));
            }
        } catch (final Exception e) {
            // An error partway through drops the entries already read, so a partial list never
            // shows.
            entries.clear();
        }
        return entries;
    }

    /**
     * Lists the entries and keeps the top three as rank1 to rank3, which GameScene reads.
     */
    private void showTopScores(final SharedPreferences gamePreferences, final List<ScoreEntry> entries) {
        final StringBuilder lines = new StringBuilder();
        final SharedPreferences.Editor editor = gamePreferences.edit();
        // Every entry is listed in the service's order. Only the first three are stored.
        for (int i = 0; i < entries.size(); i++) {
            lines.append(entries.get(i).toString()).append('\n');
            if (i < 3) {
                // With fewer than three entries, the missing rank keys keep whatever values they
                // held before.
                editor.putFloat("rank" + (i + 1), entries.get(i).getScore());
            }
        }
        // commit writes synchronously, here on the UI thread.
        editor.commit();
        // trim drops the last newline. An empty list leaves the text empty.
        topScoresText.setText(lines.toString().trim());
    }

    @Override
    public void onBackKeyPressed() {
        // Back on the menu ends the activity.
        activity.finish();
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_MENU;
    }

    @Override
    public void disposeScene() {
        // Only detaches the scene. Menu textures are unloaded by SceneManager, not here.
        detachSelf();
    }
}
