// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

import javax.xml.parsers.DocumentBuilderFactory;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.w3c.dom.Element;
import org.w3c.dom.Node;

/** Parses a .tmx asset: its layers, its object groups and their objects with their properties. */
public class TMXLoader {
	private final AssetManager mAssetManager;

	public TMXLoader(final AssetManager pAssetManager, final TextureManager pTextureManager, final VertexBufferObjectManager pVertexBufferObjectManager) {
		mAssetManager = pAssetManager;
	}

	public TMXTiledMap loadFromAsset(final String pAssetPath) throws TMXLoadException {
		try (InputStream in = mAssetManager.open(pAssetPath)) {
			return new TMXTiledMap(DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement());
		} catch (final Exception e) {
			throw new TMXLoadException(e);
		}
	}

	/** The element's own children of the tag, each made into an item. */
	static <T> List<T> children(final Element pElement, final String pTag, final Function<Element, T> pFactory) {
		final List<T> items = new ArrayList<T>();
		for (Node node = pElement.getFirstChild(); node != null; node = node.getNextSibling()) {
			if (node instanceof Element && node.getNodeName().equals(pTag)) {
				items.add(pFactory.apply((Element) node));
			}
		}
		return items;
	}

	/** The element's properties, each made into an item from its name and value. */
	static <T> List<T> properties(final Element pElement, final Function<Element, T> pFactory) {
		final List<T> properties = new ArrayList<T>();
		for (final Element list : children(pElement, "properties", e -> e)) {
			properties.addAll(children(list, "property", pFactory));
		}
		return properties;
	}
}
