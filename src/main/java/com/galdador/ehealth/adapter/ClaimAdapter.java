/*
 * Shows a list of claims, filling each row with IDs, dates, applied and paid amounts and a queue
 * status. The status color and the visibility of the amounts depend on the status text, the queue
 * code and the company ID read from AppContext. The row layout is chosen when a view is first
 * inflated: company C000026 gets a layout with four extra amount and deduction fields, and getView
 * fills them at its end under the same check. Rows are recycled through a ViewHolder in the view's
 * tag, so visibility or color set for one item can carry over to the next item that reuses the
 * view.
 */
package com.galdador.ehealth.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.galdador.ehealth.R;
import com.galdador.ehealth.app.AppContext;
import com.galdador.model.TClaimInfo;

import java.util.List;

public class ClaimAdapter extends BaseAdapter
{
    private LayoutInflater mInflater;
    private List<TClaimInfo> mData;
    private Context mContext;

    public ClaimAdapter(Context context, List<TClaimInfo> data)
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
    public TClaimInfo getItem(int position)
    {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position)
    {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        ViewHolder holder;
        if (convertView == null) {

            holder = new ViewHolder();
            // Only the C000026 layout has these four views; for other companies those holder
            // fields stay null and are never read, because the fill at the end repeats this check.
            if(((AppContext)mContext.getApplicationContext()).getCompID().equals("C000026"))
            {
                convertView = mInflater.inflate(R.layout.list_claim_tpy_sz_item, parent, false);
                holder.txtCASH_AMT = (TextView) convertView.findViewById(R.id.txtCASH_AMT);
                holder.txtDEDUCT_AMT = (TextView) convertView.findViewById(R.id.txtDEDUCT_AMT);
                holder.txtSHIP_AMT = (TextView) convertView.findViewById(R.id.txtSHIP_AMT);
                holder.txtDEDUCT_DESC = (TextView) convertView.findViewById(R.id.txtDEDUCT_DESC);
            }
            else
            {
                convertView = mInflater.inflate(R.layout.list_claim_item, parent, false);

            }
            // These views are looked up in whichever layout was inflated, so both layouts need
            // these IDs.
            holder.tvTotalAmount = (TextView) convertView.findViewById(R.id.tvTotalAmount);
            holder.CliamCreateType = (TextView) convertView.findViewById(R.id.txtREPT_TYPE);

            holder.CliamNo = (TextView) convertView.findViewById(R.id.txtCLIM_ID);
            holder.txtCLBP_APPL_AMT = (TextView) convertView.findViewById(R.id.txtCLBP_APPL_AMT);
            holder.CliamRealPay = (TextView) convertView.findViewById(R.id.txtREALPAY_AMT);
            holder.ApplDt = (TextView) convertView.findViewById(R.id.txtAPPL_DT);
            holder.CliamApplAmt = (TextView) convertView.findViewById(R.id.txtAPPL_AMT);
            holder.CliamQueue = (TextView) convertView.findViewById(R.id.txtSTATE);
            holder.regNo = (TextView) convertView.findViewById(R.id.txtREPT_ID);
            holder.climType = (TextView) convertView.findViewById(R.id.txtCLIM_TYPE);
            holder.llRealPay=(LinearLayout) convertView.findViewById(R.id.llRealPay);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // For C000018_BD the total-amount label reads 实际花费金额 in place of the layout's text.
        if("C000018_BD".equals(((AppContext)mContext.getApplicationContext()).getCompID()))
        {
            holder.tvTotalAmount.setText("实际花费金额");
        }

        holder.CliamNo.setText(mData.get(position).getCLIM_ID());
        holder.CliamCreateType.setText(mData.get(position).getREPORT_TYPE());
        holder.ApplDt.setText(mData.get(position).getCLBC_CREATE_DT());
        // Empty, "0.0" and "0.00" show "-", and any other string gets 元 appended. Example:
        // "120.50" shows 120.50元, while "0" matches none of the checks and shows 0元.
        holder.txtCLBP_APPL_AMT.setText((!TextUtils.isEmpty(mData.get(position).getCLBP_APPLY_AMT()))&&(!"0.0".equals(mData.get(position).getCLBP_APPLY_AMT()))&&(!"0.00".equals(mData.get(position).getCLBP_APPLY_AMT()))? (mData.get(position).getCLBP_APPLY_AMT()+"元") : "-");
        holder.CliamApplAmt.setText((!TextUtils.isEmpty(mData.get(position).getCLIM_APPLY_AMT()))&&(!"0.0".equals(mData.get(position).getCLIM_APPLY_AMT()))&&(!"0.00".equals(mData.get(position).getCLIM_APPLY_AMT()))? (mData.get(position).getCLIM_APPLY_AMT()+"元") : "-");
        // The paid amount always gets 元 appended; a T3011 queue code below replaces it with "-".
        holder.CliamRealPay.setText(mData.get(position).getCLIM_REALPAY_AMT()+"元");
        holder.CliamQueue.setText(mData.get(position).getSYSV_QUEUE());
        //处理中，设置字体颜色为橙色
        if("处理中".equals(mData.get(position).getSYSV_QUEUE()))
        {
            holder.CliamQueue.setTextColor(mContext.getResources().getColor(android.R.color.holo_orange_dark));
            //C000018_BD 处理中时隐藏金额
            if("C000018_BD".equals(((AppContext)mContext.getApplicationContext()).getCompID())) {
                holder.tvTotalAmount.setVisibility(View.INVISIBLE);
                holder.CliamApplAmt.setVisibility(View.INVISIBLE);
                holder.llRealPay.setVisibility(View.GONE);
            }
        }
        else
        {
            // Any status other than 处理中 restores the amount views and black text, undoing what a
            // 处理中 item set on a recycled row.
            holder.tvTotalAmount.setVisibility(View.VISIBLE);
            holder.CliamApplAmt.setVisibility(View.VISIBLE);
            holder.llRealPay.setVisibility(View.VISIBLE);
            holder.CliamQueue.setTextColor(mContext.getResources().getColor(android.R.color.black));
        }
        // These queue-code checks run after the status-text colors, so for Q3011 and T3011 they
        // override the color chosen above.
        if(mData.get(position).getSYSV_QUEUE_CODE().equals("Q3011"))
        {
            holder.CliamQueue.setTextColor(mContext.getResources().getColor(android.R.color.black));
        }
        //T3011：不显示实付金额，状态置灰
        else if(mData.get(position).getSYSV_QUEUE_CODE().equals("T3011"))
        {
            holder.CliamRealPay.setText("-");
            holder.CliamQueue.setTextColor(mContext.getResources().getColor(android.R.color.darker_gray));
        }

        holder.regNo.setText( mData.get(position).getREPORT_ID());
        holder.climType.setText( mData.get(position).getCLIM_TYPE_DESC());
        // Repeats the company check made when the view was inflated, so the extra fields are
        // filled only where they exist.
        if(((AppContext)mContext.getApplicationContext()).getCompID().equals("C000026"))
        {
            holder.txtSHIP_AMT.setText(mData.get(position).getCLIV_SHIP_AMT());
            holder.txtCASH_AMT.setText(mData.get(position).getCLIV_CASH_AMT());
            holder.txtDEDUCT_AMT.setText(mData.get(position).getCLDD_DEDUCT_AMT());
            holder.txtDEDUCT_DESC.setText(mData.get(position).getREFUSE_CAUSE_DESC());
        }
        return convertView;
    }

    /**
     * Holds the row's views; the last four are set only in the C000026 layout.
     */
    public final class ViewHolder
    {
        TextView tvTotalAmount;
        TextView CliamCreateType;
        TextView CliamNo;
        TextView txtCLBP_APPL_AMT;
        TextView CliamRealPay;
        TextView ApplDt;
        TextView CliamApplAmt;
        TextView CliamQueue;
        TextView regNo;
        TextView climType;
        LinearLayout llRealPay;

        TextView txtSHIP_AMT;
        TextView txtCASH_AMT;
        TextView txtDEDUCT_AMT;
        TextView txtDEDUCT_DESC;
    }

}
