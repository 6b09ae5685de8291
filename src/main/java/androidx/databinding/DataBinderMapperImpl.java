package androidx.databinding;

/**
 * The merged binding mapper DataBindingUtil loads by name. The data-binding compiler normally
 * generates this class for the app; no binding compiler runs in this build. It hands over to the
 * app's own mapper, which brings in the base adapters' and the payment module's mappers.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garlafen.riderapp.transport.DataBinderMapperImpl());
  }
}
