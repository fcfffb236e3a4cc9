package com.welnetia.tiledmap;

import android.app.Activity;

import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef.BodyType;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.welnetia.manager.ResourcesManager;
import com.welnetia.scene.GameScene;

import java.util.HashMap;
import java.util.Map;

import org.andengine.entity.primitive.Rectangle;
import org.andengine.extension.physics.box2d.PhysicsConnector;
import org.andengine.extension.physics.box2d.PhysicsFactory;

/**
 * Makes the objects of a level into entities with Box2D bodies in the round's physics world.
 */
public class Entities {

    /** The fixture def that each type of object names; any other type is a plain object. */
    private static final Map<String, FixtureDef> FIXTURE_DEFS = Map.of(
            "player", GameScene.PLAYER_FIXTURE_DEF,
            "enemy", GameScene.ENEMY_FIXTURE_DEF,
            "wall", GameScene.WALL_FIXTURE_DEF,
            "bodys", GameScene.BODYS_FIXTURE_DEF,
            "toola", GameScene.TOOLA_FIXTURE_DEF,
            "toolb", GameScene.TOOLB_FIXTURE_DEF,
            "toolc", GameScene.TOOLC_FIXTURE_DEF,
            "toold", GameScene.TOOLD_FIXTURE_DEF);

    /**
     * The object's x and y are its top-left corner in the map, whose y points down; walls and enemies
     * stand still, everything else falls.
     */
    public static void addEntity(final Activity pActivity, final GameScene pScene, final float pX, final float pY,
            final float pWidth, final float pHeight, final String pType, final float pMapWidth, final float pMapHeight,
            final HashMap<String, String> pProperties) {
        final float centerX = pX + pWidth * 0.5f;
        final float centerY = pMapHeight - pY - pHeight * 0.5f;

        final Rectangle entity = new Rectangle(centerX, centerY, pWidth, pHeight, ResourcesManager.getInstance().vbom);
        pScene.attachChild(entity);

        final BodyType bodyType = pType.equals("wall") || pType.equals("enemy") ? BodyType.StaticBody : BodyType.DynamicBody;
        final Body body = PhysicsFactory.createBoxBody(pScene.mPhysicsWorld, centerX, centerY, pWidth, pHeight, bodyType,
                FIXTURE_DEFS.getOrDefault(pType, GameScene.OBJECT_BODY_FIXTURE_DEF));
        pScene.mPhysicsWorld.registerPhysicsConnector(new PhysicsConnector(entity, body));
    }
}
