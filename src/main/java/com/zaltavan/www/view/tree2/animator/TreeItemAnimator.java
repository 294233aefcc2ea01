package com.zaltavan.www.view.tree2.animator;

import android.support.v7.widget.DefaultItemAnimator;

/**
 * 描述：节点树展开与合并时的条目动画。展开插入的子节点行和合并移除的行由 DefaultItemAnimator
 * 淡入淡出，其下的行随之平移；CityTreeView 关闭了变更动画。
 */
public class TreeItemAnimator extends DefaultItemAnimator {

    public TreeItemAnimator() {
        // Rows of one expand or collapse come and go together, quickly enough for repeated taps.
        setAddDuration(200);
        setRemoveDuration(200);
        setMoveDuration(200);
    }
}
