// Stand-in for AndEngine, which no registry serves: only what this game calls. It renders nothing.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.input.touch.TouchEvent;

/** Position is the centre; a child is placed from its parent's bottom-left corner. */
public class Entity {
	protected float mX, mY, mWidth, mHeight, mScale = 1;
	private Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IUpdateHandler> mUpdateHandlers = new ArrayList<IUpdateHandler>();
	private final ArrayList<MoveModifier> mEntityModifiers = new ArrayList<MoveModifier>();
	private boolean mVisible = true, mIgnoreUpdate;
	private int mZIndex;

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX; mY = pY; mWidth = pWidth; mHeight = pHeight;
	}

	public float getX() { return mX; }
	public float getY() { return mY; }
	public float getWidth() { return mWidth; }
	public float getHeight() { return mHeight; }
	public void setPosition(final float pX, final float pY) { mX = pX; mY = pY; }
	public void setScale(final float pScale) { mScale = pScale; }
	public boolean isVisible() { return mVisible; }
	public void setVisible(final boolean pVisible) { mVisible = pVisible; }
	public void setZIndex(final int pZIndex) { mZIndex = pZIndex; }
	public void setIgnoreUpdate(final boolean pIgnoreUpdate) { mIgnoreUpdate = pIgnoreUpdate; }
	public List<Entity> getChildren() { return mChildren; }

	public void attachChild(final Entity pEntity) { pEntity.mParent = this; mChildren.add(pEntity); }

	public void detachSelf() {
		if (mParent != null) { mParent.mChildren.remove(this); mParent = null; }
	}

	public void sortChildren() { mChildren.sort(Comparator.comparingInt(e -> e.mZIndex)); }

	public void registerUpdateHandler(final IUpdateHandler pHandler) { mUpdateHandlers.add(pHandler); }
	public void registerEntityModifier(final MoveModifier pModifier) { mEntityModifiers.add(pModifier); }
	public void clearEntityModifiers() { mEntityModifiers.clear(); }

	public void onUpdate(final float pSecondsElapsed) {
		if (mIgnoreUpdate) {
			return;
		}
		for (final IUpdateHandler handler : new ArrayList<IUpdateHandler>(mUpdateHandlers)) {
			handler.onUpdate(pSecondsElapsed);
		}
		for (final MoveModifier modifier : new ArrayList<MoveModifier>(mEntityModifiers)) {
			if (modifier.onUpdate(pSecondsElapsed, this)) {
				mEntityModifiers.remove(modifier);
			}
		}
		for (final Entity child : new ArrayList<Entity>(mChildren)) {
			child.onUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Scene position adds up parent offsets only and leaves out any parent's scale, unlike
	 * AndEngine, whose local-to-scene transform applies scale as well.
	 */
	public float getSceneX() { return mParent == null ? mX : mParent.getSceneX() - mParent.mWidth * 0.5f + mX; }
	public float getSceneY() { return mParent == null ? mY : mParent.getSceneY() - mParent.mHeight * 0.5f + mY; }

	/** Whether the scene point lies within this entity's scaled bounds. */
	public boolean contains(final float pX, final float pY) {
		return Math.abs(pX - getSceneX()) <= mWidth * mScale * 0.5f && Math.abs(pY - getSceneY()) <= mHeight * mScale * 0.5f;
	}

	public boolean collidesWith(final Entity pOther) {
		return Math.abs(getSceneX() - pOther.getSceneX()) * 2 < mWidth * mScale + pOther.mWidth * pOther.mScale
				&& Math.abs(getSceneY() - pOther.getSceneY()) * 2 < mHeight * mScale + pOther.mHeight * pOther.mScale;
	}

	public boolean onAreaTouched(final TouchEvent pSceneTouchEvent, final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
		return false;
	}
}
