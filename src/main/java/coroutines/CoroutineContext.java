/*
 * Context that can be looked up by key, folded over, reduced by key and combined.
 */
package coroutines;

import F1.f;
import F1.g_2;

public interface CoroutineContext {

    Object fold(Object initial, O1.c operation);

    f get(g_2 key);

    CoroutineContext minusKey(g_2 key);

    CoroutineContext plus(CoroutineContext context);
}
