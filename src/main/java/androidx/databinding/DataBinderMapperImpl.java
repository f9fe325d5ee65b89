package androidx.databinding;

/**
 * Stands in for the mapper the data-binding compiler generates in this package; DataBindingUtil
 * creates it and it hands every lookup to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.renbenex.renbenex.DataBinderMapperImpl());
  }
}
