/*
 * Runs one round of a side-scrolling game. It lays out a strip of background panels, loads a tiled
 * map level whose objects become entities, and adds a camera-chased player sprite and a heads-up
 * display with a sliding score board. Play is then driven by touch events and a per-frame update
 * handler, which share mutable state: the hint flag, the drag flags, the press and release x
 * positions, the step multiplier count and the score. Because of that shared state, the order of
 * the checks in each of them matters. The round ends when the player overlaps an invisible marker
 * on the last panel: the board slides in, the best score is saved, the score may be sent online,
 * and an ad is shown.
 */
package com.welnetia.scene;

import android.app.Activity;
import android.content.SharedPreferences;
import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.base.BaseScene;
import com.welnetia.base.ScoreoID;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.manager.SFXManager;
import com.welnetia.manager.SceneManager;
import com.welnetia.tiledmap.Entities;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Random;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.particle.ParticleSystem;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.scene.IOnSceneTouchListener;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.extension.physics.box2d.FixedStepPhysicsWorld;
import org.andengine.extension.physics.box2d.PhysicsFactory;
import org.andengine.extension.tmx.TMXLayer;
import org.andengine.extension.tmx.TMXLoader;
import org.andengine.extension.tmx.TMXObject;
import org.andengine.extension.tmx.TMXObjectGroup;
import org.andengine.extension.tmx.TMXObjectGroupProperty;
import org.andengine.extension.tmx.TMXObjectProperty;
import org.andengine.extension.tmx.TMXTiledMap;
import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.input.touch.TouchEvent;
import org.andengine.input.touch.detector.SurfaceGestureDetector;
import org.andengine.util.modifier.ease.EaseBounceOut;
import org.andengine.util.modifier.ease.EaseStrongOut;

/**
 * Acts as its own scene touch listener; the physics world and update handler registered on it stop
 * running whenever showMenu sets the scene to ignore updates.
 */
public class GameScene extends BaseScene implements IOnSceneTouchListener {

    /**
     * Name of the private preferences file; savePreferences and loadPreferences use the same name
     * so a stored best score is found in the next round.
     */
    static final String MYPREFS = "rollgame";

    /**
     * Box2D collision category bits; each constant is a distinct single bit so they can be OR-ed
     * into masks and tested with bitwise AND.
     */
    public final static short MPLAYER = 0x0001;

    public final static short ENEMY = 0x0002;

    public final static short LEFT_WALL = 0x0004;

    public final static short RIGHT_WALL = 0x0008;

    public final static short BOTTOM = 0x0010;

    public final static short TOP = 0x0020;

    public final static short BODYS = 0x0040;

    /**
     * OR of all seven categories, 0x0001 + 0x0002 + 0x0004 + 0x0008 + 0x0010 + 0x0020 + 0x0040 =
     * 0x007F, so a fixture using it as its mask collides with every category above.
     */
    public static final short MASKBITS_ALL = LEFT_WALL | RIGHT_WALL | MPLAYER | ENEMY | BODYS | BOTTOM | TOP;

    private int mLevel = 0;

    private int mChapter = 0;

    private ScoreoID scoreoid;

    private SurfaceGestureDetector mSGDA;

    private ParallaxBackground2d mBackground;

    private Sprite mBackgroundLeftSprite;
    private Sprite mBackgroundRightSprite;
    private Sprite mBackgroundMiddleSprite;
    private Sprite mBackgroundMiddle1Sprite;
    private Sprite mBackgroundMiddle2Sprite;
    private Sprite mBackgroundMiddle3Sprite;
    private Sprite mBackgroundMiddle4Sprite;

    public AnimatedSprite mPlayer;

    private Sprite mBiaoQingSprite1;
    private Sprite mBiaoQingSprite2;
    private Sprite mBiaoQingSprite3;
    private Sprite mBiaoQingSprite4;
    private Sprite mBiaoQingSprite5;
    private Sprite mBiaoQingSprite6;
    private Sprite mBiaoQingSprite7;

    private ArrayList<Sprite> mBiaoQings;

    private TMXTiledMap mTMXTiledMap;

    private ParticleSystem ps = null;

    /**
     * Arguments are density, elasticity, friction and a sensor flag; false keeps the fixture solid
     * so it takes part in collision responses.
     */
    public static final FixtureDef OBJECT_BODY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.4f, 0.5f, false);

    public static final FixtureDef PLAYER_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10.0f, 0.0f, 0.0f);

    public static final FixtureDef TOOLA_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.0f);

    public static final FixtureDef TOOLB_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.0f);

    public static final FixtureDef TOOLC_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.0f);

    public static final FixtureDef TOOLD_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.0f, 0.0f);

    /**
     * Besides density 10 with no bounce or friction, sets category ENEMY, mask MASKBITS_ALL and
     * group 0, so enemy fixtures collide with every declared category and filtering rests on the
     * bits alone.
     */
    public static final FixtureDef ENEMY_FIXTURE_DEF = PhysicsFactory.createFixtureDef(10.0f, 0.0f, 0.0f, false, ENEMY, MASKBITS_ALL, (short) 0);

    public static final FixtureDef WALL_FIXTURE_DEF = PhysicsFactory.createFixtureDef(0.0f, 0.0f, 0.5f);

    /**
     * Same filtering scheme as the enemy definition but in the BODYS category, with density 1,
     * elasticity 0.5 and friction 0.5.
     */
    public static final FixtureDef BODYS_FIXTURE_DEF = PhysicsFactory.createFixtureDef(1.0f, 0.5f, 0.5f, false, BODYS, MASKBITS_ALL, (short) 0);

    private ContactListener mContactListener;

    /**
     * Grows by 0.3 each time the 0.2 second accumulator fills; shown rounded to one decimal with
     * an s suffix.
     */
    private float mScore;

    /**
     * Base horizontal step in pixels; movetoright multiplies it by count, so the step grows with
     * each release until count is reset.
     */
    private float PLAYERWALKSTEP;

    /**
     * Raised by a right swipe and cleared again by a 3 second timer.
     */
    public boolean mSGDARight;

    /**
     * True from a press, or from the move that dismisses the hint, until the next release;
     * movetoright is only reached while it is set.
     */
    private boolean mDragReady;
    /**
     * Gates movetoright; set when play starts and on each qualifying touch, cleared on release and
     * when the finish marker is hit.
     */
    private boolean bemovingright;

    /**
     * isgameover blocks the back key once the round ends, ismenushowed tracks whether the board is
     * on screen, and isSwipeshowed stays true until the first move gesture starts play.
     */
    private Boolean ismenushowed;
    private Boolean isgameover;
    private Boolean isCollided;
    private Boolean isSwipeshowed;

    /**
     * Read from preferences at scene creation; savePreferences writes a new value only when mScore
     * exceeds it.
     */
    public float mBestScore;

    private int screenOrientation;
    /**
     * Periods in seconds of the score tick (0.2) and of the count reset (2.0), both set in
     * createScene.
     */
    private float mSecondLauncherInterval;
    private float mFirstLauncherInterval;

    /**
     * Per-frame accumulators for those two periods; each is set back to 0 when its period is
     * reached, so any time beyond the threshold in that frame is dropped.
     */
    private float TimeElapsed;
    private float TimeElapsed1;

    /**
     * Player x after the last move; the click sound on release only plays while it is below 12100,
     * just short of the 12288 camera bound.
     */
    private float playerx;

    /**
     * x of the press that armed a drag (X1) and of the last release (X2); onSceneTouchEvent moves
     * the player while X2 exceeds X1 by more than 50.
     */
    private float X1;
    private float X2;

    /**
     * Random index 0 to 6 into mBiaoQings, choosing which sprite replaces the player at the
     * finish.
     */
    int type;

    private Random mRandom;

    /**
     * Step multiplier: starts at 1, gains 1 per release and is reset to 1 every 2 seconds by the
     * update handler.
     */
    private int count;

    /**
     * Two-frame hint animation shown until the first move gesture.
     */
    private AnimatedSprite mSwipe;

    private HUD hud;

    private Sprite exitMenu;

    private Sprite restartMenu;

    private Sprite boardMenu;

    private Sprite newRecord;

    public FixedStepPhysicsWorld mPhysicsWorld;

    public Text mScoreText;

    public Text ScoreText;

    private Text mBestText;

    public Text mText;

    public Vector2 gravity;

    private float camcenterX, camcenterY;

    private Boolean isNewShowed;

    /**
     * Rank values from preferences (defaults 10, 15 and 20); GameOver skips the upload when mScore
     * equals any of them.
     */
    private float r1score, r2score, r3score;

    HashMap<String, String> userData;

    private long mTime;

    /**
     * Random value 0 to 2 passed to SFXManager.playEndSound at the finish.
     */
    int index;

    @Override
    public void createScene() {

        PLAYERWALKSTEP = 15.0f;

        mScore = 0;

        bemovingright = false;

        mBiaoQings = new ArrayList<Sprite>();

        mRandom = new Random();

        type = mRandom.nextInt(7);

        index = mRandom.nextInt(3);

        mSGDARight = false;

        mDragReady = false;

        count = 1;

        mFirstLauncherInterval = 2.0f;

        mSecondLauncherInterval = 0.2f;

        ismenushowed = false;

        isSwipeshowed = true;

        isNewShowed = false;

        isCollided = false;

        mBestScore = 0;

        loadPreferences();

        isgameover = false;

        camcenterX = resourcesManager.camera.getCenterX();

        camcenterY = resourcesManager.camera.getCenterY();

        scoreoid = new ScoreoID();

        // Half the texture size is used as the first panel's position; with sprites placed by
        // their centers, this puts its lower-left corner at the scene origin.
        final int mBackgroundWidth = (int) (resourcesManager.mBackgroundLeftTextureRegion.getWidth() * 0.5f);
        final int mBackgroundHeight = (int) (resourcesManager.mBackgroundLeftTextureRegion.getHeight() * 0.5f);

        // Background Init

        mBackgroundLeftSprite = new Sprite(
                mBackgroundWidth, mBackgroundHeight,
                resourcesManager.mBackgroundLeftTextureRegion, vbom);
        attachChild(mBackgroundLeftSprite);
        mBackgroundLeftSprite.setZIndex(2);
        // sortChildren follows each setZIndex because z-order only takes effect once children are
        // re-sorted; background panels sit at 2, map layers at 8 and the player at 9.
        sortChildren();

        // Each middle panel is offset by n texture widths from the left panel's center, with n
        // from 1 to 10, so equal-width panels tile edge to edge; with 1024 pixel panels, the one
        // at n = 3 is centered at 512 + 3072 = 3584.
        mBackgroundMiddleSprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth(),
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddleSprite);
        mBackgroundMiddleSprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddle1Sprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*2f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddle1Sprite);
        mBackgroundMiddle1Sprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddleSprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*3f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddleSprite);
        mBackgroundMiddleSprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddle1Sprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*4f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddle1Sprite);
        mBackgroundMiddle1Sprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddle1Sprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*5f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddle1Sprite);
        mBackgroundMiddle1Sprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddle1Sprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*6f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddle1Sprite);
        mBackgroundMiddle1Sprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddle1Sprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*7f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddle1Sprite);
        mBackgroundMiddle1Sprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddle1Sprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*8f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddle1Sprite);
        mBackgroundMiddle1Sprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddle1Sprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*9f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddle1Sprite);
        mBackgroundMiddle1Sprite.setZIndex(2);
        sortChildren();

        mBackgroundMiddle1Sprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mBackgroundLeftTextureRegion.getWidth()*10f,
                mBackgroundHeight, resourcesManager.mGameBackgroundRegion,
                vbom);

        attachChild(mBackgroundMiddle1Sprite);
        mBackgroundMiddle1Sprite.setZIndex(2);
        sortChildren();

        // The right panel follows at eleven widths, closing a strip of twelve panels; with 1024
        // pixel panels the strip ends at 12 × 1024 = 12288, the camera bound set later.
        mBackgroundRightSprite = new Sprite(
                mBackgroundLeftSprite.getX() + resourcesManager.mGameBackgroundRegion.getWidth()*11.0f,
                mBackgroundHeight, resourcesManager.mBackgroundRightTextureRegion,
                vbom);

        attachChild(mBackgroundRightSprite);
        mBackgroundRightSprite.setZIndex(2);
        sortChildren();

        // Invisible finish marker; touching it ends the round
        final Rectangle BackRec = new Rectangle(850,
                resourcesManager.mGameBackgroundRegion.getHeight()*0.5f,20, 200, vbom);

        // As a child of the right panel, the marker's x of 850 and half-height y are in that
        // panel's local coordinates, so it sits and moves with the panel.
        mBackgroundRightSprite.attachChild(BackRec);
        BackRec.setVisible(false);

        // Steps physics 60 times per second with a y gravity of -19.6133, twice standard gravity,
        // with sleeping disabled and 8 velocity and 3 position solver iterations per step.
        mPhysicsWorld = new FixedStepPhysicsWorld(60, new Vector2(0, -19.6133f), false, 8, 3);

        // The player must exist before the touch listener and update handler are registered, since
        // both use mPlayer on their first call.
        createMplayer();

        // The gesture detector is built on the Android UI thread because it creates an Android
        // GestureDetector, which needs a Looper thread; mSGDA is therefore assigned later, not by
        // the time this call returns.
        ResourcesManager.getInstance().activity.runOnUiThread(new Runnable() {
            public void run() {
                mSGDA = new SurfaceGestureDetector(ResourcesManager.getInstance().context) {
                    // Only the right swipe is consumed; the other gestures return false and leave
                    // the event unhandled.
                    @Override
                    protected boolean onSingleTap() {
                        return false;
                    }

                    @Override
                    protected boolean onDoubleTap() {
                        return false;
                    }

                    @Override
                    protected boolean onSwipeUp() {
                        return false;
                    }

                    @Override
                    protected boolean onSwipeRight() {
                        Log.v("right", "right");
                        mSGDARight = true;
                        // A right swipe raises mSGDARight for 3 seconds, then this timer clears
                        // it.
                        resourcesManager.engine.registerUpdateHandler(new TimerHandler(3f, new ITimerCallback() {

                            @Override
                            public void onTimePassed(final TimerHandler pTimerHandler) {
                                mSGDARight = false;
                            }
                        }));
                        return true;
                    }

                    @Override
                    protected boolean onSwipeLeft() {
                        return false;
                    }

                    @Override
                    protected boolean onSwipeDown() {
                        return false;
                    }
                };
            }
        });

        // The level path is built from these two values, giving tmx/Chapter1/Level1.tmx.
        mChapter = 1;
        mLevel = 1;

        TMXLoader tmxLoader = null;
        try {
            tmxLoader = new TMXLoader(activity.getAssets(),
                    engine.getTextureManager(),
                    vbom);

            mTMXTiledMap = tmxLoader.loadFromAsset("tmx/Chapter"+ mChapter +"/Level" + mLevel + ".tmx");

        } catch (final TMXLoadException e) {
        }

        // Map size is taken from the first layer and passed to Entities.addEntity for every
        // object.
        float mapWidth = 0, mapHeight = 0;

        // Load and init layers
        final List<TMXLayer> layers = mTMXTiledMap.getTMXLayers();
        for (final TMXLayer tmxLayer : layers)   {
            if (mapWidth == 0 && mapHeight == 0) {
                mapWidth = tmxLayer.getWidth();
                mapHeight = tmxLayer.getHeight();
            }
            // Each layer is detached from the map entity before joining the scene, since an entity
            // can have only one parent; z-index 8 draws it above the panels and below the player.
            tmxLayer.detachSelf();
            attachChild(tmxLayer);
            tmxLayer.setZIndex(8);
        }
        sortChildren();

        // Load and init objects
        final List<TMXObjectGroup> tmxObjectGroups = mTMXTiledMap.getTMXObjectGroups();
        for (final TMXObjectGroup tmxObjectGroup : tmxObjectGroups) {
            for(final TMXObject tmxObject : tmxObjectGroup.getTMXObjects()) {

                // The type defaults to the value of the group's first property, or empty when the
                // group has none, and the object's own "type" property overrides it; for a group
                // whose first property is enemy, an object tagged type=wall yields wall.
                String mType = "";
                if (tmxObjectGroup.getTMXObjectGroupProperties().size() > 0) {
                    mType = tmxObjectGroup.getTMXObjectGroupProperties().get(0).getValue();
                }
                // The object's properties are copied into a fresh map so Entities.addEntity can
                // look them up by name.
                final HashMap<String, String> prop = new HashMap<String, String>();
                final int countproperty = tmxObject.getTMXObjectProperties().size();
                for (int k = 0; k < countproperty; k ++) {
                    prop.put(tmxObject.getTMXObjectProperties().get(k).getName(),
                            tmxObject.getTMXObjectProperties().get(k).getValue());
                }

                if (prop.containsKey("type")) {
                    mType = prop.get("type");
                }

                // Called once per object in every group, with the scene, the object's position and
                // size, the resolved type, the map size and the property map.
                Entities.addEntity(ResourcesManager.getInstance().activity,
                        this,
                        tmxObject.getX(), tmxObject.getY(),
                        tmxObject.getWidth(), tmxObject.getHeight(),
                        mType, mapWidth, mapHeight, prop);

            }
        }

        // Limits the camera horizontally to 0 to 12288, so the chase on the player stops at the
        // ends of the strip.
        resourcesManager.camera.setBounds(0, 0, 12288, ResourcesManager.CAMERA_HEIGHT);// here we set camera bounds
        resourcesManager.camera.setBoundsEnabled(true);

        // Placed at the player's starting point; frames 0 and 1 alternate every 100 ms until the
        // first move gesture hides it.
        mSwipe = new AnimatedSprite(240, 330,ResourcesManager.getInstance().mSwipeRegion, vbom);
        mSwipe.animate(new long[]{100, 100}, 0, 1, true);

        attachChild(mSwipe);

        // Seven hidden sprites at the origin; the list order matches the 0 to 6 range of type, so
        // mBiaoQings.get(type) finds an entry for any value.
        mBiaoQingSprite1 = new Sprite(0, 0, resourcesManager.mBiaoQing1, vbom);
        attachChild(mBiaoQingSprite1);
        mBiaoQingSprite1.setVisible(false);
        mBiaoQings.add(mBiaoQingSprite1);

        mBiaoQingSprite2 = new Sprite(0, 0, resourcesManager.mBiaoQing2, vbom);
        attachChild(mBiaoQingSprite2);
        mBiaoQingSprite2.setVisible(false);
        mBiaoQings.add(mBiaoQingSprite2);

        mBiaoQingSprite3 = new Sprite(0, 0, resourcesManager.mBiaoQing3, vbom);
        attachChild(mBiaoQingSprite3);
        mBiaoQingSprite3.setVisible(false);
        mBiaoQings.add(mBiaoQingSprite3);

        mBiaoQingSprite4 = new Sprite(0, 0, resourcesManager.mBiaoQing4, vbom);
        attachChild(mBiaoQingSprite4);
        mBiaoQingSprite4.setVisible(false);
        mBiaoQings.add(mBiaoQingSprite4);

        mBiaoQingSprite5 = new Sprite(0, 0, resourcesManager.mBiaoQing5, vbom);
        attachChild(mBiaoQingSprite5);
        mBiaoQingSprite5.setVisible(false);
        mBiaoQings.add(mBiaoQingSprite5);

        mBiaoQingSprite6 = new Sprite(0, 0, resourcesManager.mBiaoQing6, vbom);
        attachChild(mBiaoQingSprite6);
        mBiaoQingSprite6.setVisible(false);
        mBiaoQings.add(mBiaoQingSprite6);

        mBiaoQingSprite7 = new Sprite(0, 0, resourcesManager.mBiaoQing7, vbom);
        attachChild(mBiaoQingSprite7);
        mBiaoQingSprite7.setVisible(false);
        mBiaoQings.add(mBiaoQingSprite7);

        // The HUD must exist before the update handler runs, since each frame writes mScoreText
        // and mBestText.
        createHUD();

        setOnSceneTouchListener(this);

        // The physics world is registered as a scene update handler, so it pauses with the scene
        // when showMenu sets the scene to ignore updates.
        registerUpdateHandler(mPhysicsWorld);

        // Collisions reported by the world go to WorldContact, which receives the activity and
        // this scene.
        mContactListener = new WorldContact(resourcesManager.activity, this);

        mPhysicsWorld.setContactListener(mContactListener);

        registerUpdateHandler(new IUpdateHandler() {

            @Override
            public void reset() {
            }

            @Override
            public void onUpdate(float pSecondsElapsed) {
                // Rounds to one decimal: an mScore of 4.26 gives Math.round(42.6) = 43, then 4.3,
                // shown as 4.3s after the leading spaces.
                mScoreText.setText("    " + String.valueOf(Math.round(mScore * 10) / 10.0f) + "s");
                mBestText.setText("     " + String.valueOf(Math.round(mScore * 10) / 10.0f) + "s");

                TimeElapsed1 = TimeElapsed1 + pSecondsElapsed;

                // The score only ticks once play has started; the accumulator still fills before
                // then, so the first tick can come on the first frame after the hint is dismissed.
                if (!isSwipeshowed) {
                    // At 1/60 s per frame the accumulator reaches 0.2 after about 12 frames, which
                    // gives roughly 1.5 points per second.
                    if (TimeElapsed1 >= mSecondLauncherInterval) {
                        mScore = mScore + 0.3f;

                        TimeElapsed1 = 0;
                    }
                }

                TimeElapsed = TimeElapsed + pSecondsElapsed;

                // Releases only raise the step until this reset; for example, three releases
                // within one window make the step 15 × 4 = 60 pixels.
                if (TimeElapsed >= mFirstLauncherInterval) {
                    count = 1;

                    TimeElapsed = 0;
                }

                // Checked every frame; once showMenu sets the scene to ignore updates, later
                // frames no longer reach this check, so the finish runs once.
                if (BackRec.collidesWith(mPlayer)) {

                    bemovingright = false;
                    mPlayer.setVisible(false);

                    // The randomly chosen sprite takes the hidden player's place.
                    mBiaoQings.get(type).setPosition(mPlayer.getX(), mPlayer.getY());

                    mBiaoQings.get(type).setVisible(true);

                    SFXManager.playEndSound(index, 1.0f, 0.5f);

                    showMenu();

                    // GameOver skips its own showMenu call because showMenu has just set
                    // ismenushowed.
                    GameOver();
                }
            }
        });
    }

    @Override
    public SceneManager.SceneType getSceneType() {
        return SceneManager.SceneType.SCENE_GAME;
    }

    @Override
    public void disposeScene() {
        // The round's HUD leaves the camera with the scene, so its board and buttons no longer show or take touches.
        camera.setHUD(null);
        detachSelf();
    }

    @Override
    public boolean onSceneTouchEvent(Scene pScene, TouchEvent pSceneTouchEvent) {

        // Each block below tests the same event in turn, so a flag set by one block is already
        // seen by the later ones within the same call.
        final float x = pSceneTouchEvent.getX();
        final float y = pSceneTouchEvent.getY();

        // The first move gesture dismisses the hint, starts the score ticking and arms a drag;
        // presses and releases before it are ignored.
        if (isSwipeshowed) {
            if (pSceneTouchEvent.getAction() == (TouchEvent.ACTION_MOVE)) {
                mSwipe.setVisible(false);

                isSwipeshowed = false;

                bemovingright = true;

                mDragReady = true;
            }
        }

        if (!isSwipeshowed) {
            // A press records X1 only when no drag is armed, so the drag armed by the first move
            // keeps X1 at its earlier value.
            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_DOWN) {
                if (!mDragReady) {
                    mDragReady = true;
                    X1 = x;

                }
            }
        }

        if (!isSwipeshowed) {
            if (pSceneTouchEvent.getAction() == (TouchEvent.ACTION_UP)) {
                // A release plays frames 1 to 9 once, disarms the drag, records X2 and raises
                // count for the next step.
                if (mDragReady) {
                    mPlayer.animate(new long[]{50, 50, 50, 50, 50, 50, 50, 50, 50,}, 1, 9, false);

                    mDragReady = false;
                    bemovingright = false;

                    X2 = x;
                    count++;
                }
            }
        }

        if (!isSwipeshowed) {
            // playerx only changes in movetoright, so the click plays on every release until a
            // move has carried the player to 12100 or beyond.
            if (pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP && playerx < 12100) {
                SFXManager.playClick(1.0f, 0.5f);
            }
        }

        if (!isSwipeshowed) {
            // Runs for any action while a drag is armed. After a release at x 300 and a press at
            // 200, X2 - X1 = 100, so the press and each following move event advance the player by
            // 15 × count.
            if (X2 - X1 > 50) {
                if (mDragReady) {
                    mPlayer.animate(new long[]{20, 20, 20, 20, 20, 20, 20, 20, 20,}, 1, 9, true);
                    bemovingright = true;
                    movetoright();
                }
            }
        }

        // Every touch is reported as handled.
        return true;
    }

    @Override
    public void onBackKeyPressed() {
        // Once the round is over the back key does nothing here, leaving the board's exit and
        // restart buttons as the way out.
        if (!isgameover) {
            if (ismenushowed) {
                hideMenu();
            } else {
                showMenu();
            }
        }
    }

    /**
     * The chase is cleared before recentering on 240, 400; otherwise the camera would follow the
     * player again on its next update, before the menu scene takes over.
     */
    private void exitGameScene(){
        ResourcesManager.getInstance().activity.savePreferences();
        resourcesManager.camera.setChaseEntity(null);
        resourcesManager.camera.setCenter(240, 400);
        SceneManager.getInstance().createMenuFromGameScene(engine);
    }

    private void createHUD() {

        // Elements on the HUD stay fixed on screen while the camera chases the player.
        hud = new HUD();

        ScoreText = new Text(50, 770, resourcesManager.font, "Time:", 45, vbom);
        hud.attachChild(ScoreText);

        mScoreText = new Text(120, 770, resourcesManager.font, "  0", 45, vbom);
        hud.attachChild(mScoreText);

        boardMenu = new Sprite(0, 0, resourcesManager.mBoardMenu, vbom);
        hud.attachChild(boardMenu);
        // The board starts with its center half its height below the bottom edge, keeping it off
        // screen until showMenu slides it in.
        boardMenu.setPosition(boardMenu.getWidth()*0.5f,-boardMenu.getHeight()*0.5f);

        // The buttons are children of the board, so their positions are in board coordinates and
        // they travel with it, while their touch areas are registered on the HUD; scaling to 1.1
        // while pressed gives feedback, and the action runs on release.
        exitMenu = new Sprite(0, 0, resourcesManager.mExitMenu, vbom){
            @Override
            public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
                                         float pTouchAreaLocalX, float pTouchAreaLocalY) {
                if (pSceneTouchEvent.isActionDown()) {
                    setScale(1.1f);
                }

                if (pSceneTouchEvent.isActionUp()) {
                    setScale(1.0f);

                    // Hides the banner, slides the board away and returns to the menu scene.
                    ResourcesManager.getInstance().activity.hideBannerAds();
                    hideMenu();
                    exitGameScene();
                }

                return true;
            }
        };
        exitMenu.setPosition(boardMenu.getWidth()*0.25f,boardMenu.getHeight()*0.25f);
        hud.registerTouchArea(exitMenu);
        boardMenu.attachChild(exitMenu);

        restartMenu = new Sprite(0,0,resourcesManager.mRestartMenu ,vbom){
            @Override
            public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
                                         final float pTouchAreaLocalX, final float pTouchAreaLocalY) {

                if(pSceneTouchEvent.isActionDown()){
                    setScale(1.1f);
                }

                if(pSceneTouchEvent.isActionUp()){
                    ResourcesManager.getInstance().activity.hideBannerAds();
                    setScale(1.0f);
                    // Restarting rebuilds the whole scene through SceneManager instead of
                    // resetting fields here.
                    resetGame();
                }
                return true;
            }
        };
        restartMenu.setPosition(boardMenu.getWidth()*0.75f+10,boardMenu.getHeight()*0.25f);
        hud.registerTouchArea(restartMenu);
        boardMenu.attachChild(restartMenu);

        newRecord = new Sprite(0, 0, resourcesManager.mNewScoreRegion, vbom);
        hud.attachChild(newRecord);

        // The label and mBestText sit side by side near the board's middle; the update handler
        // rewrites mBestText every frame with the current score.
        mText = new Text(0, 0, resourcesManager.font, "Your Score:", 45, vbom);
        mText.setPosition(boardMenu.getWidth()*0.5f-80,boardMenu.getHeight()*0.5f+50);

        boardMenu.attachChild(mText);

        mBestText = new Text(0, 0, resourcesManager.font, "", 45, vbom);
        mBestText.setPosition(boardMenu.getWidth()*0.5f+50,boardMenu.getHeight()*0.5f+50);
        boardMenu.attachChild(mBestText);

        // Installed on the shared camera; disposeScene removes it again.
        resourcesManager.camera.setHUD(hud);
    }

    private void createBackground() {

        mBackground = new ParallaxBackground2d(0f, 0f, 0f);

        mBackground.attachParallaxEntity(new ParallaxBackground2d.ParallaxBackground2dEntity(-1.0f, 0f, new Sprite(resourcesManager.mGameBackgroundRegion.getWidth()*0.5f,
                resourcesManager.mGameBackgroundRegion.getHeight()*0.5f, resourcesManager.mGameBackgroundRegion, vbom),
                true,
                false
        ));

        setBackground(mBackground);
    }

    public void GameOver() {
        // Set first so the back key can no longer toggle the board after the round ends.
        isgameover = true;

        savePreferences();

        // The upload runs on a new thread to keep network I/O off the update thread, and sends the
        // score times ten, so 12.3 is sent as 123.
        if (scoreoid.isHaveInternet(ResourcesManager.getInstance().activity)) {
            new Thread(new Runnable() {
                @Override
                public void run() {
                    if (mScore != r3score && mScore != r2score && mScore != r1score) {
                        sendScoreToServer(mScore * 10);
                    }
                }
            }).start();
        }

        if (!ismenushowed) {
            showMenu();
        }

        resourcesManager.activity.savePreferences();

        // nextInt(10) < 2 holds for 2 of 10 values, so about one round in five shows an
        // interstitial after 1 second; otherwise a banner shows at once.
        if(mRandom.nextInt(10) < 2){
            ResourcesManager.getInstance().engine.registerUpdateHandler(new TimerHandler(1.0f, new ITimerCallback() {
                @Override
                public void onTimePassed(TimerHandler pTimerHandler) {
                    ResourcesManager.getInstance().activity.showInterstitialAds();
                    // The timer unregisters itself so the interstitial appears only once.
                    ResourcesManager.getInstance().engine.unregisterUpdateHandler(pTimerHandler);
                }
            }));

        } else {
            ResourcesManager.getInstance().activity.showBannerAds();
        }
    }

    /**
     * Saves the activity's preferences before SceneManager loads a fresh game scene.
     */
    public void resetGame() {

        resourcesManager.activity.savePreferences();

        SceneManager.getInstance().loadGameScene(engine);

    }

    private void showMenu() {
        // Ignoring updates freezes the score, the physics and the finish check while the board is
        // up.
        ismenushowed = true;
        setIgnoreUpdate(true);

        // Clearing modifiers first stops a running hide slide from fighting this one.
        boardMenu.clearEntityModifiers();

        // Slides the board's center from half its height above the screen top down to half its
        // height below it, so its top edge meets the screen top; for a 400 pixel board and a
        // camera height of 800, that is y 1000 to 600 over one second with a bounce.
        boardMenu.registerEntityModifier(new MoveModifier(1, boardMenu.getWidth()*0.5f,
                boardMenu.getHeight()*0.5f + ResourcesManager.CAMERA_HEIGHT, boardMenu.getWidth()*0.5f, -boardMenu.getHeight()*0.5f + ResourcesManager.CAMERA_HEIGHT, EaseBounceOut.getInstance()));
    }

    /**
     * Resumes scene updates and reverses the slide with a strong ease-out, moving the board back
     * above the screen.
     */
    private void hideMenu() {
        ismenushowed = false;
        setIgnoreUpdate(false);
        boardMenu.registerEntityModifier(new MoveModifier(1, boardMenu.getWidth()*0.5f,
                -boardMenu.getHeight()*0.5f + ResourcesManager.CAMERA_HEIGHT, boardMenu.getWidth()*0.5f, boardMenu.getHeight()*0.5f + ResourcesManager.CAMERA_HEIGHT, EaseStrongOut.getInstance()));
    }

    /**
     * Checks connectivity itself, then hands the score to scoreoid.setGameData.
     */
    public void sendScoreToServer(final float score) {

        if (scoreoid.isHaveInternet(ResourcesManager.getInstance().activity)) {

            scoreoid.setGameData("YOUR_SCOREOID_API_KEY"
                    , "YOUR_SCOREOID_GAME_ID",
                    "AAAA", score);
        }

    }

    public InputStream String2InputStream(String str)
    {

        return new ByteArrayInputStream(str.getBytes());


    }

    /**
     * Plays frames 7 to 9 once at 100 ms each and makes the camera chase the player; z-index 9
     * keeps it above the map layers.
     */
    private void createMplayer() {

        mPlayer = new AnimatedSprite(240, 330, ResourcesManager.getInstance().PlayerTextureRegion, ResourcesManager.getInstance().vbom);
        mPlayer.animate(new long[]{100, 100,100,}, 7, 9, false);
        ResourcesManager.getInstance().camera.setChaseEntity(mPlayer);
        attachChild(mPlayer);
        mPlayer.setZIndex(9);
        sortChildren();

    }

    /**
     * Moves by setting the sprite position directly rather than through physics; with count at 3
     * the step is 15 × 3 = 45 pixels, and playerx keeps the new x for the click-sound limit.
     */
    private void movetoright() {
        if (bemovingright) {
            playerx = mPlayer.getX();

            playerx = playerx + PLAYERWALKSTEP*count;

            mPlayer.setPosition(playerx, mPlayer.getY());
        }
    }

    /**
     * Slides in the board and pauses updates without setting isgameover or saving, so the back key
     * can still hide it.
     */
    public void roundFailed() {
        showMenu();
    }

    /**
     * Writes only when the round beats the stored best, rounded to one decimal (7.46 becomes 7.5);
     * commit writes synchronously before returning.
     */
    private void savePreferences() {

        if (this.mScore > this.mBestScore) {

            final SharedPreferences mGamePreferences =
                    ResourcesManager.getInstance().activity.getSharedPreferences(MYPREFS, Activity.MODE_PRIVATE);

            final SharedPreferences.Editor editor = mGamePreferences.edit();

            editor.putFloat("bestscore", Math.round(this.mScore * 10) / 10.0f);

            editor.commit();

        }
    }
    
    /**
     * Reads the best score, which is 0 when absent, and three rank values with defaults 10, 15 and
     * 20 that GameOver compares against.
     */
    private void loadPreferences() {

        SharedPreferences gamePreferences = ResourcesManager.getInstance().activity.getSharedPreferences(MYPREFS, Activity.MODE_PRIVATE);
        
        mBestScore = (Math.round(mBestScore * 10) / 10.0f);
        mBestScore = gamePreferences.getFloat("bestscore", 0);
        r1score =  gamePreferences.getFloat("rank1", 10.0f);
        r2score = gamePreferences.getFloat("rank2", 15.0f);
        r3score = gamePreferences.getFloat("rank3", 20.0f);

    }

}
