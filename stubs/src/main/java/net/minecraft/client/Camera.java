// Stand-in for the game API: the camera, placed at an entity's eyes and turned as it looks.
package net.minecraft.client;

import com.mojang.math.Quaternion;
import com.mojang.math.Vector3f;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Camera {
    private Entity entity;
    private Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private float yRot, xRot;
    private final Quaternion rotation = new Quaternion(0, 0, 0, 1);

    /**
     * partialTick is ignored: the camera takes the entity's current eye position and angles, where
     * the game interpolates from the previous tick.
     */
    public void setup(Level level, Entity entity, float partialTick) {
        this.level = level;
        this.entity = entity;
        position = new Vec3(entity.m_20185_(), entity.m_20186_() + entity.m_20192_(), entity.m_20189_());
        setRotation(entity.m_146908_(), entity.m_146909_());
    }

    public void setRotation(float yRot, float xRot) {
        this.yRot = yRot;
        this.xRot = xRot;
        rotation.set(0, 0, 0, 1);
        rotation.mul(Vector3f.f_122225_.m_122240_(-yRot));
        rotation.mul(Vector3f.f_122223_.m_122240_(xRot));
    }

    public Entity m_90592_() { return entity; }
    public Level getLevel() { return level; }
    public Vec3 getPosition() { return position; }
    public float getYRot() { return yRot; }
    public float getXRot() { return xRot; }
    public Quaternion rotation() { return rotation; }
}
