// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.extension.physics.box2d;

import com.badlogic.gdx.physics.box2d.Body;

import org.andengine.entity.Entity;

/** Keeps an entity at its body's place. */
public class PhysicsConnector {
	private final Entity mEntity;
	private final Body mBody;

	public PhysicsConnector(final Entity pEntity, final Body pBody) {
		mEntity = pEntity;
		mBody = pBody;
	}

	void onUpdate() {
		mEntity.setPosition(mBody.getPosition().x * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT,
				mBody.getPosition().y * PhysicsFactory.PIXEL_TO_METER_RATIO_DEFAULT);
	}
}
