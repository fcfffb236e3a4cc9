// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.extension.tmx;

import org.w3c.dom.Element;

public class TMXObjectProperty {
	private final String mName, mValue;

	TMXObjectProperty(final Element pProperty) {
		mName = pProperty.getAttribute("name");
		mValue = pProperty.getAttribute("value");
	}

	public String getName() { return mName; }
	public String getValue() { return mValue; }
}
