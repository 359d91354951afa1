/*
 * Binds an array of FTP directory entries to rows that show each entry's name and a type icon, and
 * passes the tapped entry to the listener given at construction. The array reference is kept as
 * given and its length is the item count. A null array shows an empty list.
 */
package com.welbevia.mechanic.academy.librery.adapters;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.welbevia.mechanic.R;
import com.welbevia.mechanic.databinding.AdapterFileListBinding;

import org.apache.commons.net.ftp.FTPFile;

import java.util.Locale;

/**
 * Lists the entries of an FTP folder by name, with an icon for folders, PDFs, videos, images and
 * other files. A tap hands the entry to the listener, which decides what files and folders do.
 */
public class FileListAdapter extends RecyclerView.Adapter<FileListAdapter.ViewHolder> {

    public interface OnItemClickListener {
        void onItemClick(FTPFile file);
    }

    private final FTPFile[] files;
    private final OnItemClickListener clickListener;

    public FileListAdapter(FTPFile[] files, OnItemClickListener clickListener) {
        this.files = files;
        this.clickListener = clickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(AdapterFileListBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        FTPFile file = files[position];
        holder.binding.tvCompanyName.setText(file.getName());
        holder.binding.imgType.setImageResource(iconOf(file));
        holder.binding.rl.setOnClickListener(v -> {
            // The position is read at tap time rather than captured at bind time, so a row that
            // has moved still reports its current entry; NO_POSITION means the row is no longer
            // bound to an item, and the tap is dropped.
            int current = holder.getAdapterPosition();
            if (clickListener != null && current != RecyclerView.NO_POSITION) {
                clickListener.onItemClick(files[current]);
            }
        });
    }

    @Override
    public int getItemCount() {
        return files == null ? 0 : files.length;
    }

    /**
     * Directories are checked first, then the lowercased extension, so "Clip.MP4" gets the video
     * icon. A null name becomes empty and, like any extension not listed, falls through to the
     * generic document icon.
     */
    private static int iconOf(FTPFile file) {
        if (file.isDirectory()) return R.drawable.outline_school_24;
        String name = file.getName() == null ? "" : file.getName().toLowerCase(Locale.ROOT);
        if (name.endsWith(".pdf")) return R.drawable.outline_picture_as_pdf_24;
        if (name.endsWith(".mp4") || name.endsWith(".mov") || name.endsWith(".avi")
                || name.endsWith(".mkv") || name.endsWith(".3gp") || name.endsWith(".webm"))
            return R.drawable.outline_video_library_24;
        if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                || name.endsWith(".bmp") || name.endsWith(".gif") || name.endsWith(".webp"))
            return R.drawable.outline_photo_24;
        return R.drawable.document_text;
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final AdapterFileListBinding binding;

        ViewHolder(AdapterFileListBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
