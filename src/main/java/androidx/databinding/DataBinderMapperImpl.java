/*
 * Stand-in for the class that the data-binding compiler generates in a real build: it joins the
 * app's own mapper, which brings in the libraries' mappers as its dependencies.
 */
package androidx.databinding;

public class DataBinderMapperImpl extends MergedDataBinderMapper {
    DataBinderMapperImpl() {
        addMapper(new by.renvitro.iptv.DataBinderMapperImpl());
    }
}
