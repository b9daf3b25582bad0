package androidx.databinding;

/**
 * The mapper that DataBindingUtil creates, in the form the data binding compiler generates: it
 * merges the app's mapper, which in turn brings in the binding adapters library's.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.torvenor.DataBinderMapperImpl());
  }
}
