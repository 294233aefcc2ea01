// Stands in for BaseRecyclerViewAdapterHelper's list adapter
// (com.chad.library.adapter.base.BaseQuickAdapter), which no registry serves. Written from the
// app's callers: only the members they call.
package com.chad.library.adapter.base;

import android.animation.Animator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.chad.library.adapter.base.animation.BaseAnimation;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView adapter over one row layout and a list: each item is bound by
 * {@link #convert}. Header views share one row at the top. With a load-more listener and
 * load-more enabled, a footer row follows a non-empty list; binding it asks the listener for
 * the next page, once, until {@link #loadMoreComplete} or {@link #loadMoreEnd}.
 */
public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    private static final int TYPE_ITEM = 0;
    private static final int TYPE_HEADER = 0x111;
    private static final int TYPE_LOAD_MORE = 0x222;

    protected Context mContext;
    private final int layoutResId;
    private List<T> data;
    private LinearLayout headerLayout;
    private OnItemClickListener onItemClickListener;
    private OnItemLongClickListener onItemLongClickListener;
    private BaseAnimation loadAnimation;
    private int lastAnimatedPosition = -1;

    private RequestLoadMoreListener loadMoreListener;
    private RecyclerView loadMoreRecyclerView;
    private boolean loadMoreEnable;
    private boolean loading;
    private boolean noMoreData;
    // loadMoreEnd marks the data in hand as the last page. Callers may call it before they hand
    // that data over, so it also holds for the next setNewData; any later setNewData starts over.
    private boolean endForNextData;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    @SuppressWarnings("unchecked")
    public void setNewData(List<? extends T> newData) {
        // With a load-more listener set, the library's setNewData turns load-more back on and
        // resets the end state on every call. Here an earlier loadMoreEnd carries over to this
        // data, and load-more stays as it was set.
        data = newData == null ? new ArrayList<T>() : (List<T>) newData;
        noMoreData = endForNextData;
        endForNextData = false;
        loading = false;
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addHeaderView(View header) {
        if (headerLayout == null) {
            headerLayout = new LinearLayout(header.getContext());
            headerLayout.setOrientation(LinearLayout.VERTICAL);
            headerLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        headerLayout.addView(header, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        if (headerLayout.getChildCount() == 1) {
            notifyItemInserted(0);
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemLongClickListener(OnItemLongClickListener listener) {
        onItemLongClickListener = listener;
    }

    public void openLoadAnimation(BaseAnimation animation) {
        loadAnimation = animation;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        loadMoreListener = listener;
        loadMoreRecyclerView = recyclerView;
    }

    public void setEnableLoadMore(boolean enable) {
        int before = loadMoreCount();
        loadMoreEnable = enable;
        footerChanged(before);
    }

    public void loadMoreComplete() {
        loading = false;
        endForNextData = false;
        if (loadMoreCount() == 1) {
            // Rebinding the footer asks for the next page if it is still in view.
            notifyItemChanged(getItemCount() - 1);
        }
    }

    public void loadMoreEnd() {
        int before = loadMoreCount();
        loading = false;
        // The library's loadMoreEnd() keeps the footer row and shows its end state unless it is
        // called with gone set; this stub removes the footer row.
        noMoreData = true;
        endForNextData = true;
        footerChanged(before);
    }

    /**
     * Turns load-more off while the rows do not fill the list, so a short first page does not
     * ask for a second one; on again once the laid-out list can scroll.
     */
    public void disableLoadMoreIfNotFullPage(final RecyclerView recyclerView) {
        setEnableLoadMore(false);
        recyclerView.post(new Runnable() {
            @Override
            public void run() {
                if (recyclerView.canScrollVertically(1) || recyclerView.canScrollVertically(-1)) {
                    setEnableLoadMore(true);
                }
            }
        });
    }

    private int headerCount() {
        return headerLayout != null && headerLayout.getChildCount() > 0 ? 1 : 0;
    }

    private int loadMoreCount() {
        return loadMoreListener != null && loadMoreEnable && !noMoreData && !data.isEmpty() ? 1 : 0;
    }

    private void footerChanged(int before) {
        int after = loadMoreCount();
        int position = headerCount() + data.size();
        if (before > after) {
            notifyItemRemoved(position);
        } else if (after > before) {
            notifyItemInserted(position);
        }
    }

    @Override
    public int getItemCount() {
        return headerCount() + data.size() + loadMoreCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < headerCount()) {
            return TYPE_HEADER;
        }
        return position - headerCount() < data.size() ? TYPE_ITEM : TYPE_LOAD_MORE;
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View view;
        if (viewType == TYPE_HEADER) {
            if (headerLayout.getParent() != null) {
                ((ViewGroup) headerLayout.getParent()).removeView(headerLayout);
            }
            view = headerLayout;
        } else if (viewType == TYPE_LOAD_MORE) {
            view = createLoadMoreView();
        } else {
            view = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        }
        return (K) new BaseViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final K holder, int position) {
        int type = holder.getItemViewType();
        if (type == TYPE_LOAD_MORE) {
            requestLoadMore();
        } else if (type == TYPE_ITEM) {
            bindItemClicks(holder);
            convert(holder, data.get(position - headerCount()));
        }
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        int position = holder.getLayoutPosition();
        if (loadAnimation != null && holder.getItemViewType() == TYPE_ITEM && position > lastAnimatedPosition) {
            for (Animator animator : loadAnimation.getAnimators(holder.itemView)) {
                // The library sets a duration (300 ms by default) and an interpolator on each
                // animator before starting it; this stub starts the animators as the animation
                // returns them.
                animator.start();
            }
            lastAnimatedPosition = position;
        }
    }

    private void requestLoadMore() {
        if (loading || loadMoreCount() == 0) {
            return;
        }
        loading = true;
        // Asked after the current layout pass, since the listener may change the list.
        loadMoreRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                loadMoreListener.onLoadMoreRequested();
            }
        });
    }

    private void bindItemClicks(final K holder) {
        if (onItemClickListener != null) {
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = holder.getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION && onItemClickListener != null) {
                        onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position - headerCount());
                    }
                }
            });
        }
        if (onItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    int position = holder.getAdapterPosition();
                    return position != RecyclerView.NO_POSITION && onItemLongClickListener != null
                            && onItemLongClickListener.onItemLongClick(BaseQuickAdapter.this, v, position - headerCount());
                }
            });
        }
    }

    private View createLoadMoreView() {
        LinearLayout footer = new LinearLayout(mContext);
        footer.setGravity(Gravity.CENTER);
        int padding = (int) (12 * mContext.getResources().getDisplayMetrics().density);
        footer.setPadding(padding, padding, padding, padding);
        footer.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        footer.addView(new ProgressBar(mContext, null, android.R.attr.progressBarStyleSmall));
        TextView text = new TextView(mContext);
        text.setText("正在加载...");
        text.setPadding(padding, 0, 0, 0);
        footer.addView(text);
        return footer;
    }

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface OnItemLongClickListener {
        boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
