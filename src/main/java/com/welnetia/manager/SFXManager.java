/*
 * Loads one click sound and three end sounds from the app's assets into a static SoundPool, then
 * plays them at a given rate and volume. loadSounds must run before any play call, because it
 * creates the pool and fills the sound IDs. Every play call goes through play, which reads
 * GameData's sound switch each time.
 */
package com.welnetia.manager;

import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.SoundPool;

import com.welnetia.base.GameData;

import java.io.IOException;

import org.andengine.util.debug.Debug;

/**
 * The game's sounds: a click and three end sounds. Nothing plays while GameData's sound switch is off.
 */
public class SFXManager {

	private static SoundPool mSoundPool;
	private static int mClick;
	private static final int[] mEndSounds = new int[3];

	public static void loadSounds(final Context pContext) {
		// At most four streams play at once.
		mSoundPool = new SoundPool(4, AudioManager.STREAM_MUSIC, 0);
		try {
			mClick = load(pContext, "sfx/click.ogg");
			for (int i = 0; i < mEndSounds.length; i++) {
				// Index 0 to 2 loads end1.ogg to end3.ogg. An IOException stops the loop, so the
				// IDs after the failing file stay at 0.
				mEndSounds[i] = load(pContext, "sfx/end" + (i + 1) + ".ogg");
			}
		} catch (final IOException e) {
			Debug.e(e);
		}
	}

	private static int load(final Context pContext, final String pAssetPath) throws IOException {
		try (AssetFileDescriptor descriptor = pContext.getAssets().openFd(pAssetPath)) {
			return mSoundPool.load(descriptor, 1);
		}
	}

	public static void playClick(final float pRate, final float pVolume) {
		play(mClick, pRate, pVolume);
	}

	public static void playEndSound(final int pIndex, final float pRate, final float pVolume) {
		// pIndex must be 0, 1 or 2. Any other index throws ArrayIndexOutOfBoundsException.
		play(mEndSounds[pIndex], pRate, pVolume);
	}

	private static void play(final int pSoundID, final float pRate, final float pVolume) {
		if (GameData.getInstance().getmSoundSwitch()) {
			// Left and right get the same volume, with priority 1 and loop 0, so each sound plays
			// once at pRate.
			mSoundPool.play(pSoundID, pVolume, pVolume, 1, 0, pRate);
		}
	}
}
