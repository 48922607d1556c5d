/*
 * Entry mapper that data binding's lookups go through: its constructor registers the app module's
 * mapper, and every answer comes from the merged set.
 */
package androidx.databinding;

/**
 * The mapper that DataBindingUtil loads by name: it merges the app's mapper, which brings in the
 * mappers of the modules it depends on.
 */
public class DataBinderMapperImpl extends MergedDataBinderMapper {
  DataBinderMapperImpl() {
    addMapper(new com.fentevia.tattoogo.DataBinderMapperImpl());
  }
}
