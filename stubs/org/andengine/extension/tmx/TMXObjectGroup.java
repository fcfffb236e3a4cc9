// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.extension.tmx;

import java.util.List;

import org.w3c.dom.Element;

public class TMXObjectGroup {
	private final List<TMXObjectGroupProperty> mTMXObjectGroupProperties;
	private final List<TMXObject> mTMXObjects;

	TMXObjectGroup(final Element pObjectGroup) {
		mTMXObjectGroupProperties = TMXLoader.properties(pObjectGroup, TMXObjectGroupProperty::new);
		mTMXObjects = TMXLoader.children(pObjectGroup, "object", TMXObject::new);
	}

	public List<TMXObjectGroupProperty> getTMXObjectGroupProperties() { return mTMXObjectGroupProperties; }
	public List<TMXObject> getTMXObjects() { return mTMXObjects; }
}
