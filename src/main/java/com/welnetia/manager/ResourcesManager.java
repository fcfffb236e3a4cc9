/*
 * Loads and unloads the textures, fonts and sounds the scenes draw from, and exposes them as
 * public fields on one eagerly created instance. prepareManager must be called first to hand in
 * the engine, activity, camera, context and vertex buffer manager, because every loader reads
 * activity. The menu and game loaders create regions on buildable atlases, pack the atlases with
 * the black pawn builder, and only then load them onto the GPU. unloadGameTextures and
 * unloadMenuTextures release GPU textures but leave the region fields set.
 */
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

public class ResourcesManager {

	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------
	public static final int CAMERA_WIDTH = 480;
	public static final int CAMERA_HEIGHT = 800;

	/**
	 * Created when the class loads, so getInstance never returns null and needs no locking.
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
	/**
	 * A plain atlas whose single image is placed by hand; unlike the other atlases, it is not
	 * packed by a builder.
	 */
	private BitmapTextureAtlas splashTextureAtlas;

	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public ITextureRegion menu_background_region;

	private BuildableBitmapTextureAtlas menuOtherAtlas;
	public ITextureRegion mLogoRegion;
	public ITextureRegion mHighscoreBoardRegion;
	public ITextureRegion mHighscoreMenuRegion;
	public ITextureRegion mBoardMenu;
	public ITextureRegion mScoreBoardBackButtonRegion;

	public ITiledTextureRegion soundMenuRegion;
	public ITextureRegion mPlayButtonRegion;
	public ITextureRegion mExitMenu;
	public ITextureRegion mRestartMenu;
	public BuildableBitmapTextureAtlas ScoreboardTextureAtlas;

	public BuildableBitmapTextureAtlas GameBackgroundTextureAtlas;
	public ITextureRegion mGameBackgroundRegion;

	public BuildableBitmapTextureAtlas GameBackground1TextureAtlas;
	public ITextureRegion mBackgroundRightTextureRegion;
	public BuildableBitmapTextureAtlas GameBackground2TextureAtlas;
	public ITextureRegion mBackgroundLeftTextureRegion;

	public BuildableBitmapTextureAtlas GameMenuTextureAtlas;

	public BuildableBitmapTextureAtlas GuyTextureAtlas;
	public ITiledTextureRegion PlayerTextureRegion;

	public BuildableBitmapTextureAtlas BiaoQingTextureAtlas;
	public ITextureRegion mBiaoQing1;
	public ITextureRegion mBiaoQing2;
	public ITextureRegion mBiaoQing3;
	public ITextureRegion mBiaoQing4;
	public ITextureRegion mBiaoQing5;
	public ITextureRegion mBiaoQing6;
	public ITextureRegion mBiaoQing7;

	public ITiledTextureRegion mSwipeRegion;
	public BuildableBitmapTextureAtlas BackTextureAtlas;
	public ITextureRegion mNewScoreRegion;

	public ITextureRegion Back00Region;
	public ITextureRegion Back01Region;
	public ITextureRegion Back02Region;

	/**
	 * Runs graphics, then audio, then fonts; each step needs activity to have been set by
	 * prepareManager.
	 */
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
		// The asset base path is global state of the factory. It must be set before the
		// createFromAsset calls below, so these names resolve under gfx/menu/.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/menu/");
		// At 512 by 1024, this atlas holds only the menu background. createFromAsset only
		// registers the image, and its position in the atlas is chosen at build time.
		menuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 512, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);

		menu_background_region = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuTextureAtlas, activity,
						"menu_background.png");

		menuOtherAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mLogoRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				menuOtherAtlas, activity, "logo.png");
		mPlayButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(menuOtherAtlas, activity, "play.png");
		// Tiled as 2 columns by 1 row, so the image splits into two equal halves side by side,
		// with tile indices 0 and 1.
		soundMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(menuOtherAtlas, activity,
						"menu_sound.png", 2, 1);

		ScoreboardTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mHighscoreBoardRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ScoreboardTextureAtlas, activity,
						"scoreback.png");
		mHighscoreMenuRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ScoreboardTextureAtlas, activity,
						"highscore.png");
		mScoreBoardBackButtonRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(ScoreboardTextureAtlas, activity,
						"scorebackbutton.png");
		// Building packs every region added above, so it must come after all createFromAsset calls
		// on an atlas and before that atlas is loaded. Here build and load alternate per atlas: if
		// one atlas fails to build, the atlases before it are already loaded, and the ones after
		// it are neither built nor loaded.
		try {
			this.menuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.menuTextureAtlas.load();
			this.menuOtherAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.menuOtherAtlas.load();
			this.ScoreboardTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.ScoreboardTextureAtlas.load();
		} catch (final ITextureAtlasBuilder.TextureAtlasBuilderException e) {
			// The failure is only logged; the region fields stay set even though their atlas may
			// hold no texture.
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
		// A 30 pixel, antialiased, white font on its own texture.
		font = FontFactory.createFromAsset(activity.getFontManager(),
				mainFontTexture, activity.getAssets(), "font.ttf", 30,
				true, android.graphics.Color.WHITE);

		final ITexture bestFontTexture = new BitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// A larger 40 pixel white font with a 2 pixel black outline, kept on a separate texture
		// from the main font.
		fontForBest = FontFactory.createStrokeFromAsset(
				activity.getFontManager(), bestFontTexture, activity
						.getAssets(), "font.ttf", 40, true,
				android.graphics.Color.WHITE, 2,
				android.graphics.Color.BLACK);
		font.load();
		fontForBest.load();
	}

	private void loadNewGameGraphics() {
		// Switches the shared asset path to gfx/main/, so every name below resolves there. Running
		// this in between another loader's createFromAsset calls would send that loader's lookups
		// here too.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/main/");
		// Each of the three background images gets its own 1024 by 800 atlas. These atlases are
		// built with no padding, because a single image has no neighbour to blend with.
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

		GameMenuTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBoardMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menuboard.png");

		mExitMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_exit.png");
		mRestartMenu = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				GameMenuTextureAtlas, activity, "menu_reset.png");

		GuyTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Tiled as 4 columns by 3 rows, giving 12 frames indexed 0 to 11 row by row.
		PlayerTextureRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(GuyTextureAtlas, activity, "player.png",
						4, 3);

		// Seven single images and the two-tile swipe image share this atlas, so it is built with 1
		// pixel padding between them.
		BiaoQingTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mBiaoQing1 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtlas, activity, "c01.png");
		mBiaoQing2 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtlas, activity, "c02.png");
		mBiaoQing3 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtlas, activity, "c03.png");
		mBiaoQing4 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtlas, activity, "c04.png");
		mBiaoQing5 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtlas, activity, "c05.png");
		mBiaoQing6 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtlas, activity, "c06.png");
		mBiaoQing7 = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				BiaoQingTextureAtlas, activity, "c07.png");
		mSwipeRegion = BitmapTextureAtlasTextureRegionFactory
				.createTiledFromAsset(BiaoQingTextureAtlas, activity,
						"swipe.png", 2, 1);
		BackTextureAtlas = new BuildableBitmapTextureAtlas(
				activity.getTextureManager(), 1024, 1024,
				TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		mNewScoreRegion = BitmapTextureAtlasTextureRegionFactory
				.createFromAsset(BackTextureAtlas, activity, "newrecord.png");

		// All builds run before any load, so a build failure skips every remaining build and all
		// seven loads; no game atlas reaches the GPU.
		try {
			this.GameBackgroundTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.GameBackground1TextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.GameMenuTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.GuyTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.BiaoQingTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 1));
			this.GameBackground2TextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));
			this.BackTextureAtlas
					.build(new BlackPawnTextureAtlasBuilder<IBitmapTextureAtlasSource, BitmapTextureAtlas>(
							0, 0, 0));

			this.GameBackgroundTextureAtlas.load();

			this.GameBackground1TextureAtlas.load();
			this.GameMenuTextureAtlas.load();
			this.GuyTextureAtlas.load();
			this.BiaoQingTextureAtlas.load();
			this.GameBackground2TextureAtlas.load();
			this.BackTextureAtlas.load();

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
		// Splash assets sit directly under gfx/. The path stays set until another loader changes
		// it.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		// A 256 by 256 atlas with plain bilinear options; the image is placed by hand at 0, 0
		// rather than packed.
		splashTextureAtlas = new BitmapTextureAtlas(
				activity.getTextureManager(), 256, 256,
				TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(
				splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	/**
	 * Must follow loadSplashScreen, since splashTextureAtlas is only created there. Clearing the
	 * region means later reads see null instead of a region whose texture has been released.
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
		GameMenuTextureAtlas.unload();
		GuyTextureAtlas.unload();
		BiaoQingTextureAtlas.unload();
		GameBackground2TextureAtlas.unload();
		BackTextureAtlas.unload();

		// Asks the VM to collect garbage after the textures are released; the VM may ignore the
		// request.
		System.gc();
	}

	/**
	 * Only the background atlas is released; menuOtherAtlas and ScoreboardTextureAtlas stay on the
	 * GPU.
	 */
	public void unloadMenuTextures() {
		menuTextureAtlas.unload();

	}

	/**
	 * Reloads the atlas packed by loadMenuGraphics, so that method must have run first. No rebuild
	 * is needed, because the atlas keeps its region layout.
	 */
	public void loadMenuTextures() {
		menuTextureAtlas.load();
	}

	/**
	 * Must be called before any load method or scene constructor, since every loader and BaseScene
	 * read these fields.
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
