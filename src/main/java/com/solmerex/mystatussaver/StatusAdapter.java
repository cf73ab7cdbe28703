/*
 * Binds StatusItem rows to item_status views and copies a status file into savedFolder when its
 * Save button is tapped. items is held by reference, not copied, so a caller that changes the list
 * calls refreshItems to redraw the rows. The copy in save runs on the main thread, inside the
 * click.
 */
package com.solmerex.mystatussaver;

import android.content.Context;
import android.os.Environment;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

/**
 * Shows each StatusItem with its title, its picture and a Save button, which copies the file under
 * its own name into the saved folder.
 */
public class StatusAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Typed as Object, but onBindViewHolder casts every element to StatusItem, so any other
     * element throws ClassCastException when its row is bound.
     */
    private final ArrayList<Object> items;

    public StatusAdapter(Context context, ArrayList<Object> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * The folder on external storage where saved statuses are kept, and GalleryActivity lists.
     */
    public static File savedFolder() {
        return new File(Environment.getExternalStorageDirectory(), "StatusSaver");
    }

    public void refreshItems() {
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The empty braces make an anonymous subclass, because the support library's ViewHolder is
        // abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_status, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Captured as final so the click listener below saves the item bound now, not whichever
        // item the view shows later.
        final StatusItem item = (StatusItem) items.get(position);
        ((TextView) holder.itemView.findViewById(R.id.title)).setText(item.getTitle());
        // A video gives no picture here: the image view stays empty.
        ((ImageView) holder.itemView.findViewById(R.id.image)).setImageURI(item.getFileName().endsWith(".mp4") ? null : item.getUri());
        // A new listener replaces the old one on every bind, so a reused row view never saves the
        // file it showed before.
        holder.itemView.findViewById(R.id.save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                save(item);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    /** A file of the same name already there is left alone. */
    private void save(StatusItem item) {
        // mkdirs also returns false when the folder already exists, so its result is not checked;
        // a folder that cannot be made surfaces as an IOException when the output stream opens
        // below.
        File folder = savedFolder();
        folder.mkdirs();
        File target = new File(folder, item.getFileName());
        // Only the name is compared: a different file with the same name counts as already saved
        // and is not overwritten. A second tap on the same row shows this toast.
        if (target.exists()) {
            Toast.makeText(context, "Already saved", Toast.LENGTH_SHORT).show();
            return;
        }
        // The input opens first, so a missing source fails before the target is created;
        // try-with-resources closes both streams on success and on failure.
        try (InputStream in = new FileInputStream(item.getPath()); OutputStream out = new FileOutputStream(target)) {
            byte[] buffer = new byte[8192];
            // read returns -1 at the end, which stops the loop. A 20000-byte file copies as 8192,
            // 8192 and 3616 bytes.
            for (int count; (count = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, count);
            }
            // folder.getName() gives the last path part, so this reads "Saved to StatusSaver".
            Toast.makeText(context, "Saved to " + folder.getName(), Toast.LENGTH_SHORT).show();
        } catch (IOException e) {
            // Removes a partial copy so the exists check above does not block a retry; if the
            // target was never created this delete just returns false.
            target.delete();
            Toast.makeText(context, "Could not save: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }
}
