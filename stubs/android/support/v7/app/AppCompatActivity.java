package android.support.v7.app;

import android.app.Activity;
import android.widget.Toolbar;

/** Stand-in for the support library's AppCompatActivity: the framework Activity and its action bar. */
public class AppCompatActivity extends Activity {
    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    public ActionBar getSupportActionBar() {
        // Never null here, unlike the library's.
        return new ActionBar(getActionBar());
    }
}
