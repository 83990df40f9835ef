/*
 * A Future that also registers a Runnable listener with an Executor through b.
 */
package c.c.c.a.a;

import java.util.concurrent.Executor;
import java.util.concurrent.Future;

public interface a<V> extends Future<V> {

	void b(Runnable listener, Executor executor);
}
