// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.engine.camera;

import org.andengine.engine.camera.hud.HUD;
import org.andengine.entity.Entity;

/** A camera that chases an entity and, with bounds enabled, keeps its view within them. */
public class BoundCamera {
	private final float mWidth, mHeight;
	private float mCenterX, mCenterY, mBoundsXMin, mBoundsYMin, mBoundsXMax, mBoundsYMax;
	private boolean mBoundsEnabled;
	private Entity mChaseEntity;
	private HUD mHUD;

	public BoundCamera(final float pX, final float pY, final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
		mCenterX = pX + pWidth * 0.5f;
		mCenterY = pY + pHeight * 0.5f;
	}

	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public float getCenterX() { return mCenterX; }
	public float getCenterY() { return mCenterY; }
	public float getXMin() { return mCenterX - mWidth * 0.5f; }
	public float getYMin() { return mCenterY - mHeight * 0.5f; }
	public HUD getHUD() { return mHUD; }
	public void setHUD(final HUD pHUD) { mHUD = pHUD; }
	public void setChaseEntity(final Entity pChaseEntity) { mChaseEntity = pChaseEntity; }
	public void setBoundsEnabled(final boolean pBoundsEnabled) { mBoundsEnabled = pBoundsEnabled; }

	public void setBounds(final float pXMin, final float pYMin, final float pXMax, final float pYMax) {
		mBoundsXMin = pXMin; mBoundsYMin = pYMin; mBoundsXMax = pXMax; mBoundsYMax = pYMax;
	}

	public void setCenter(final float pCenterX, final float pCenterY) {
		mCenterX = pCenterX;
		mCenterY = pCenterY;
		if (mBoundsEnabled) {
			// Where the bounds are narrower than the view, this stub puts the view's near edge at
			// the bounds' minimum, while AndEngine centres the view on the bounds. For example,
			// bounds 0 to 400 with width 480 give a centre of 240 here, not 200.
			mCenterX = Math.max(mBoundsXMin + mWidth * 0.5f, Math.min(mBoundsXMax - mWidth * 0.5f, mCenterX));
			mCenterY = Math.max(mBoundsYMin + mHeight * 0.5f, Math.min(mBoundsYMax - mHeight * 0.5f, mCenterY));
		}
	}

	public void onUpdate(final float pSecondsElapsed) {
		if (mHUD != null) {
			mHUD.onUpdate(pSecondsElapsed);
		}
		if (mChaseEntity != null) {
			setCenter(mChaseEntity.getSceneX(), mChaseEntity.getSceneY());
		}
	}
}
