/**
 * Specify methods to support binary tree related operations:
 *   - get data
 *   - left node
 *   - right node
 * i.e. TNode
 *
 */
public interface BTNode
{
    /**
     * getDataStr return the data element as String in the node.
     *
     * data value of node
     */
    String getDataStr();


    /**
     * getLeft returns the left child node/subtree of this node.
     *
     * BTNode left child
     */
    BTNode getLeft();


    /**
     * getRight returns the right child node/subtree of this node.
     *
     * BTNode right child
     */
    BTNode getRight();
}
