// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.extension.tmx;

import java.util.List;

import org.w3c.dom.Element;

public class TMXTiledMap {
	private final List<TMXLayer> mTMXLayers;
	private final List<TMXObjectGroup> mTMXObjectGroups;

	TMXTiledMap(final Element pMap) {
		final int tileWidth = Integer.parseInt(pMap.getAttribute("tilewidth"));
		final int tileHeight = Integer.parseInt(pMap.getAttribute("tileheight"));
		// Unlike AndEngine, no tiles or tilesets are read; layers keep only pixel size.
		mTMXLayers = TMXLoader.children(pMap, "layer", e -> new TMXLayer(
				Integer.parseInt(e.getAttribute("width")) * tileWidth, Integer.parseInt(e.getAttribute("height")) * tileHeight));
		mTMXObjectGroups = TMXLoader.children(pMap, "objectgroup", TMXObjectGroup::new);
	}

	public List<TMXLayer> getTMXLayers() { return mTMXLayers; }
	public List<TMXObjectGroup> getTMXObjectGroups() { return mTMXObjectGroups; }
}
