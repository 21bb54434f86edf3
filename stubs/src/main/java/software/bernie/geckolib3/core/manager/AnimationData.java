// Stand-in for the game API (GeckoLib): the controllers of one animated instance.
package software.bernie.geckolib3.core.manager;

import java.util.LinkedHashMap;
import java.util.Map;
import software.bernie.geckolib3.core.controller.AnimationController;

public class AnimationData {
    private final Map<String, AnimationController> controllers = new LinkedHashMap<>();

    public AnimationController addAnimationController(AnimationController value) {
        controllers.put(value.getName(), value);
        return value;
    }

    public Map<String, AnimationController> getAnimationControllers() { return controllers; }
}
