/*
 * Holds the sound and music settings in a lazily created singleton backed by the private shared
 * preferences file GAME. init must run once with a context before any setter, because it opens the
 * preferences and the editor and then copies the saved flags into fields. Getters read those
 * fields, and each setter updates its field and commits the new value at once.
 */
package com.welnetia.base;

import android.content.Context;
import android.content.SharedPreferences;

public class GameData {
	public static final String MYPREFS = "GAME";
	private static final String SOUND_KEY = "soundKey";
	private static final String SOUND_SWITCH = "soundswitch";
	private static final String MUSIC_SWITCH = "musicswitch";
	private int mBest;
	private boolean mSoundEnabled;
	private final static String SCORE_SWITCH = "scoreswitch";
	private boolean mSoundSwitch = true;
	private boolean mMusicSwitch = true;

	// ============================================
	// Singleton
	// ============================================
	private static GameData INSTANCE;

	/**
	 * Synchronized, so two threads asking for the instance at the same time cannot create two of
	 * them.
	 */
	public static synchronized GameData getInstance() {
		if (INSTANCE == null) {
			INSTANCE = new GameData();
		}

		return INSTANCE;
	}

	// ============================================
	// Preferences
	// ============================================
	public static SharedPreferences gamePreferences;
	public static SharedPreferences.Editor editor;

	/**
	 * The preferences and editor are static, so only the first call loads anything. Later calls,
	 * even with another context, leave the fields unchanged.
	 */
	public synchronized void init(Context pContext) {
		// Load the preferences only once
		if (gamePreferences == null) {
			gamePreferences = pContext.getSharedPreferences(MYPREFS,
					Context.MODE_PRIVATE);
			editor = gamePreferences.edit();

			// Load any previous definitions
			mSoundEnabled = gamePreferences.getBoolean(SOUND_KEY, true);
			mSoundSwitch = gamePreferences.getBoolean(SOUND_SWITCH, true);
			mMusicSwitch = gamePreferences.getBoolean(MUSIC_SWITCH, true);
		}
	}

	// ============================================
	// Sound
	// ============================================
	public synchronized boolean isSoundMuted() {
		return mSoundEnabled;
	}

	public synchronized boolean getmSoundSwitch() {
		return mSoundSwitch;
	}

	public synchronized boolean getmMusicSwitch() {
		return mMusicSwitch;
	}

	public synchronized void setSoundMuted(final boolean pEnableSound) {
		mSoundEnabled = pEnableSound;

		editor.putBoolean(SOUND_KEY, mSoundEnabled);
		// commit writes synchronously, so the calling thread waits until the value is stored.
		editor.commit();
	}

	public synchronized void setmSoundSwitch(boolean sound) {
		mSoundSwitch = sound;

		editor.putBoolean(SOUND_SWITCH, mSoundSwitch);
		editor.commit();
	}

	public synchronized void setmMusicSwitch(boolean music) {
		mMusicSwitch = music;

		editor.putBoolean(MUSIC_SWITCH, mMusicSwitch);
		editor.commit();
	}
}
