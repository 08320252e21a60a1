package stark.common.basic.utils;

import android.app.Activity;
import android.graphics.Color;
import android.view.Window;
import android.view.WindowManager;

/** Stand-in for the maker's SDK status bar helper. */
public class StatusBarUtils {

    /** Makes the status bar transparent and applies the given system UI visibility flag. */
    public static void setStatusBarTranslate(Activity activity, int systemUiFlag) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        window.getDecorView().setSystemUiVisibility(systemUiFlag);
    }
}
