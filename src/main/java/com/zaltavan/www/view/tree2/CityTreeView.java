/*
 * Builds the RecyclerView that shows a CityNode tree, creating it on the first getView call with a
 * vertical linear layout and a NodeAdapter over the root. The adapter gets a back reference to
 * this object, which it passes on to every view holder it creates.
 */
package com.zaltavan.www.view.tree2;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.View;

import com.zaltavan.www.view.tree2.animator.TreeItemAnimator;
import com.zaltavan.www.view.holder.ViewHolderFactory;

/**
 * 描述：以RecyclerView展示节点树
 */

public class CityTreeView {
    private boolean enabled =true;
    private Context context;
    private NodeAdapter adapter;
    private ViewHolderFactory factory;
    private CityNode root;
    private RecyclerView recyclerView;
    private RecyclerView.ItemAnimator itemAnimator;

    public CityTreeView(@NonNull CityNode root, @NonNull Context context, @NonNull ViewHolderFactory viewHolderFactory) {
        this.root = root;
        this.context = context;
        this.factory = viewHolderFactory;
        // @NonNull does not block a null at runtime, so the factory is checked explicitly.
        if(this.factory==null){
            throw new IllegalArgumentException("You must assign a BaseNodeViewFactory!");
        }
    }

    public View getView(){
        // The view is created once, and later calls return the same RecyclerView.
        if(this.recyclerView==null){
            this.recyclerView=this.createRecyclerView();
        }
        return this.recyclerView;
    }

    @NonNull
    private RecyclerView createRecyclerView() {
        RecyclerView recyclerView = new RecyclerView(this.context);
        // Touch splitting is off, so simultaneous touches are not spread across two rows.
        recyclerView.setMotionEventSplittingEnabled(false);
        // Falls back to TreeItemAnimator when no custom animator is held.
        if(this.itemAnimator!=null){
            recyclerView.setItemAnimator(this.itemAnimator);
        }else {
            recyclerView.setItemAnimator(new TreeItemAnimator());
        }
        ((SimpleItemAnimator)recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);
        recyclerView.setLayoutManager(new LinearLayoutManager(this.context));
        this.adapter=new NodeAdapter(this.context,this.root,this.factory);
        // The tree view is set before setAdapter, so holders created for the first layout already
        // receive it.
        adapter.setTreeView(this);
        recyclerView.setAdapter(this.adapter);
        return recyclerView;
    }
}
