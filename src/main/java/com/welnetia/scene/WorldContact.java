package com.welnetia.scene;

import android.app.Activity;

import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;

/**
 * Contacts of the round's world: the round fails when the player's category meets an enemy's.
 */
public class WorldContact implements ContactListener {

    private final GameScene mScene;

    public WorldContact(final Activity pActivity, final GameScene pScene) {
        mScene = pScene;
    }

    @Override
    public void beginContact(final Contact pContact) {
        // Each category is one bit, so the two together give both bits only for a player and an enemy.
        final int categories = pContact.getFixtureA().getFilterData().categoryBits
                | pContact.getFixtureB().getFilterData().categoryBits;
        if (categories == (GameScene.MPLAYER | GameScene.ENEMY)) {
            mScene.roundFailed();
        }
    }

    @Override
    public void endContact(final Contact pContact) {
    }

    @Override
    public void preSolve(final Contact pContact, final Manifold pOldManifold) {
    }

    @Override
    public void postSolve(final Contact pContact, final ContactImpulse pImpulse) {
    }
}
