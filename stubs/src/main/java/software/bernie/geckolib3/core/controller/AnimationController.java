// Stand-in for the game API (GeckoLib): asks its predicate every frame and plays the animations it sets.
package software.bernie.geckolib3.core.controller;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.Map;
import java.util.TreeMap;
import software.bernie.geckolib3.core.IAnimatable;
import software.bernie.geckolib3.core.PlayState;
import software.bernie.geckolib3.core.builder.AnimationBuilder;
import software.bernie.geckolib3.core.builder.ILoopType;
import software.bernie.geckolib3.core.event.predicate.AnimationEvent;
import software.bernie.geckolib3.resource.GeckoLibCache;

public class AnimationController<T extends IAnimatable> {
    @FunctionalInterface
    public interface IAnimationPredicate<P extends IAnimatable> {
        PlayState test(AnimationEvent<P> event);
    }

    public enum AnimationState { RUNNING, HOLDING, STOPPED }

    protected final T animatable;
    private final String name;
    /**
     * This field is stored but never read here, so a new animation replaces the old one at once;
     * GeckoLib instead blends into the new animation over this many ticks.
     */
    public float transitionLengthTicks;
    private final IAnimationPredicate<T> predicate;
    private AnimationBuilder requested, current;
    private final Deque<AnimationBuilder.RawAnimation> queue = new ArrayDeque<>();
    private GeckoLibCache.Animation currentAnimation;
    private ILoopType currentLoop;
    private double startTick;
    private AnimationState state = AnimationState.STOPPED;
    private int predicateCalls;

    public AnimationController(T animatable, String name, float transitionLengthTicks, IAnimationPredicate<T> predicate) {
        this.animatable = animatable;
        this.name = name;
        this.transitionLengthTicks = transitionLengthTicks;
        this.predicate = predicate;
    }

    public void setAnimation(AnimationBuilder builder) { requested = builder; }

    public String getName() { return name; }
    public GeckoLibCache.Animation getCurrentAnimation() { return currentAnimation; }
    public String getCurrentAnimationName() { return currentAnimation == null ? null : currentAnimation.name(); }
    public AnimationBuilder getCurrentAnimationBuilder() { return current; }
    public AnimationState getAnimationState() { return state; }
    public int getPredicateCalls() { return predicateCalls; }

    public void process(AnimationEvent<T> event, Map<String, GeckoLibCache.Animation> file, Map<String, float[]> pose) {
        event.setController(this);
        requested = null;
        predicateCalls++;
        if (predicate.test(event) == PlayState.STOP) {
            current = null;
            currentAnimation = null;
            queue.clear();
            state = AnimationState.STOPPED;
            return;
        }
        double tick = event.animationTick;
        if (requested == null && state == AnimationState.STOPPED) current = null;
        if (requested != null && !requested.getRawAnimationList().isEmpty() && !requested.equals(current)) {
            for (AnimationBuilder.RawAnimation raw : requested.getRawAnimationList())
                if (!file.containsKey(raw.animationName()))
                    throw new IllegalStateException("Animation '" + raw.animationName() + "' set by controller '" + name + "' of "
                            + animatable.getClass().getSimpleName() + " is not in the animation file (has " + file.keySet() + ")");
            current = requested;
            queue.clear();
            queue.addAll(requested.getRawAnimationList());
            startNext(file, tick);
        }
        advance(file, tick);
        if (currentAnimation == null || state == AnimationState.STOPPED) return;
        double seconds = Math.min(tick - startTick, currentAnimation.lengthSeconds() * 20) / 20.0;
        for (Map.Entry<String, Map<String, TreeMap<Double, float[]>>> bone : currentAnimation.bones().entrySet()) {
            float[] p = pose.computeIfAbsent(bone.getKey(), k -> new float[]{0, 0, 0, 0, 0, 0, 1, 1, 1});
            for (Map.Entry<String, TreeMap<Double, float[]>> ch : bone.getValue().entrySet()) {
                float[] v = GeckoLibCache.sample(ch.getValue(), seconds);
                int at = switch (ch.getKey()) { case "rotation" -> 0; case "position" -> 3; case "scale" -> 6; default -> -1; };
                if (at < 0) continue;
                for (int i = 0; i < 3; i++) p[at + i] = at == 6 ? p[at + i] * v[i] : p[at + i] + v[i];
            }
        }
    }

    private void startNext(Map<String, GeckoLibCache.Animation> file, double tick) {
        AnimationBuilder.RawAnimation raw = queue.poll();
        currentAnimation = file.get(raw.animationName());
        currentLoop = raw.loopType() != null ? raw.loopType() : currentAnimation.loop();
        startTick = tick;
        state = AnimationState.RUNNING;
    }

    private void advance(Map<String, GeckoLibCache.Animation> file, double tick) {
        while (currentAnimation != null && state == AnimationState.RUNNING) {
            double length = currentAnimation.lengthSeconds() * 20;
            double elapsed = tick - startTick;
            if (elapsed < length) return;
            if (currentLoop.isRepeatingAfterEnd()) {
                if (length > 0) startTick += Math.floor(elapsed / length) * length;
                return;
            }
            if (currentLoop == ILoopType.EDefaultLoopTypes.HOLD_ON_LAST_FRAME) { state = AnimationState.HOLDING; return; }
            if (queue.isEmpty()) { state = AnimationState.STOPPED; return; }
            double end = startTick + length;
            startNext(file, end);
        }
    }
}
