/*
 * Holds one node of a tree: a wrapped item, several display strings, a parent link, an ordered
 * child list, and flags for expanded, checked and visible state. addChild keeps the child's parent
 * link and index in step with the child list. The adapter reads level, expanded, checked and
 * clickable to decide which rows to show and how to bind them.
 */
package com.zaltavan.www.view.tree2;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述：节点树的节点类
 */

public class CityNode {
    /**
     * Starts true and has no setter in this class, so it stays true.
     */
    private boolean clickable = true;
    private boolean expanded;//展开标记
    private boolean checked;//选中标记
    private boolean visible;//可见
    /**
     * NodeAdapter uses the level as the RecyclerView view type, so nodes at the same level share a
     * holder type.
     */
    private int level;//层次
    /**
     * The node's 1-based position among its siblings, set by addChild.
     */
    private int index;
    private CityNode parent;//父节点
    private Object data;
    private List<CityNode> children;
    private Object item;
    private String name;
    private String tag;
    private String text;
    private String label;
    private String title;
    private String subtitle;


    public CityNode(Object item) {
        this.item = item;
        // Both constructors create the child list, and nothing in this class sets it to null.
        this.children = new ArrayList();
    }

    public CityNode(Object item, String title, String subtitle, String tag) {
        this.item = item;
        this.children = new ArrayList();
        this.title = title;
        this.subtitle = subtitle;
        this.tag = tag;
    }

    public String getName() {
        return this.name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Object getData() {
        return this.data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public String getTag() {
        return this.tag;
    }

    public String getText() {
        return this.text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public static CityNode  empty() {
        // All four values are null, but children is still an empty list.
        return new CityNode(null,  null, null, null);
    }

    public void addChild(CityNode child) {
        // A null child is ignored.
        if(child!=null) {
            this.children.add(child);
            // The index is taken after the add, so it is 1-based: the first child gets 1 and the
            // third gets 3. The child's level is not set here.
            child.setIndex(this.getChildren().size());
            child.setParent(this);
        }
    }

    public int getLevel() {
        return this.level;
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public Object getItem() {
        return this.item;
    }

    public CityNode  getParent() {
        return this.parent;
    }

    public void setParent(CityNode  parent) {
        this.parent = parent;
    }

    public List<CityNode> getChildren() {
        // When children is null, a fresh empty list is returned and anything added to it is lost.
        // The constructors here always set children, so that branch is not reached.
        return this.children==null?new ArrayList():this.children;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public boolean isExpanded() {
        return this.expanded;
    }

    public boolean hasChildren() {
        // Reads the field directly, unlike getChildren, so it relies on children being non-null.
        return this.children.size() > 0;
    }

    public boolean isClickable() {
        return this.clickable;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public boolean isChecked() {
        return this.checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }
}
