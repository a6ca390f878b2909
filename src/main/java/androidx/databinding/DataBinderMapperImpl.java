package androidx.databinding;

/**
 * The mapper DataBindingUtil loads, which the data binding compiler writes for an app: it hands
 * the app's layouts to the app's own mapper.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.dormemex.cartooncomic.stripmaker.DataBinderMapperImpl());
  }
}
