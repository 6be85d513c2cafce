package androidx.databinding;

/**
 * DataBindingUtil loads this class by name; it hands on the app's mapper, which adds its
 * dependencies.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.garnero.xplayer.AppDataBinderMapper());
  }
}
