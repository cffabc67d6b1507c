/*
 * Routes each item of a stream to one of two mapping functions according to a predicate, then
 * merges the resulting inner streams into a single output.
 */
package app.util;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import kotlin.jvm.functions.Function1;

public final class ConditionalFlowKt {
   public static final <T, S> Observable<? extends S> conditionalFlow(Observable<T> source, final Function1<? super T, Boolean> condition, final Function1<? super T, ? extends Observable<? extends S>> trueMapper, final Function1<? super T, ? extends Observable<? extends S>> falseMapper) {
      // picks the mapper by the condition; a missing mapper yields null
      Function1<T, ObservableSource<? extends S>> mapper = it -> {
         Function1<? super T, ? extends Observable<? extends S>> selected = condition.invoke(it) ? trueMapper : falseMapper;
         return selected != null ? selected.invoke(it) : null;
      };
      // flatMap subscribes to each inner stream as its item arrives, so results from different
      // items can interleave rather than follow source order.
      Observable<? extends S> flatMap = source.flatMap(mapper::invoke);
      return flatMap;
   }
}
