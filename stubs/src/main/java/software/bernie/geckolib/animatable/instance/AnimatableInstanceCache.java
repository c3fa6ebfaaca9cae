// GeckoLib stand-in.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.*;

public class AnimatableInstanceCache {
  /**
   * Discards the animatable.
   */
  public AnimatableInstanceCache(GeoAnimatable animatable) { }
}
