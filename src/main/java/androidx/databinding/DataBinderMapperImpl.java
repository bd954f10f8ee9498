package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by this name: the build generates it for the app, merging
 * the binding mappers of the app's modules (each brings the mappers it depends on).
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.alrelio.diamond.DataBinderMapperImpl());
    }
}
