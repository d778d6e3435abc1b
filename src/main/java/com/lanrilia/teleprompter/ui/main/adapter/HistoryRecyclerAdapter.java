/*
 * Binds each HistoryBean of the given list to one row. The list is the caller's own object and is
 * changed in place on delete, so the caller sees each removal. A delete removes the bean through
 * the DAO first and then removes its row from the list at its current index. Row taps start
 * TelePrompterActivity with only the script text.
 */
package com.lanrilia.teleprompter.ui.main.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.lanrilia.teleprompter.R;
import com.lanrilia.teleprompter.bean.HistoryBean;
import com.lanrilia.teleprompter.database.greenDao.db.HistoryBeanDao;
import com.lanrilia.teleprompter.ui.main.activity.TelePrompterActivity;

import java.util.List;

/**
 * Rows of saved scripts: a tap opens the prompter with the row's text, the delete control removes
 * the row from the database and the list.
 */
public class HistoryRecyclerAdapter extends RecyclerView.Adapter<HistoryRecyclerAdapter.ViewHolder> {
    private final Context context;
    private final List<HistoryBean> historyBeans;
    private final HistoryBeanDao historyBeanDao;

    public HistoryRecyclerAdapter(Context context, List<HistoryBean> historyBeans, HistoryBeanDao historyBeanDao) {
        this.context = context;
        this.historyBeans = historyBeans;
        this.historyBeanDao = historyBeanDao;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_history, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        HistoryBean bean = historyBeans.get(position);
        holder.title.setText(bean.getTitle());
        holder.text.setText(bean.getText());
        holder.count.setText(bean.getCount());
        // Only the text is passed, under the "text" key; the title and count line are not sent.
        holder.itemView.setOnClickListener(v -> context.startActivity(new Intent(context, TelePrompterActivity.class).putExtra("text", bean.getText())));
        // The how-to placeholder is not stored, so it has nothing to delete.
        holder.delete.setVisibility(bean.getId() == null ? View.GONE : View.VISIBLE);
        // The listener holds the bean rather than the position, because earlier deletes shift
        // later rows while their bound position stays old. For example, after row 0 is deleted,
        // what was row 2 is found at index 1.
        holder.delete.setOnClickListener(v -> {
            historyBeanDao.delete(bean);
            // HistoryBean does not override equals, so indexOf finds this exact object.
            int index = historyBeans.indexOf(bean);
            historyBeans.remove(index);
            // Removing from the list first keeps getItemCount in step with the notice. Only the
            // removed row is announced, so the other rows stay bound.
            notifyItemRemoved(index);
        });
    }

    @Override
    public int getItemCount() {
        return historyBeans.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView title, text, count, delete;

        ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.item_title);
            text = itemView.findViewById(R.id.item_text);
            count = itemView.findViewById(R.id.item_count);
            delete = itemView.findViewById(R.id.item_delete);
        }
    }
}
