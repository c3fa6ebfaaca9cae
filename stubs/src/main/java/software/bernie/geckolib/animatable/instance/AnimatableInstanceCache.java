// GeckoLib stand-in.
package software.bernie.geckolib.animatable.instance;

import software.bernie.geckolib.animatable.*;

public class AnimatableInstanceCache {
  protected final GeoAnimatable animatable;
  public AnimatableInstanceCache(GeoAnimatable animatable) { this.animatable = animatable; }
}