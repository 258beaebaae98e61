/*
 * Shows a list of claim batches, each row giving batch IDs, counts, creation date, upload type and
 * a status derived from the queue code. Rows are recycled through a ViewHolder kept in each view's
 * tag. A row in queue Q1001 whose comment is "报案上传" shows a confirm button. Pressing it sends the
 * batch key to AppApi.confirmBatch, and on a zero result code the item's queue is set to Q1021 and
 * the list is redrawn, so the row then reads 待处理 and the button hides.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.galdador.ehealth.R;
import com.galdador.ehealth.api.AppApi;
import com.galdador.ehealth.api.subscriber.LoadingSubscriber;
import com.galdador.ehealth.response.HttpResult;
import com.galdador.model.TBatchInfo;
import com.galdador.utils.DateUtil;

import java.util.List;

public class BatchAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    /**
     * Holds the caller's list by reference; the confirm callback writes into it and depends on
     * notifyDataSetChanged to redraw.
     */
    private List<TBatchInfo> mData;
    private Context mContext;
    public BatchAdapter(Context context, List<TBatchInfo> data)
    {
        mInflater = LayoutInflater.from(context);
        this.mData = data;
        this.mContext=context;
    }

    @Override
    public int getCount()
    {
        return mData.size();
    }

    @Override
    public TBatchInfo getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        // Inflating with attachToRoot false lets the list attach the row itself; the holder is
        // built once per inflated view and reused whenever that view is recycled.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.list_batch_item, parent, false);
            holder.txtBatchId = convertView.findViewById(R.id.txt_batch_item_id);
            holder.txtGroupName = convertView.findViewById(R.id.txt_batch_item_group_name);
            holder.txtPolicy = convertView.findViewById(R.id.txt_batch_item_policy);
            holder.txtClaimCount = convertView.findViewById(R.id.txt_batch_item_claim_count);
            holder.txtFileCount = convertView.findViewById(R.id.txt_batch_item_file_count);
            holder.txtSeqCount = convertView.findViewById(R.id.txt_batch_item_seq_count);
            holder.txtCreateDate = convertView.findViewById(R.id.txt_batch_item_create_date);
            holder.txtStatus = convertView.findViewById(R.id.txt_batch_item_status);
            holder.tvUploadType=convertView.findViewById(R.id.tvUploadType);
            holder.btnConfirmBatch=convertView.findViewById(R.id.btnConfirmBatch);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        holder.txtBatchId.setText(mData.get(position).getCLBC_BATCH_ID());
        holder.txtGroupName.setText(mData.get(position).getGPGP_NAME());
        holder.txtPolicy.setText(mData.get(position).getPLPL_ID());
        holder.txtClaimCount.setText(mData.get(position).getCLBC_ORI_CLAIM_CNT());
        holder.txtFileCount.setText(mData.get(position).getCLBC_ORI_PAPER_CNT());
        holder.txtSeqCount.setText(mData.get(position).getCLBC_SEQ_CNT());
        // DateUtil reformats the creation date string into year-month-day form.
        holder.txtCreateDate.setText(DateUtil.StringToString(mData.get(position).getCREATE_DT(),DateUtil.DateStyle.YYYY_MM_DD));
        holder.tvUploadType.setText(mData.get(position).getCREATE_COMMENT());
        // Hidden on every bind so a recycled row never keeps a visible button from an earlier
        // Q1001 batch; only the Q1001 case can show it again.
        holder.btnConfirmBatch.setVisibility(View.INVISIBLE);
        // A null queue value is switched on as "null"; an unknown queue shows no status, so a
        // recycled row keeps none from the batch it held before.
        switch (String.valueOf(mData.get(position).getSYSV_QUEUE()))
        {
            case "Q1001":
                holder.txtStatus.setText("未完成");
                holder.txtStatus.setTextColor(mContext.getResources().getColor(android.R.color.holo_red_dark));
                if("报案上传".equals(mData.get(position).getCREATE_COMMENT()))
                {
                    holder.btnConfirmBatch.setVisibility(View.VISIBLE);
                }
                break;
            case "Q2001":
                holder.txtStatus.setTextColor(mContext.getResources().getColor(android.R.color.holo_blue_dark));
                holder.txtStatus.setText("已完成");
                break;

            case "Q1021":
                holder.txtStatus.setText("待处理");
                holder.txtStatus.setTextColor(mContext.getResources().getColor(android.R.color.holo_orange_dark));
                break;
            default:
                holder.txtStatus.setText("");
                break;
        }
        // A new listener is set on each bind and replaces the one left by the row's previous item,
        // so it always captures the current position.
        holder.btnConfirmBatch.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v)
            {
                // LoadingSubscriber receives the confirmBatch result; the request carries the
                // CLBC_KY batch key of this row's item.
                AppApi.getInstance().confirmBatch(new LoadingSubscriber<HttpResult>(mContext)
                {
                    @Override
                    public void onNext(HttpResult httpResult)
                    {
                        // Zero means success; any other code shows the server's description as a
                        // toast and leaves the item unchanged.
                        if(httpResult.getResultCode()==0)
                        {
                            // Example: a Q1001 row confirmed here becomes Q1021, so the redraw
                            // shows 待处理 in orange and leaves the button invisible.
                            mData.get(position).setSYSV_QUEUE("Q1021");
                            notifyDataSetChanged();
                            Toast.makeText(mContext,"批次确认成功！",Toast.LENGTH_SHORT).show();
                        }
                        else
                        {
                            Toast.makeText(mContext,httpResult.getResultDesc(),Toast.LENGTH_SHORT).show();
                        }

                    }
                },mData.get(position).getCLBC_KY());
            }
        });
        return convertView;
    }

    /**
     * Caches the row's child views so findViewById runs only when a row is first inflated.
     */
    public final class ViewHolder
    {
        TextView txtBatchId;
        TextView txtGroupName;
        TextView txtPolicy;
        TextView txtClaimCount;
        TextView txtFileCount;
        TextView txtSeqCount;
        TextView txtCreateDate;
        TextView txtStatus;
        TextView tvUploadType;
        Button btnConfirmBatch;
    }
}
