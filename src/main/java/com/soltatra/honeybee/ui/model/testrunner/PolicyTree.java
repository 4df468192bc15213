/*
 * Turns a flat map of policy tests keyed by id into a tree and walks it depth first. The tree is
 * rooted at the test stored under ID0. Each node's children are the tests named by its child
 * references, looked up in the same map, and references with no matching test are skipped.
 * walkTree hands every node, parent before children, to a TreeProcessor.
 */
package com.soltatra.honeybee.ui.model.testrunner;

import com.soltatra.checker.app.xml.Child;
import com.soltatra.checker.app.xml.Children;
import com.soltatra.checker.app.xml.PolicyTest;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class PolicyTree
{

    private PolicyTreeNode m_root;

    public PolicyTree(HashMap<String, PolicyTest> tests)
    {

        // A null map, or one without ID0, leaves the tree without a root.
        if (null == tests)
        {
            return;
        }
        PolicyTest newPolicyTest = tests.get("ID0");

        if (null != newPolicyTest)
        {
            m_root = buildPolicyStructure(tests, newPolicyTest, 0);

        }
    }

    protected PolicyTreeNode buildPolicyStructure(
            HashMap<String, PolicyTest> allTestsById, PolicyTest root,
            int depthLevel)
    {
        Children children = root.getChildren();

        // A node is a leaf only when its test has no Children element at all; a test with an empty
        // or fully unresolved child list still gives a non-leaf node with no children.
        PolicyTreeNode rootNode = new PolicyTreeNode(depthLevel, root
                .getAttribId(), root.getAttribName(), root.getDescription(),
                children == null);

        if (null != children)
        {
            List<Child> childs = children.getChildren();

            if (null != childs)
            {
                for (Child child : childs)
                {
                    PolicyTest newPolicyTest = allTestsById.get(child
                            .getAttribRefid());
                    if (null != newPolicyTest)
                    {
                        // Depth grows by one per level, so the root is level 0 and its direct
                        // children are level 1.
                        rootNode.addChild(buildPolicyStructure(allTestsById,
                                newPolicyTest, depthLevel + 1));
                    }
                }
            }
        }
        return rootNode;
    }

    public void walkTree(TreeProcessor cb)
    {
        doWalkTree(m_root, cb);
    }

    protected void doWalkTree(PolicyTreeNode node, TreeProcessor cb)
    {
        // Pre-order: the callback sees a node before any of its descendants.
        cb.onReceiveNode(node);

        for (PolicyTreeNode child : node.getChildren())
        {
            doWalkTree(child, cb);
        }
    }

    public interface TreeProcessor
    {
        void onReceiveNode(PolicyTreeNode treeNode);
    }

    public static class PolicyTreeNode
    {
        public int level;

        public String name;

        public String desc;

        public boolean leaf;

        public String id;

        public List<PolicyTreeNode> m_children;

        public PolicyTreeNode m_parent;

        public PolicyTreeNode(int level, String id, String name, String desc,
                boolean leaf)
        {
            m_children = new ArrayList<PolicyTreeNode>();
            m_parent = null;
            this.level = level;
            this.id = id;
            this.name = name;
            this.desc = desc;
            this.leaf = leaf;
        }

        public List<PolicyTreeNode> getChildren()
        {
            return m_children;
        }

        /**
         * Links both ways: the child records this node as its parent.
         */
        public void addChild(PolicyTreeNode node)
        {
            if (m_children == null)
            {
                m_children = new ArrayList<PolicyTreeNode>();
            }
            m_children.add(node);
            node.setParent(this);
        }

        public void setParent(PolicyTreeNode parent)
        {
            m_parent = parent;
        }

        public PolicyTreeNode getParent()
        {
            return m_parent;
        }
    }
}
