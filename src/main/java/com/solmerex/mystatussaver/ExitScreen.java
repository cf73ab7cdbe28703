/*
 * Shows activity_exit and wires its yes and no buttons; nothing is stored or sent back, so the
 * choice acts only through which activities finish.
 */
package com.solmerex.mystatussaver;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

/**
 * Asks whether to exit: Yes closes this screen and MainActivity under it, No goes back.
 */
public class ExitScreen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exit);
        findViewById(R.id.yes).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Calling finish alone would leave the activity under this one running;
                // finishAffinity ends every activity in the task that shares this one's affinity.
                finishAffinity();
            }
        });
        findViewById(R.id.no).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
