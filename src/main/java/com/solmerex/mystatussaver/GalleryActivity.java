/*
 * Creates a StatusAdapter over the list that MainActivity.collectStatusFiles returns for
 * savedFolder, starting from a new empty list. The folder is read once in onCreate and the adapter
 * is never refreshed here, so files saved after the screen opens appear only when it is created
 * again.
 */
package com.solmerex.mystatussaver;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;

/**
 * Lists the saved statuses, newest first, the same way MainActivity lists the status folder.
 */
public class GalleryActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gallery);
        RecyclerView recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new StatusAdapter(this, MainActivity.collectStatusFiles(new ArrayList<Object>(), StatusAdapter.savedFolder())));
    }
}
