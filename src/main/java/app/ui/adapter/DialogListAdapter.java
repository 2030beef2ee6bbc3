/*
 * Shows a list of plain strings in a RecyclerView, one inflated row per string, and reports taps
 * by row position. Rows are bound from the lazily created items list, and each row's root view
 * carries its position as a tag, which the shared click handler reads back and hands to the
 * registered listener.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.galvano.shuiyin.R;

import java.util.ArrayList;
import java.util.List;

/**
 * The adapter itself is the click listener for every row, so one instance handles all taps.
 */
public class DialogListAdapter extends RecyclerView.Adapter<DialogListAdapter.DialogListHolder> implements View.OnClickListener {

    public OnItemClickListener itemClickListener = null;
    //数据源
    public List<String> items;

    public DialogListAdapter(Context context) {
        LayoutInflater.from(context);
    }

    /**
     * Null or empty input returns early, without reaching the call after the loop. Items are
     * appended in order and notifyDataSetChanged() runs once, not once per item.
     */
    public void addAll(List<String> texts) {
        if (texts == null || texts.size() == 0) return;

        for (String text : texts) {
            addItem(text, false, false);
        }

        notifyDataSetChanged();

    }

    @Override
    public void onBindViewHolder(DialogListHolder holder, int position) {
        // Binding stores the adapter position as the tag; onClick casts it back to int, so the tag
        // must stay an Integer.
        holder.textView.setText(items.get(position));
        holder.rootView.setTag(position);
    }

    @Override
    public DialogListHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View v = inflater.inflate(R.layout.dialoglist_item, parent, false);
        DialogListHolder viewHolder = new DialogListHolder(v);
        v.setOnClickListener(this);
        return viewHolder;
    }

    @Override
    public int getItemCount() {
        // Reports zero until the first addItem creates the list, so an adapter that never received
        // data draws nothing.
        return items == null ? 0 : items.size();
    }

    //3、Item--Click
    @Override
    public void onClick(View v) {
        // Without a listener, taps are ignored.
        if (itemClickListener != null) {
            itemClickListener.onItemClick(v, (int) v.getTag());
        }
    }

    //1、定义点击的接口
    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    //2、自定义ListView 的点击事件的传入的参数
    public void setOnRecyclerViewItemClickListener(OnItemClickListener listener) {
        this.itemClickListener = listener;
    }

    /***
     * 添加单个项目
     *
     * @param text   字符串资源
     */
    public void addItem(String text, boolean first, boolean refresh) {
        // Null strings are dropped, and the list is created on the first non-null item. With first
        // set, the item goes to index 0 and shifts the rest down by one. With refresh false, the
        // caller must notify later, as addAll does.
        if (text == null) {
            return;
        }

        if (items == null) {
            items = new ArrayList<>();
        }

        if (first) {
            items.add(0, text);//插到第一个位置
        } else {
            items.add(text);//加到最后
        }

        if (refresh) {
            notifyDataSetChanged();//刷新
        }

    }

    public class DialogListHolder extends RecyclerView.ViewHolder {

        public View rootView;
        public TextView textView;

        public DialogListHolder(View itemView) {
            super(itemView);
            rootView = itemView;
            textView = itemView.findViewById(R.id.tv_dialog_list);
        }
    }

}
