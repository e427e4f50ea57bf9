/**
 * ShowTree: an example caller of BTreeModel.
 *
 * Inserts the integer arguments in order into a binary search tree (smaller to the left)
 * and shows it in a 640x480 window; --animate as the first argument animates it.
 *
 *   java -cp target/btree-model.jar examples/ShowTree.java --animate 50 30 70 20 40 60 80 35
 */
public class ShowTree
{
    // a caller's own tree node
    private static class IntNode implements BTNode
    {
        int      data;
        IntNode  left;
        IntNode  right;

        private IntNode(int data)
        {
            this.data = data;
        }

        public String getDataStr() { return String.valueOf(data); }
        public BTNode getLeft() { return left; }
        public BTNode getRight() { return right; }
    }


    // inserts data into the tree under root, returns the root
    private static IntNode insert(IntNode root, int data)
    {
        if (root == null)
            return new IntNode(data);
        // Equal values take the else branch, so duplicates go into the right subtree.
        if (data < root.data)
            root.left = insert(root.left, data);
        else
            root.right = insert(root.right, data);
        return root;
    }


    public static void main(String[] args)
    {
        // The flag is recognised only as the first argument; anywhere else parseInt throws
        // NumberFormatException.
        boolean animate = args.length > 0 && args[0].equals("--animate");

        IntNode root = null; // stays null with no numbers: BTreeModel shows its sample tree
        // Start after the flag when it is present, so it is never parsed as a number.
        for (int i = animate ? 1 : 0; i < args.length; i++)
            root = insert(root, Integer.parseInt(args[i]));

        BTreeModel.show(root, animate, 640, 480);
    }
}
