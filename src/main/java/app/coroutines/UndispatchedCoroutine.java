/*
 * Runs a block, given with or without a receiver, at once on the calling thread against completion
 * wrapped by g_2.a, and passes its outcome to that wrapper. The value set by f0_2.c on the
 * completion's context is restored in finally, so the change is undone even when the block throws.
 */
package app.coroutines;

import ae.l_2;
import ae.p_2;

import be.v_2;

import me.f0_2;

import od.n_2;
import od.o_2;

import rd.d_2;

import td.g_2;

public final class UndispatchedCoroutine {
   public static final <T> void startUndispatchedCoroutine(l_2<? super d_2<? super T>, ? extends Object> block, d_2<? super T> completion) {
      d_2 probeCompletion = g_2.a(completion);
      Object result;
      try {
         rd.g_2 context = completion.e();
         Object oldValue = f0_2.c(context, null);

         try {
            result = ((l_2) v_2.b(block, 1)).f(probeCompletion);
         } finally {
            f0_2.a(context, oldValue);
         }
      } catch (Throwable e) {
         // This catch covers failures from e() and f0_2.c as well as from the block. Returning
         // here stops the failure from being delivered a second time below.
         result = o_2.a(e);
         probeCompletion.g(n_2.a(result));
         return;
      }

      // A result identical to sd.b_2.d() is not passed on here. Any other value, null included,
      // goes to probeCompletion.
      if (result == sd.b_2.d()) {
         return;
      }
      probeCompletion.g(n_2.a(result));
   }

   public static final <R, T> void startUndispatchedCoroutineWithReceiver(p_2<? super R, ? super d_2<? super T>, ? extends Object> block, R receiver, d_2<? super T> completion) {
      d_2 probeCompletion = g_2.a(completion);
      Object result;
      try {
         rd.g_2 context = completion.e();
         Object oldValue = f0_2.c(context, null);

         try {
            result = ((p_2) v_2.b(block, 2)).j(receiver, probeCompletion);
         } finally {
            f0_2.a(context, oldValue);
         }
      } catch (Throwable e) {
         result = o_2.a(e);
         probeCompletion.g(n_2.a(result));
         return;
      }

      if (result == sd.b_2.d()) {
         return;
      }
      probeCompletion.g(n_2.a(result));
   }
}
