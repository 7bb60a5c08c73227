/*
 * Stores the owner as a tag on a view under ResourceIds.viewTagKey, so code reading that tag key
 * can find it.
 */
package app.savedstate;

import android.view.View;

import app.savedstate.d_2;

public final class ViewTagExtensions {
   public static final void setViewTreeOwner(View $this$setViewTreeOwner, d_2 owner) {
      $this$setViewTreeOwner.setTag(ResourceIds.viewTagKey, owner);
   }
}
