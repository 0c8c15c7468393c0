package androidx.databinding;

import android.view.View;

/**
 * androidx.databinding.DataBindingUtil's static initializer does `new DataBinderMapperImpl()`
 * of exactly this class; databinding-runtime ships without it (the app's build generates it).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new ru.renrador.myalarm.DataBinderMapperImpl());
        addMapper(new OtherVersionLayouts());
    }

    /**
     * Layouts whose binding classes stand beside the given mapper but are not listed in it (the
     * code screen of CodeActivity).
     */
    static class OtherVersionLayouts extends DataBinderMapper {
        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
            if (layoutId == ru.renrador.myalarm.R.layout.code_fragment && "layout/code_fragment_0".equals(view.getTag())) {
                return new ru.renrador.myalarm.databinding.CodeFragmentBindingImpl(component, view);
            }
            return null;
        }

        @Override
        public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
            return null;
        }

        @Override
        public int getLayoutId(String tag) {
            return "layout/code_fragment_0".equals(tag) ? ru.renrador.myalarm.R.layout.code_fragment : 0;
        }

        @Override
        public String convertBrIdToString(int localId) {
            return null;
        }
    }
}
