/*
 * Renders the caller's list as two row types chosen by state: the head layout for slots and the
 * item layout for images. Every bind refills the row from its section. Every click reads the
 * section's current state to route to the add or delete callback. The list is held by reference,
 * so the caller must notify after changing it.
 */
package com.galdador.ehealth.ui.upload;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galdador.ehealth.R;
import com.galdador.ehealth.ui.upload.model.UploadSection;

import java.util.List;

/**
 * Upload list: a slot (state 0) heads each image type and adds photos when tapped; the images
 * under it show their upload state and ask to be deleted when tapped. Read mode ignores taps.
 */
public class UploadAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public interface OnItemClick {
        void onClick(UploadSection item);
    }

    /**
     * Indexed by state, so indexes 1 to 4 give the image labels; slot rows never read the array,
     * which is why index 0 is empty.
     */
    private static final String[] STATES = {"", "等待上传", "上传中", "上传失败", "已上传"};
    private final int layoutResId, sectionHeadResId;
    private final String operType;
    private final List<UploadSection> data;
    private final OnItemClick onAdd, onDelete;

    /** Layout ids of 0 take the default image row and slot layouts. */
    public UploadAdapter(int layoutResId, int sectionHeadResId, String operType, List<UploadSection> data,
                         OnItemClick onAdd, OnItemClick onDelete) {
        this.layoutResId = layoutResId == 0 ? R.layout.item_upload : layoutResId;
        this.sectionHeadResId = sectionHeadResId == 0 ? R.layout.item_upload_head : sectionHeadResId;
        this.operType = operType;
        this.data = data;
        this.onAdd = onAdd;
        this.onDelete = onDelete;
    }

    public List<UploadSection> getData() {
        return data;
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    @Override
    public int getItemViewType(int position) {
        // 0 marks a slot row, 1 any image row.
        return data.get(position).getState() == 0 ? 0 : 1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(viewType == 0 ? sectionHeadResId : layoutResId, parent, false);
        // A bare anonymous holder is enough because views are found by id on each bind.
        return new RecyclerView.ViewHolder(v) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final UploadSection s = data.get(position);
        View v = holder.itemView;
        final boolean read = "read".equals(operType);
        if (s.getState() == 0) {
            ((TextView) v.findViewById(R.id.txtTitle)).setText(s.getTitle());
            v.findViewById(R.id.txtAdd).setVisibility(read ? View.GONE : View.VISIBLE);
        } else {
            ((TextView) v.findViewById(R.id.txtName)).setText(s.getImageName());
            ((TextView) v.findViewById(R.id.txtState)).setText(STATES[s.getState()] + (s.getState() == 2 ? " " + s.getProgress() + "%" : ""));
            // A non-empty local path wins; otherwise the server url is loaded.
            String src = TextUtils.isEmpty(s.getImagePath()) ? s.getImgUrl() : s.getImagePath();
            Glide.with(v.getContext()).load(src).into((ImageView) v.findViewById(R.id.img));
        }
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The callback is picked at click time from the state the section has then, not at
                // bind time.
                OnItemClick c = s.getState() == 0 ? onAdd : onDelete;
                if (!read && c != null) c.onClick(s);
            }
        });
    }
}
