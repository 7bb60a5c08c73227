package app.savedstate;

public final class ResourceIds {
   // View tag key under which the owner is stored
   public static final int viewTagKey;

   static {
      // setTag(int, Object) accepts only application resource ids as keys.
      viewTagKey = 2131298458;
   }
}
