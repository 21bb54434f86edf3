// Stand-in for the game API (GeckoLib): an ordered queue of named animations with their loop types.
package software.bernie.geckolib3.core.builder;

import java.util.ArrayList;
import java.util.List;

public class AnimationBuilder {
    public record RawAnimation(String animationName, ILoopType loopType) {}

    private final List<RawAnimation> animations = new ArrayList<>();

    public AnimationBuilder addAnimation(String name, ILoopType loopType) {
        animations.add(new RawAnimation(name, loopType));
        return this;
    }

    public AnimationBuilder addAnimation(String name, Boolean shouldLoop) {
        return addAnimation(name, shouldLoop == null ? null : shouldLoop ? ILoopType.EDefaultLoopTypes.LOOP : ILoopType.EDefaultLoopTypes.PLAY_ONCE);
    }

    public AnimationBuilder addAnimation(String name) { return addAnimation(name, (ILoopType) null); }

    public List<RawAnimation> getRawAnimationList() { return animations; }

    @Override public boolean equals(Object o) { return o instanceof AnimationBuilder b && b.animations.equals(animations); }
    @Override public int hashCode() { return animations.hashCode(); }
    @Override public String toString() { return "AnimationBuilder" + animations; }
}
