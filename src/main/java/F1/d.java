/*
 * Holds a single shared g_2 instance in the static field b.
 */
package F1;

public final class d implements g_2 {
    public static final d b = new d();
}
