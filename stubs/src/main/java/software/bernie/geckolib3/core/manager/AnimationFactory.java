// Stand-in for the game API (GeckoLib): keeps the animation data of each instance id of one animatable.
package software.bernie.geckolib3.core.manager;

import java.util.HashMap;
import java.util.Map;
import software.bernie.geckolib3.core.IAnimatable;

public class AnimationFactory {
    private final IAnimatable animatable;
    private final Map<Integer, AnimationData> data = new HashMap<>();

    public AnimationFactory(IAnimatable animatable) { this.animatable = animatable; }

    public AnimationData getOrCreateAnimationData(int uniqueID) {
        AnimationData d = data.get(uniqueID);
        if (d == null) {
            d = new AnimationData();
            data.put(uniqueID, d);
            animatable.registerControllers(d);
        }
        return d;
    }
}
