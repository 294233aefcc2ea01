package com.zaltavan.www;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ContextThemeWrapper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.Gson;
import com.zaltavan.www.iamoydata.R;

import java.lang.reflect.Type;

/** Rows of a list as the server sends them, bound one after another on one row as a list reuses it. */
public final class Rows {
    private Rows() {
    }

    /** The server's JSON for the rows, read as the app reads it. */
    public static <T> T parse(String json, Type type) {
        return new Gson().fromJson(json, type);
    }

    /** Binds the rows at the positions in turn on one holder, and returns it. */
    public static BaseViewHolder bind(BaseQuickAdapter<?, BaseViewHolder> adapter, Context context, int... positions) {
        // Themed with the app theme, and given a layout manager, before any holder is created.
        RecyclerView list = new RecyclerView(new ContextThemeWrapper(context, R.style.AppTheme));
        list.setLayoutManager(new LinearLayoutManager(list.getContext()));
        list.setAdapter(adapter);
        // One holder of the first position's view type. Binding later positions on it shows what a
        // reused row keeps, so all positions should share that type.
        BaseViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(positions[0]));
        for (int position : positions) {
            adapter.bindViewHolder(holder, position);
        }
        return holder;
    }
}
