package stark.common.api;

import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

import stark.common.base.ResultCallback;
import stark.common.bean.StkResBean;
import stark.common.bean.StkTagResBean;

/** Stand-in for the maker's SDK client of the resource API, at the url the caller gives. */
public class StkResApi {

    /** Answers a List of StkTagResBean. */
    public static void getChildTagAndResource(LifecycleOwner owner, String url, Map<String, String> params, ResultCallback callback) {
        StkApi.getList(owner, url, params, StkTagResBean.class, callback);
    }

    /** Answers a List of StkResBean. */
    public static void getTagResourceList(LifecycleOwner owner, String url, Map<String, String> params, ResultCallback callback) {
        StkApi.getList(owner, url, params, StkResBean.class, callback);
    }
}
