package androidx.databinding;

/**
 * Stands in for the mapper the data-binding compiler generates; DataBindingUtil loads it by name.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new com.dalravan.tt.operation.activity.DataBinderMapperImpl());
    }
}
