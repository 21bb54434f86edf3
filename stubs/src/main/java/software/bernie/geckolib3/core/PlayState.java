// Stand-in for the game API (GeckoLib): what a predicate tells its controller.
package software.bernie.geckolib3.core;

public enum PlayState { CONTINUE, STOP }
