package androidx.databinding;

/**
 * androidx.databinding.DataBindingUtil's static initializer does `new DataBinderMapperImpl()`
 * of exactly this class; databinding-runtime ships without it (the app's build generates it).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ru.renrador.myalarm.DataBinderMapperImpl());
    }
}
