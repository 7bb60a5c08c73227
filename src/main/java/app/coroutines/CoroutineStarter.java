/*
 * Starts a block, given with or without a receiver, or starts a ready continuation, and hands any
 * throwable raised while doing so to a completion through resumeWithException. Each start method
 * builds its object with sd.b_2, passes it through sd.b_2.c, and gives the result to i_2 together
 * with n_2.a(u_2.a). Only the receiver variant forwards onCancellation.
 */
package app.coroutines;

import ae.l_2;
import ae.p_2;

import me.i_2;

import od.n_2;
import od.o_2;
import od.u_2;

import rd.d_2;

public final class CoroutineStarter {

   // Resumes the completion with the failure and rethrows it
   private static final void resumeWithException(d_2<?> $this$resumeWithException, Throwable cause) {
      try {
         $this$resumeWithException.g(n_2.a(o_2.a(cause)));
         // Rethrowing after g lets the caller still see the failure. The catch also takes anything
         // g itself throws and passes it on unchanged through sneakyThrow.
         throw cause;
      } catch (Throwable e) {
         throw sneakyThrow(e);
      }
   }

   public static final <T> void startCoroutine(l_2<? super d_2<? super T>, ? extends Object> $this$startCoroutine, d_2<? super T> completion) {
      try {
         d_2 intercepted = sd.b_2.c(sd.b_2.a($this$startCoroutine, completion));
         i_2.c(intercepted, n_2.a(u_2.a), null, 2, null);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   public static final <R, T> void startCoroutineWithReceiver(p_2<? super R, ? super d_2<? super T>, ? extends Object> $this$startCoroutine, R receiver, d_2<? super T> completion, l_2<? super Throwable, u_2> onCancellation) {
      try {
         d_2 intercepted = sd.b_2.c(sd.b_2.b($this$startCoroutine, receiver, completion));
         i_2.b(intercepted, n_2.a(u_2.a), onCancellation);
      } catch (Throwable e) {
         resumeWithException(completion, e);
      }
   }

   /**
    * Failures here go to fatalCompletion, not to the continuation being started.
    */
   public static final void startCoroutineCancellable(d_2<? super u_2> continuation, d_2<?> fatalCompletion) {
      try {
         d_2 intercepted = sd.b_2.c(continuation);
         i_2.c(intercepted, n_2.a(u_2.a), null, 2, null);
      } catch (Throwable e) {
         resumeWithException(fatalCompletion, e);
      }
   }

   // Default-argument bridge: bit 4 of the mask means onCancellation was left out
   public static void startCoroutineWithReceiver$default(p_2 block, Object receiver, d_2 completion, l_2 onCancellation, int mask, Object marker) {
      // Example: mask 5 gives 5 & 4 = 4, so null is passed, while mask 1 gives 0 and keeps the
      // argument. marker is ignored.
      startCoroutineWithReceiver(block, receiver, completion, (mask & 4) != 0 ? null : onCancellation);
   }

   /**
    * Throws any throwable unwrapped, checked ones included. The return type exists only so callers
    * can write throw sneakyThrow(e).
    */
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      throw (T) thrown;
   }
}
