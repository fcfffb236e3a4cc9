// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.opengl.font;

import android.graphics.Typeface;

public class Font {
	private final Typeface mTypeface;

	public Font(final Typeface pTypeface) {
		mTypeface = pTypeface;
	}

	public void load() {
	}
}
