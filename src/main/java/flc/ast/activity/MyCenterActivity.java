/*
 * Looks up this app's own PackageInfo to fill its versionName into the version string; the back
 * label finishes the activity.
 */
package flc.ast.activity;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import gzqf.jjlhz.sokfjf.R;

/** The app's own page: its name and version. */
public class MyCenterActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_center);
        findViewById(R.id.tvMyCenterBack).setOnClickListener(v -> finish());
        try {
            String version = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
            ((TextView) findViewById(R.id.tvMyCenterVersion)).setText(getString(R.string.version, version));
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException is checked, so it is rethrown unchecked, which crashes the
            // screen rather than showing it without a version.
            throw new IllegalStateException(e);
        }
    }
}
