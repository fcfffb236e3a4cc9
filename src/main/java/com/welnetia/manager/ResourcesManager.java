package com.welnetia.manager;

import android.content.Context;

import com.zombieroll.activity.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.BoundCamera;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.source.IBitmapTextureAtlasSource;
import org.andengine.opengl.texture.atlas.buildable.builder.BlackPawnTextureAtlasBuilder;
import org.andengine.opengl.texture.atlas.buildable.builder.ITextureAtlasBuilder;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

/**
 * Singleton that holds the engine references and every texture region. Every load method uses
 * activity, so prepareManager must run first.
 */
public class ResourcesManager {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	public Engine engine;
	public GameActivity activity;
	public BoundCamera camera;
	public VertexBufferObjectManager vbom;
	public Font font;
	public Font fontForBest;
	public Context context;
	// ---------------------------------------------
	// TEXTURES & TEXTURE REGIONS
	// ---------------------------------------------

	public ITextureRegion splash_region;
	private BitmapTextureAtlas splashTextureAtlas;

	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_background_region;

	private BuildableBitmapTextureAtlas menuOtherAtlas;
	public ITextureRegion ShakeBKRegion;
	public ITextureRegion mHighscoreBoardRegion;
	public ITextureRegion mHighscoreMenuRegion;
	public ITextureRegion mBoardMenu;
	public ITextureRegion mScoreBoardBackButtonRegion;

	public ITiledTextureRegion soundMenuRegion;
	public ITextureRegion mPlayButtonRegion;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;
	public BuildableBitmapTextureAtlas ScoreboardTextureAtals;

	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public ITextureRegion mGameBackgroundRegion;

	public BuildableBitmapTextureAtlas GameBackground1TextureAtlas;
	public ITextureRegion mBackgroundRightTextureRegion;
	public BuildableBitmapTextureAtlas GameBackground2TextureAtlas;
	public ITextureRegion mBackgroundLeftTextureRegion;

	public BuildableBitmapTextureAtlas GameMenuTextureAtals;

	public BuildableBitmapTextureAtlas GuyTextureAtals;
	public ITiledTextureRegion PlayerTextureRegion;

	public BuildableBitmapTextureAtlas BiaoQingTextureAtals;
	public ITextureRegion mBiaoQing1;
	public ITextureRegion mBiaoQing2;
	public ITextureRegion mBiaoQing3;
	public ITextureRegion mBiaoQing4;
	public ITextureRegion mBiaoQing5;
	public ITextureRegion mBiaoQing6;
	public ITextureRegion mBiaoQing7;

	public ITiledTextureRegion mSwipeRegion;
	public BuildableBitmapTextureAtlas BackTextureAtals;
	public ITextureRegion mNewScoreRegion;

	public ITextureRegion Back00Region;
	public ITextureRegion Back01Region;
	public ITextureRegion Back02Region;

	public void loadMenuResources() {
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	public void loadGameResources() {
		loadNewGameGraphics();
		loadGameFonts();

	}

	private void loadMenuGraphics() {
		// The asset base path is static state shared by the whole factory. It must be set before
		// creating regions from this folder, and it applies to every later load until it is
		// changed.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// Regions added to a buildable atlas have no position until build() runs, so each atlas
		// must be built before it is loaded.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		menu_background_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity,
						"menu_background.png");

		menuOtherAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		ShakeBKRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "play.png");
		// 2 columns by 1 row: two frames, each half the image's width.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuOtherAtlas, activity,
						"menu_sound.png", 2, 1);

		ScoreboardTextureAtals = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHighscoreBoardRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ScoreboardTextureAtals, activity,
						"scoreback.png");
		mHighscoreMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ScoreboardTextureAtals, activity,
						"highscore.png");
		mScoreBoardBackButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ScoreboardTextureAtals, activity,
						"scorebackbutton.png");
		// A build failure is only logged. The atlases after the failing one in this block are then
		// neither built nor loaded.
		try {
			this.menuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.menuTextureAtlas.load();
			this.menuOtherAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.menuOtherAtlas.load();
			this.ScoreboardTextureAtals
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.ScoreboardTextureAtals.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadMenuAudio() {
		SFXManager.loadSounds(activity);
	}

	private void loadMenuFonts() {
		FontFactory.setAssetBasePath("font/");
		// Each font packs its glyphs from the origin of its own 1024x1024 texture.
		final ITexture mainFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		font = FontFactory.createFromAsset(activity.getFontManager(),
				mainFontTexture, activity.getAssets(), "font.ttf", 30,
				true, android.graphics.Color.WHITE);

		final ITexture bestFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Same font file at size 40 with a 2-pixel black outline, versus size 30 without an
		// outline for font.
		fontForBest = FontFactory.createStrokeFromAsset(
				activity.getFontManager(), bestFontTexture, activity
						.getAssets(), "font.ttf", 40, true,
				android.graphics.Color.WHITE, 2,
				android.graphics.Color.BLACK);
		font.load();
		fontForBest.load();
	}

	private void loadNewGameGraphics() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		// Each background image must fit in 1024x800. That height equals CAMERA_HEIGHT.
		GameBackgroundTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 800,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mGameBackgroundRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameBackgroundTextureAtlas, activity,
						"back1.png");
		GameBackground1TextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 800,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBackgroundRightTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameBackground1TextureAtlas, activity,
						"back2.png");

		GameBackground2TextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 800,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		mBackgroundLeftTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(GameBackground2TextureAtlas, activity,
						"back.png");

		GameMenuTextureAtals = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtals, activity, "menuboard.png");

		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtals, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtals, activity, "menu_reset.png");

		GuyTextureAtals = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// 4 columns by 3 rows gives 12 frames of equal size.
		PlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GuyTextureAtals, activity, "player.png",
						4, 3);

		BiaoQingTextureAtals = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBiaoQing1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtals, activity, "c01.png");
		mBiaoQing2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtals, activity, "c02.png");
		mBiaoQing3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtals, activity, "c03.png");
		mBiaoQing4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtals, activity, "c04.png");
		mBiaoQing5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtals, activity, "c05.png");
		mBiaoQing6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtals, activity, "c06.png");
		mBiaoQing7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtals, activity, "c07.png");
		// The swipe animation shares the BiaoQing atlas: 2 frames side by side.
		mSwipeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(BiaoQingTextureAtals, activity,
						"swipe.png", 2, 1);
		BackTextureAtals = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mNewScoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(BackTextureAtals, activity, "newrecord.png");

		// All atlases are built first, then loaded. A build failure skips every load below it,
		// including those of atlases that built successfully.
		try {
			this.GameBackgroundTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.GameBackground1TextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.GameMenuTextureAtals
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.GuyTextureAtals
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.BiaoQingTextureAtals
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.GameBackground2TextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.BackTextureAtals
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));

			this.GameBackgroundTextureAtlas.load();

			this.GameBackground1TextureAtlas.load();
			this.GameMenuTextureAtals.load();
			this.GuyTextureAtals.load();
			this.BiaoQingTextureAtals.load();
			this.GameBackground2TextureAtlas.load();
			this.BackTextureAtals.load();

		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			Debug.e(e);
		}
	}

	private void loadGameFonts() {
	}

	// ---------------------------------------------
	// SPLASH SCREEN RESOURCES
	// ---------------------------------------------

	public void loadSplashScreen() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A plain atlas does not lay regions out, so the splash region is placed explicitly at
		// (0,0). splash.png must fit in 256x256.
		splashTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Call only after loadSplashScreen; before that, splashTextureAtlas is null.
	 */
	public void unloadSplashScreen() {
		splashTextureAtlas.unload();
		splash_region = null;
	}

	/**
	 * Requires loadGameResources to have run. The region fields still refer to these atlases
	 * after unloading.
	 */
	public void unloadGameTextures() {
		GameBackgroundTextureAtlas.unload();
		GameBackground1TextureAtlas.unload();
		GameMenuTextureAtals.unload();
		GuyTextureAtals.unload();
		BiaoQingTextureAtals.unload();
		GameBackground2TextureAtlas.unload();
		BackTextureAtals.unload();

		System.gc();
	}

	/**
	 * Only the background atlas is unloaded; menuOtherAtlas and the scoreboard atlas stay loaded.
	 * loadMenuTextures reloads it without rebuilding.
	 */
	public void unloadMenuTextures() {
		menuTextureAtlas.unload();

	}

	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}

	/**
	 * Must run before any load method here and before any BaseScene is built, since scenes copy
	 * these fields when they are constructed.
	 */
	public static void prepareManager(Engine engine, GameActivity activity,
			BoundCamera camera, Context context,VertexBufferObjectManager vbom) {
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().context=context;
	}

	public static ResourcesManager getInstance() {
		return INSTANCE;
	}

}
