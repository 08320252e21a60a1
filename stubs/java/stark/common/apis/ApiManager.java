package stark.common.apis;

import androidx.lifecycle.LifecycleOwner;

import stark.common.api.StkApi;
import stark.common.apis.base.JokeBean;
import stark.common.base.ResultCallback;

/** Stand-in for the maker's SDK entry to its APIs: the joke API client. */
public class ApiManager {
    private static final JokeApi JOKE_API = new JokeApi();

    public static JokeApi jokeApi() {
        return JOKE_API;
    }

    public static class JokeApi {

        /** Answers a List of JokeBean: page counts from 1. */
        public void getNewestJoke(LifecycleOwner owner, int page, int pageSize, ResultCallback callback) {
            StkApi.getList(owner, "http://api.example/api/joke/getNewestJoke", StkApi.createParamMap(page, pageSize), JokeBean.class, callback);
        }
    }
}
