/*
 * Declares its own static bind so that a reflective lookup of bind on this class returns this
 * type; all view lookups are FragmentTab1Binding's.
 */
package flc.ast.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/** Views of fragment_joke_tab1, which holds the same views as fragment_tab1. */
public class FragmentJokeTab1Binding extends FragmentTab1Binding {

    private FragmentJokeTab1Binding(View root) {
        super(root);
    }

    @NonNull
    public static FragmentJokeTab1Binding bind(@NonNull View root) {
        return new FragmentJokeTab1Binding(root);
    }
}
