// Stand-in for GeckoLib 4: an animatable's controllers.
package software.bernie.geckolib.animation;

public class AnimatableManager {
    public static class ControllerRegistrar {
    }
}
