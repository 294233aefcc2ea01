/*
 * Tree helpers that change the expanded and checked flags on CityNode subtrees and return the
 * nodes whose rows are affected, so a caller can insert, remove or rebind those rows. Expand and
 * collapse return descendants depth-first, each node followed by the descendants shown under it.
 * Selection pushes a checked flag down a subtree, and updateParentSelection pushes it up through
 * the ancestors. The only state involved is the flags held on the nodes.
 */
package com.zaltavan.www.view.tree;

import java.util.ArrayList;
import java.util.List;

import com.zaltavan.www.view.tree2.CityNode;

public class TreeUtils {

  /**
   * Marks node as expanded and returns the descendants that become visible. A child is entered
   * when sub is true, which also expands it through the recursion, or when it was already
   * expanded, so an expanded grandchild reappears under its parent.
   */
  public static List<CityNode> getExpandedNodes(CityNode node, boolean sub) {
      List<CityNode> nodes = new ArrayList<>();
      if (node == null) {
          return nodes;
      }

      node.setExpanded(true);
      if (!node.hasChildren()) {
          return nodes;
      }

      for (CityNode n : node.getChildren()) {
          nodes.add(n);
          if (sub || n.isExpanded()) {
              nodes.addAll(getExpandedNodes(n, sub));
          }
      }
      return nodes;
  }

  /**
   * The list covers every row shown under node, gathered before node itself is marked collapsed;
   * with sub false, descendants keep their own expanded flags, so expanding node again restores
   * them.
   */
  public static List<CityNode> collapseAndGetNodes(CityNode node, boolean sub) {
      List<CityNode> nodes = collectChildren(node, sub);
      node.setExpanded(false);
      return nodes;
  }

  /**
   * Enters only expanded children. With sub true, each visited node is marked collapsed after its
   * own flag has been read, and unexpanded children have their subtrees collapsed too, so the
   * whole subtree ends up collapsed.
   */
  private static List<CityNode> collectChildren(CityNode node, boolean sub) {
      List<CityNode> nodes = new ArrayList<>();
      if (node == null) {
          return nodes;
      }
      if (sub) {
          node.setExpanded(false);
      }

      for (CityNode n : node.getChildren()) {
          nodes.add(n);
          if (n.isExpanded()) {
              nodes.addAll(collectChildren(n, sub));
          } else if (sub) {
              collapseDescendants(n);
          }
      }
      return nodes;
  }

  private static void collapseDescendants(CityNode node) {
      if (node == null) {
          return;
      }

      node.setExpanded(false);
      for (CityNode n : node.getChildren()) {
          collapseDescendants(n);
      }
  }

  /**
   * Sets node's checked flag to checked and returns the visible children whose rows need rebinding. A
   * null node gives an empty list.
   */
  public static List<CityNode> selectAndGetNodes(CityNode node, boolean checked) {
      List<CityNode> nodes = new ArrayList<>();
      if (node == null) {
          return nodes;
      }

      node.setChecked(checked);
      if (!node.hasChildren()) {
          return nodes;
      }



      if (!node.isExpanded()) {
          // collapsed node: apply to the whole subtree
          selectDescendants(node, checked);
          return nodes;
      }



      for (CityNode n : node.getChildren()) {
          nodes.add(n);
          if (n.isExpanded()) {
              // recursive add child nodes
              nodes.addAll(selectAndGetNodes(n, checked));
          } else {
              // collapsed child: apply to this node's whole subtree
              selectDescendants(node, checked);
          }
      }
      return nodes;
  }

  private static void selectDescendants(CityNode node, boolean checked) {
      if (node == null) {
          return;
      }

      node.setChecked(checked);
      if (!node.hasChildren()) {
          return;
      }

      for (CityNode n : node.getChildren()) {
          selectDescendants(n, checked);
      }
  }

  /**
   * Updates ancestors after node's flag has already been set. For example, when the third of three
   * siblings is checked, count reaches 3 and the parent is checked; when one of three fully
   * checked siblings is unchecked, count is 2 and the parent is unchecked. The changed ancestors
   * are returned bottom-up.
   */
  public static List<CityNode> updateParentSelection(CityNode node, boolean checked) {
      List<CityNode> nodes = new ArrayList<>();
      if (node == null) {
          return nodes;
      }

      CityNode parent = node.getParent();

      // Stops at the child of the root, so the top node's checked flag is never changed here.
      if (parent == null || parent.getParent() == null) {
          return nodes;
      }






      List<CityNode> siblings = parent.getChildren();
      int count = 0;
      for (CityNode sibling : siblings) {
          if (sibling.isChecked()) {
              count++;
          }
      }

      if (checked && count == siblings.size()) {
          parent.setChecked(true);
          nodes.add(parent);
          nodes.addAll(updateParentSelection(parent, true));
      } else if (!checked && count == siblings.size() - 1) {
          parent.setChecked(false);
          nodes.add(parent);
          nodes.addAll(updateParentSelection(parent, false));
      }

      return nodes;
  }
}
