// GeckoLib stand-in.
package software.bernie.geckolib.util;

import software.bernie.geckolib.animatable.*;
import software.bernie.geckolib.animatable.instance.*;

public final class GeckoLibUtil {
  private GeckoLibUtil() {
  }
  /**
   * GeckoLib's picks the cache kind by type.
   */
  public static AnimatableInstanceCache createInstanceCache(GeoAnimatable animatable) { return new AnimatableInstanceCache(animatable); }
}
