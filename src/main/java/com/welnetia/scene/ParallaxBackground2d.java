/*
 * Extends AndEngine's plain colored Background with an ordered list of parallax entries. Each
 * entry pairs a sprite with x and y factors and a repeat flag for each axis. The constructor
 * passes its color to Background unchanged, and attachParallaxEntity only appends, so entries keep
 * their attach order and duplicates are kept.
 */
package com.welnetia.scene;

import java.util.ArrayList;

import org.andengine.entity.scene.background.Background;
import org.andengine.entity.sprite.Sprite;

/**
 * A background of sprites, each moving by its own parallax factors on x and y and repeating on the
 * axes it is told to.
 */
public class ParallaxBackground2d extends Background {

    private final ArrayList<ParallaxBackground2dEntity> mParallaxEntities = new ArrayList<ParallaxBackground2dEntity>();

    public ParallaxBackground2d(final float pRed, final float pGreen, final float pBlue) {
        super(pRed, pGreen, pBlue);
    }

    public void attachParallaxEntity(final ParallaxBackground2dEntity pParallaxEntity) {
        mParallaxEntities.add(pParallaxEntity);
    }

    public static class ParallaxBackground2dEntity {
        /**
         * Set once by the constructor and read directly by code in this package.
         */
        final float mParallaxFactorX;
        final float mParallaxFactorY;
        final Sprite mSprite;
        final boolean mRepeatX;
        final boolean mRepeatY;

        public ParallaxBackground2dEntity(final float pParallaxFactorX, final float pParallaxFactorY, final Sprite pSprite,
                final boolean pRepeatX, final boolean pRepeatY) {
            mParallaxFactorX = pParallaxFactorX;
            mParallaxFactorY = pParallaxFactorY;
            mSprite = pSprite;
            mRepeatX = pRepeatX;
            mRepeatY = pRepeatY;
        }
    }
}
