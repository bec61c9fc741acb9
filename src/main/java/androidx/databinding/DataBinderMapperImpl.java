package androidx.databinding;

/**
 * The data binding compiler normally generates this class into the app; DataBindingUtil
 * instantiates it. The runtime AAR does not ship it, so it is checked in.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        // Registers the app module's generated mapper, so DataBindingUtil can find the app's
        // layouts.
        addMapper(new com.selmedor.record.DataBinderMapperImpl());
    }
}
