package stark.common.base;

import androidx.annotation.Nullable;

/** Stand-in for the maker's SDK: the answer of an API call, delivered on the main thread. */
public interface ResultCallback {
    void onResult(boolean success, String msg, @Nullable Object result);
}
