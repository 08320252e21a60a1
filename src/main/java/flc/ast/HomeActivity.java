/*
 * Hosts the two sections in flHomeContainer: onCreate wires both bottom-bar labels to onClick and,
 * on a fresh start, calls it once with the strategy label. onClick then marks the chosen label
 * selected and swaps the container's fragment in one transaction.
 */
package flc.ast;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import flc.ast.fragment.JokeFragment;
import flc.ast.fragment.StrategyFragment;

import gzqf.jjlhz.sokfjf.R;

/**
 * The launcher: the strategy section first, and a bottom bar that switches sections. A switch
 * removes every fragment of this activity's FragmentManager, the shown section, before it adds a
 * new section.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        findViewById(R.id.tvHomeStrategy).setOnClickListener(this);
        findViewById(R.id.tvHomeJoke).setOnClickListener(this);
        // Skipped when restoring, since the FragmentManager then brings back the shown section
        // itself.
        if (savedInstanceState == null) onClick(findViewById(R.id.tvHomeStrategy));
    }

    @Override
    public void onClick(View v) {
        // Any clicked view other than the strategy label counts as the joke label.
        boolean strategy = v.getId() == R.id.tvHomeStrategy;
        findViewById(R.id.tvHomeStrategy).setSelected(strategy);
        findViewById(R.id.tvHomeJoke).setSelected(!strategy);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Even a click on the label already shown replaces its section with a new instance.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) transaction.remove(fragment);
        transaction.add(R.id.flHomeContainer, strategy ? new StrategyFragment() : new JokeFragment()).commit();
    }
}
