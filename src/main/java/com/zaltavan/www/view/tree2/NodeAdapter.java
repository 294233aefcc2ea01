/*
 * Flattens a CityNode tree into the rows a RecyclerView shows: each child of the root plus the
 * descendants of every expanded node, in depth-first order. The root itself is never a row.
 * Expanding or collapsing a node inserts or removes rows right after the node's row and notifies
 * that range. Checking a checkbox updates the node, then its descendants, then its ancestors
 * through TreeUtils, and refreshes whichever of their rows are visible. Row views come from the
 * ViewHolderFactory and are keyed by node level.
 */
package com.zaltavan.www.view.tree2;

import android.app.ActivityManager;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import com.zaltavan.www.view.holder.CheckableViewHolder;
import com.zaltavan.www.view.holder.NodeViewHolder;
import com.zaltavan.www.view.holder.ViewHolderFactory;
import com.zaltavan.www.view.tree.TreeUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 描述：节点树的RecyclerView适配器，只显示已展开的节点
 */

public class NodeAdapter extends RecyclerView.Adapter{
    private Context context;
    private CityNode root;
    private ViewHolderFactory factory;
    /**
     * Holds the rows in display order, and RecyclerView positions are indexes into this list, so
     * each change to it must match its notify call.
     */
    private List<CityNode> visibleNodes;
    private CityTreeView treeView;
    /**
     * A placeholder view used only to build a throwaway holder when a layout id is needed.
     */
    private View emptyView;
    /**
     * The simple class name of the top activity at construction, so com.example.ui.MainActivity
     * becomes MainActivity. It is passed to every onBindPartial call.
     */
    private final String activityName;

    public NodeAdapter(Context context, CityNode root, @NonNull ViewHolderFactory factory) {
        this.context = context;
        this.root = root;
        this.factory = factory;
        this.emptyView=new View(context);
        this.visibleNodes=new ArrayList();

        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Reads only the topmost task, so the name is fixed at construction and is not updated if
        // another activity later comes to the front.
        List<ActivityManager.RunningTaskInfo> runningTasks = manager.getRunningTasks(1);
        ActivityManager.RunningTaskInfo runningActivity = runningTasks.get(0);
        String activityName1 = runningActivity.topActivity.getClassName();
        activityName= activityName1.substring(activityName1.lastIndexOf(".")+1);
        this.refreshVisibleNodes();
    }

    public void setTreeView(CityTreeView treeView) {
        this.treeView = treeView;
    }

    private void refreshVisibleNodes(){
        this.visibleNodes.clear();
        // The walk starts from the root's children, so the root is never a row.
        Iterator iterator = this.root.getChildren().iterator();

        while (iterator.hasNext()){
            CityNode node = (CityNode)iterator.next();
            this.collectVisibleNodes(visibleNodes,node);
        }
    }

    private void collectVisibleNodes(List<CityNode> list, CityNode node){
        // Pre-order: a node is added before its children, so each parent row sits above its
        // subtree. A collapsed node contributes only itself, even if deeper nodes are marked
        // expanded.
        list.add(node);
        if(node.hasChildren()&&node.isExpanded()){
            Iterator iterator = node.getChildren().iterator();
            while (iterator.hasNext()){
                CityNode childNode = (CityNode)iterator.next();
                this.collectVisibleNodes(list,childNode);
            }
        }

    }

    @Override
    public int getItemViewType(int position) {
        // The level is used as the view type, so the factory receives the level, and rows at
        // levels 0 and 1 never share a recycled holder.
        return this.visibleNodes.get(position).getLevel();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // 先用空View创建一次ViewHolder，只为取得布局资源id
        View view = LayoutInflater.from(this.context).inflate(this.factory.createViewHolder(this.emptyView,viewType).getLayoutResId(),parent,false);
        // The real holder is built on the inflated view, which means the factory is called twice
        // for each created row.
        NodeViewHolder vh = this.factory.createViewHolder(view,viewType);
        vh.setTreeView(this.treeView);
        return vh;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        View view = holder.itemView;
        final CityNode node = this.visibleNodes.get(position);
        final NodeViewHolder viewHolder = (NodeViewHolder)holder;
        // getToggleTriggerViewId gives a view id. 0 means the whole row toggles; any other value means
        // only the view with that id toggles. If that view is missing, the row gets no toggle
        // listener.
        if(viewHolder.getToggleTriggerViewId()==0){
            if(node.isClickable()){
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleExpand(node);
                        // The partial rebind receives the new state, because toggleExpand has
                        // already flipped it.
                        viewHolder.onBindPartial(node,node.isExpanded(),NodeAdapter.this.context,NodeAdapter.this.activityName);
                    }
                });
            }else {
                // A reused row must not keep the listener of the node it showed before.
                view.setOnClickListener(null);
            }
        }else {
            View icon = view.findViewById(viewHolder.getToggleTriggerViewId());
            // If the trigger view is missing, the row gets no listener and cannot be toggled.
            if(icon!=null){
                icon.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        toggleExpand(node);
                        viewHolder.onBindPartial(node,node.isExpanded(),NodeAdapter.this.context,NodeAdapter.this.activityName);
                    }
                });
            }

        }
        if(viewHolder instanceof CheckableViewHolder){
            View checkboxView = view.findViewById(((CheckableViewHolder)viewHolder).getCheckableViewId());
            // getCheckableViewId must be the id of a CheckBox in the row. Anything else throws on
            // every bind.
            if(checkboxView==null||!(checkboxView instanceof CheckBox)){
                throw new ClassCastException("The getCheckableViewId() must return a CheckBox's id");
            }
            final CheckBox checkBox = (CheckBox)checkboxView;
            // The box is set from the node on every bind, so a recycled row does not keep the
            // previous node's check.
            checkBox.setChecked(node.isChecked());
            checkboxView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // CheckBox toggles itself before calling onClick, so isChecked already gives
                    // the new state.
                    boolean isSelected=checkBox.isChecked();
                    NodeAdapter.this.setNodeChecked(isSelected,node);
                    ((CheckableViewHolder)viewHolder).bindSelection(node,isSelected);
                }
            });
        }
        // bindNode runs last, after all listeners are attached.
        viewHolder.bindNode(node);

    }
    public void setNodeChecked(boolean checked, CityNode node) {
        // The node is set first, then the rows below it, then the rows above it.
        node.setChecked(checked);
        this.updateDescendants(node,checked);
        this.updateAncestors(node,checked);
    }
    private void updateDescendants(CityNode node,boolean checked) {
        // The size of the returned list sets the refresh range: a node at row 4 with 3 returned
        // nodes refreshes 4 rows starting at 4, that is rows 4 to 7.
        List<CityNode> nodes = TreeUtils.selectAndGetNodes(node,checked);
        int startPosition = this.visibleNodes.indexOf(node);
        // Nothing is refreshed when the node has no visible row or TreeUtils returns an empty
        // list.
        if(startPosition!=-1){
            if(nodes.size()>0){
                this.notifyItemRangeChanged(startPosition,nodes.size()+1);
            }
        }
    }
    private void updateAncestors(CityNode node,boolean checked) {
        // Each returned node is refreshed only if it currently has a row; nodes without a row are
        // skipped.
        List<CityNode> nodes = TreeUtils.updateParentSelection(node,checked);
        if(nodes.size()>0){
            Iterator iterator = nodes.iterator();
                while (iterator.hasNext()){
                    CityNode nd = (CityNode)iterator.next();
                    int indexToTreeView= this.visibleNodes.indexOf(nd);
                    if(indexToTreeView!=-1){
                        this.notifyItemChanged(indexToTreeView);
                    }
            }
        }

    }

    //切换展开与合并
    private void toggleExpand(CityNode node) {
        // The flag is flipped first, and its new value then chooses between expand and collapse.
        node.setExpanded(!node.isExpanded());
        if (node.isExpanded()) {
            this.expand(node);
        } else {
            this.collapse(node);
        }
    }

    @Override
    public int getItemCount() {
        // Guards against a null list, although the constructor always creates it.
        return this.visibleNodes==null?0:this.visibleNodes.size();
    }

    private void insertChildren(int startPosition, List<CityNode> nodes){
        // The node must have a visible row, and the new rows go right after it. For example, a
        // node at row 2 with 3 returned nodes adds rows 3, 4 and 5.
        if(startPosition >= 0 && startPosition <= this.visibleNodes.size()-1&&nodes!=null){
            this.visibleNodes.addAll(startPosition+1,nodes);
            this.notifyItemRangeInserted(startPosition+1,nodes.size());
        }
    }

    private void removeChildren(int startPosition, List<CityNode> nodes){
        if(startPosition >= 0 && startPosition <= this.visibleNodes.size()-1&&nodes!=null){
            // removeAll drops the nodes wherever they sit in the list, while the notify call
            // reports one block starting right after the node's row.
            this.visibleNodes.removeAll(nodes);
            this.notifyItemRangeRemoved(startPosition+1,nodes.size());
        }
    }

    public void expand(CityNode node){
        if(node!=null){
            List<CityNode> nodes = TreeUtils.getExpandedNodes(node, false);
            // indexOf returns -1 for a node without a row, and insertChildren ignores that case.
            this.insertChildren(this.visibleNodes.indexOf(node), nodes);
        }
    }

    public void collapse(CityNode node){
        if(node!=null){
            List<CityNode> nodes = TreeUtils.collapseAndGetNodes(node,false);
            // As with expand, a node without a visible row gives -1, and removeChildren then
            // changes nothing.
            this.removeChildren(this.visibleNodes.indexOf(node),nodes);
        }
    }
}
