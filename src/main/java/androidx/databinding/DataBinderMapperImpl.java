package androidx.databinding;

/**
 * The mapper DataBindingUtil looks up by name, in the form the data-binding compiler makes it: the app's mapper, which
 * brings in the libraries' mappers through its dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new se.valsanix.handla.DataBinderMapperImpl());
  }
}
