/*
 * Ties a SavedStateRegistry to an owner's lifecycle and forwards restore and save calls to it.
 * performAttach must run while the lifecycle is still INITIALIZED. It passes a new Recreator for
 * the owner to the lifecycle's a, hands the lifecycle to the registry's e and sets attached.
 * performRestore attaches on first use and refuses to run once the owner has reached STARTED,
 * while performSave passes straight through.
 */
package app.savedstate;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.savedstate.Recreator;
import androidx.savedstate.SavedStateRegistry;

import be.g_2;

import app.savedstate.d_2;

public final class SavedStateRestarter {
   public static final Companion Companion = new Companion(null);
   private boolean attached;
   private final d_2 owner;
   private final SavedStateRegistry savedStateRegistry;

   private SavedStateRestarter(d_2 owner) {
      this.owner = owner;
      this.savedStateRegistry = new SavedStateRegistry();
   }

   /**
    * The g_2 parameter is unused, and Companion.create passes null for it.
    */
   public SavedStateRestarter(d_2 owner, g_2 marker) {
      this(owner);
   }

   public static final SavedStateRestarter create(d_2 owner) {
      return Companion.create(owner);
   }

   public final SavedStateRegistry getSavedStateRegistry() {
      return this.savedStateRegistry;
   }

   public final void performAttach() {
      Lifecycle lifecycle = this.owner.getLifecycle();
      if (lifecycle.getCurrentState() != Lifecycle.State.INITIALIZED) {
         throw new IllegalStateException("Restarter must be created only during owner's initialization stage");
      }
      lifecycle.a(new Recreator(this.owner));
      this.savedStateRegistry.e(lifecycle);
      this.attached = true;
   }

   public final void performRestore(Bundle savedState) {
      if (!this.attached) {
         this.performAttach();
      }

      Lifecycle lifecycle = this.owner.getLifecycle();
      // isAtLeast(STARTED) also rejects RESUMED, so a restore goes through only in states below
      // STARTED, such as INITIALIZED or CREATED.
      if (lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
         throw new IllegalStateException("performRestore cannot be called when owner is " + lifecycle.getCurrentState());
      }
      this.savedStateRegistry.f(savedState);
   }

   public final void performSave(Bundle outBundle) {
      this.savedStateRegistry.g(outBundle);
   }

   public static final class Companion {
      private Companion() {
      }

      public Companion(g_2 marker) {
         this();
      }

      public final SavedStateRestarter create(d_2 owner) {
         return new SavedStateRestarter(owner, null);
      }
   }
}
