// Stand-in for the game API (GeckoLib): names an animatable's geo, texture and animation resources and runs its controllers.
package software.bernie.geckolib3.model;

import java.util.HashMap;
import java.util.Map;
import net.minecraft.resources.ResourceLocation;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.controller.AnimationController;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.core.manager.AnimationData;
import software.bernie.geckolib3.resource.GeckoLibCache;

public abstract class AnimatedGeoModel<T extends IAnimatable> {
    private Map<String, float[]> bonePose = Map.of();

    public abstract ResourceLocation getModelResource(T object);

    public abstract ResourceLocation getTextureResource(T object);

    public abstract ResourceLocation getAnimationResource(T animatable);

    public GeckoLibCache.GeoModel getModel(ResourceLocation location) { return GeckoLibCache.geo(location); }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public void setCustomAnimations(T animatable, int instanceId, AnimationEvent<T> event) {
        Map<String, GeckoLibCache.Animation> file = GeckoLibCache.animations(getAnimationResource(animatable));
        AnimationData data = animatable.getFactory().getOrCreateAnimationData(instanceId);
        Map<String, float[]> pose = new HashMap<>();
        for (AnimationController c : data.getAnimationControllers().values()) c.process(event, file, pose);
        bonePose = pose;
    }

    public Map<String, float[]> getBonePose() { return bonePose; }
}
