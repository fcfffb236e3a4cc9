// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.extension.tmx;

import org.w3c.dom.Element;

public class TMXObjectGroupProperty extends TMXObjectProperty {
	TMXObjectGroupProperty(final Element pProperty) {
		super(pProperty);
	}
}
