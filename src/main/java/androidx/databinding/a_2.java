package androidx.databinding;

/**
 * Not part of the data-binding library: R8 put this app helper here. It builds the error texts of
 * ru.renrador.myalarm.DataBinderMapperImpl: the prefix followed by the root view's tag.
 */
public final class a_2 {
    public static String h(Object tag, String prefix) {
        return prefix + tag;
    }
}
