// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.extension.tmx;

import java.util.List;

import org.w3c.dom.Element;

/** Position and size in pixels, y pointing down as in the file. */
public class TMXObject {
	private final int mX, mY, mWidth, mHeight;
	private final List<TMXObjectProperty> mTMXObjectProperties;

	TMXObject(final Element pObject) {
		mX = (int) Float.parseFloat(pObject.getAttribute("x"));
		mY = (int) Float.parseFloat(pObject.getAttribute("y"));
		mWidth = (int) Float.parseFloat(pObject.getAttribute("width"));
		mHeight = (int) Float.parseFloat(pObject.getAttribute("height"));
		mTMXObjectProperties = TMXLoader.properties(pObject, TMXObjectProperty::new);
	}

	public int getX() { return mX; }
	public int getY() { return mY; }
	public int getWidth() { return mWidth; }
	public int getHeight() { return mHeight; }
	public List<TMXObjectProperty> getTMXObjectProperties() { return mTMXObjectProperties; }
}
