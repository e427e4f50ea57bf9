import java.awt.BasicStroke;
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics;
import java.awt.Graphics2D;

import javax.swing.JFrame;
import javax.swing.JPanel;
import javax.swing.SwingUtilities;

/**
 * Class BTreeModel.
 *
 * A binary tree Java GUI class to visualize the structure of a binary tree,
 * whose node is BTNode and can have at most two children.
 *
 *
 */
public final class BTreeModel extends JPanel
{
    private static final String VERSIONSTRING =  "\u00a92019 v2.1 nc";

    private static final int PANEL_WIDTH    = 800;      // default size of JFrame
    private static final int PANEL_HEIGHT   = 600;
    private static final int MARGIN_TOP     =  50;
    private static final int MARGIN_LEFT    =  50;
    private static final int OVAL_RADIUS    =  20;
    private static final int OVAL_WIDTH     =  2*OVAL_RADIUS;
    private static final int STROKE_WIDTH   =   2;
    private static final int FONT_SIZE      =  12;

    private static final int RESIZE_THRESHOLD  = 2;

    private static final int UPDATE_RATE    =  30;    // default the animation rate to 30 ticks per-second (i.e. fps)
    private static final int PIXEL_SPEED    =   3;    // default to move at most 3 pixels for the agent's move each tick.

    private BTreeModel        btv;                    // reference to the BTreeModel object
    private Font              nodeFont;               // display node data in this specific Font
    private FontMetrics       nodeFontMetrics;        // specific display node data in this specific FontMetrics
    private Font              copyrightFont;          // display copyright string in this specific Font
                                                      // regular Arial Narrow, size 11
    private int               fontYOffset;            // y-offset for the the string that is centered at the node

    private int               panelWidth;             // canvas size to draw, may not be identical to the initial PANEL_WIDTH
                                                      // when the drawing canvas is resized by the user.
    private int               panelHeight;            // and its height may be resized by the user.

    private BTNode            treeRoot;
    private int               treeHeight;
    private int               treeNodeCnt;
    private int               treeCapacity;

    private DNode[]           dnodes;

    private boolean           animate;                // flag for animation ON == true or OFF == false

    private int               animatePaths;           // number of DNode paths for the graph animation
    private int               animatePath;            // current DNode path for the graph animation, or the animatePathIndex of the first node of the path
    private int               animateSegments;        // total number of DNode segments for the current DNode path for the graph animation
    private int               animateSegment;         // current DNode segment for the graph animation, or the animateSegmentIndex of last node in the segment
    private int               animateSteps;           // total number of animateStep for the current segment
    private int               animateStep;            // current animateStep for the agent move animation, or the animateStepIndex of last node in the step
    private double            xoffset;                // dx per-frame update for the step, == (segment end x - segment start x) / animateSteps;
    private double            yoffset;                // dy per-frame update for the step, == (segment end y - segment start y) / animateSteps;
    private DNode             nodeTarget;             // animate node that is moving from the previous node nodePrevLoc to nodeTarget in each tick
    private DNode             nodePrevLoc;            // DNode object of the agent's previous location

    private EList[]           animateNPaths;          // EList array for all animation paths


    /**
     * Constructor BTreeModel.
     *
     * Called whenever a new instance of this class is created.
     *
     * parameter BTNode root: Reference to the Tree Root
     */
    private BTreeModel(BTNode root)
    {
        this(root, false);
    }


    // constructor to have the animation flag passed in from caller,
    // uses the default frame size
    private BTreeModel(BTNode root, boolean animate)
    {
        this(root, animate, PANEL_WIDTH, PANEL_HEIGHT);
    }


    // main constructor
    private BTreeModel(BTNode root, boolean animate, int frameWidth, int frameHeight)
    {
        // Set up JFrame
        JFrame frame = new JFrame();
        frame.setLocation(MARGIN_LEFT, MARGIN_TOP);
        frame.setTitle("Binary Tree Visualization");
        frame.setSize(frameWidth, frameHeight);

        // Set up Fonts for node data, and a last for display a copyright message by the lower-left corner of the Panel.
        nodeFont = new Font("Dialog", Font.BOLD, FONT_SIZE);
        copyrightFont = new Font("Arial Narrow", Font.PLAIN, FONT_SIZE-1);

        // Add graph view to frame and show frame
        frame.getContentPane().add(this, BorderLayout.CENTER);
        frame.setVisible(true);

        // Set up FontMetrics
        // need a Font of the node data, so compute its FontMetrics
        // must do it after frame.setVisible(true), and add(this)
        // convert to (int) to truncate the fractional portion
        nodeFontMetrics = getGraphics().getFontMetrics(nodeFont);
        // Shifts the baseline down from the node center by about half the ascent so the text looks
        // vertically centered. For example, an ascent of 12 and a leading of 0 give an offset of 5
        // pixels.
        fontYOffset = (int) (nodeFontMetrics.getAscent()/2.0 + nodeFontMetrics.getLeading()-1.0);

        // Set up the dimention of the Panel for drawing
        panelWidth = this.getWidth();
        // These are read after setVisible(true), so they are the laid-out panel size. That is
        // smaller than the frame size, because the frame's borders and title bar take up room.
        panelHeight =  this.getHeight();

        // Exit on close
        frame.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);


        // assign a valid BTNode node to treeRoot; if the passed-in BTNode node to the constructor is null,
        // the built-in sample tree is used instead
        if (root == null)
        {
            println("A NULL tree is detected, the built-in sample tree is used instead.");
            // main relies on this by passing null.
            root = setUpTestTree();
        }
        treeRoot = root;  // kept so the nodes can be rebuilt when the panel is resized

        treeHeight = getTreeHeight(root);       // height of the tree, == 0 for null, == 1 for root only, == 2 for root and its two children.
        treeNodeCnt = getNodeCount(root);       // total node count of the tree
        treeCapacity = getTreeCapacity(root);   // tree capacity of the tree, i.e. max number of nodes can be accomodated by the current tree height.

        // build all dummy nodes object with (x,y) location for the node objects, before we attemp to paint.
        buildDNodes(root, panelWidth, panelHeight);

        this.animate = animate; // the arg from caller
        if (this.animate)  // only when caller set it to true.
        {
            // set up all the animate paths for nodes
            createNodeAnimatePaths();

            // full animate mode
            nodeAnimate(); // this method starts a thread runs with 30 ticks per-second
        }
    }


    /**
     * nodeAnimate method
     * is called by the constructor after the animation related varaible, animate flag, is set properly in the constructor.
     * aim of this method:
     * - start a 30-ticks per second thread for the animation of this class, which is controled by
     *   a boolean variable, running
     */
    private void nodeAnimate()
    {
        // all these 4 int varabiles are members declared in the class BTreeModel
        animatePaths = dnodes.length - 1;
        // With -1 here, the first animateUpdate call starts path 0.
        animatePath = -1;
        animateSegment = -1;
        animateStep = -1;

        // the root was marked visited while the paths were built; mark it unvisited again so it is drawn
        dnodes[0].visited = false;

        // one thread drives the whole animation
        Thread treeThread = new Thread()
        {
            private volatile boolean running = true;

            @Override
            public void run()
            {
                // This is integer division, so each frame waits 33 ms.
                long frameDelay = 1000 / UPDATE_RATE;
                while (this.running)
                {
                    // The loop stops on the tick where animateUpdate returns false, after one last
                    // repaint.
                    running = animateUpdate();

                    repaint();
                    try
                    {
                        Thread.sleep(frameDelay); // about 1/30 seconds per frame
                    }
                    catch (InterruptedException e)
                    {
                        // do nothing!
                    }
                }

                // set animate flag to false when finished, so the tree is drawn in static mode afterwards.
                animate = false;
            }
        };
        treeThread.start();

    }//nodeAnimate


    // use this method as the agent's logical move animation, called once per tick
    private boolean animateUpdate()
    {
        boolean newPath = false;
        boolean newSegment = false;

        // no more DNode to be processed now
        if (animatePaths == 0) return false;

        // the case  animatePath == -1, after the nodeAnimate() is executed at the beginning
        // the first time this animateUpdate() is called, the newPath flag need to be turned on
        if (animatePath == -1)  newPath = true;

        // the last step of the current segment is reached, move to the next segment
        if (animateStep >= (animateSteps-1))
        {
            animateSegment ++;
            newSegment = true;
        }
        else
            animateStep ++;

        // current DNode path got all segments having been updated, now need to move to the next DNode path
        if (animateSegment >= animateSegments) newPath = true;

        if (newPath)
        {
            // if not the first time to call, set the up-till-now last node to be not-visited so it is drawn again
            if (animatePath >= 0) animateNPaths[animatePath].getEndNode().visited = false;

            // to next DNode path
            animatePath ++;

            if (animatePath >= animatePaths) return false; // no more DNode path, all finished !!

            // A path of n nodes has n-1 segments between consecutive nodes.
            animateSegments = animateNPaths[animatePath].length()-1;
            animateSegment = 0;

            // the moving node is a copy of the end node of the new path
            nodeTarget = new DNode(animateNPaths[animatePath].getEndNode());
            newSegment = true;
        }

        if (newSegment)
        {
            // find dx and dy  for this segment, DNode animateSegment -> animateSegment+1
            double dx = animateNPaths[animatePath].getNode(animateSegment+1).x - animateNPaths[animatePath].getNode(animateSegment).x;
            double dy = animateNPaths[animatePath].getNode(animateSegment+1).y - animateNPaths[animatePath].getNode(animateSegment).y;

            // compute number of animateStep for this segment, find length of this segment in pixels
            double segPixels = (Math.sqrt(dx*dx+dy*dy));
            // Each tick covers about PIXEL_SPEED pixels. A 150-pixel segment takes 50 steps of
            // dx/50 and dy/50, about 1.7 seconds at 30 ticks per second.
            animateSteps = (int) Math.round(segPixels/PIXEL_SPEED);

            // find the xoffset and yoffset for the ith step on the segment
            xoffset = dx/animateSteps;
            yoffset = dy/animateSteps;

            animateStep = 0;

            // next animate segment starts at last node
            nodePrevLoc = animateNPaths[animatePath].getNode(animateSegment);

            // note that the nodeTarget starts equal to nodePrevLoc, only increments
            // of offsets are added each tick.
            nodeTarget.x = nodePrevLoc.x;
            nodeTarget.y = nodePrevLoc.y;
        }

        // increment the offsets to the nodeTarget
        nodeTarget.x = nodeTarget.x + xoffset;
        nodeTarget.y = nodeTarget.y + yoffset;

        return true;

    }//animateUpdate()


    /**
     * paintComponent method.
     *
     * Called back to from paint() in Swing JFrame.
     * Associated with the JPanel object.
     *
     * @param g Graphics object
     */
    @Override
    protected void paintComponent(Graphics g)
    {
        super.paintComponent(g);

        int width = getWidth();
        int height = getHeight();

        // if drastically resized the width or height of the drawing canvas, rebuild the DNodes object array.
        if (Math.abs(panelWidth - width) > RESIZE_THRESHOLD || Math.abs(panelHeight - height) > RESIZE_THRESHOLD)
        {
            buildDNodes(treeRoot,width,height);
            // After a rebuild the DNodes are fresh and unvisited, while the stored paths still
            // refer to the old ones. Only the static drawing matches the new layout.
            animate = false; // even in the animate mode, still draw graph in static mode when resizing
        }

        Graphics2D g2D = (Graphics2D) g;
        reportTreeInfo(g2D);
        g2D.setStroke(new BasicStroke(STROKE_WIDTH));

        // in the animate mode
        if (animate)
        {
            // draw all links, Don't draw link, if the corresponding node is marked visited.
            for (DNode node : dnodes)
            {
                // A child still marked visited has not been reached by the animation yet, so both
                // it and the link to it stay hidden.
                if (node.left >= 0 && !dnodes[node.left].visited)
                    g2D.drawLine((int)node.x, (int)node.y, (int)dnodes[node.left].x, (int)dnodes[node.left].y);
                if (node.right >= 0 && !dnodes[node.right].visited)
                    g2D.drawLine((int)node.x, (int)node.y, (int)dnodes[node.right].x, (int)dnodes[node.right].y);
            }

            // draw all nodes, Don't draw node, if it is marked visited.
            for (DNode node : dnodes)
                if (!node.visited) paintNode(g2D, node);

            // draw the moving segment of the path if it is not null
            if (nodePrevLoc != null && nodeTarget != null)
            {
                g2D.drawLine((int)nodePrevLoc.x, (int)nodePrevLoc.y, (int)nodeTarget.x, (int)nodeTarget.y);

                paintNode(g2D, nodePrevLoc);
                paintNode(g2D, nodeTarget);
            }
        }

        // not in the animate mode
        else
        {
            // draw all links
            for (DNode node : dnodes)
            {
                if (node.left >= 0)
                    g2D.drawLine((int)node.x, (int)node.y, (int)dnodes[node.left].x, (int)dnodes[node.left].y);
                if (node.right >= 0)
                    g2D.drawLine((int)node.x, (int)node.y, (int)dnodes[node.right].x, (int)dnodes[node.right].y);
            }

            // draw all nodes
            for (DNode node : dnodes) paintNode(g2D, node);
        }
    }    //  paintComponent method


    /**
     * paintNode method.
     *
     * Draws the given DNode as an oval centered at its (x,y) coordinates,
     * with its data string centered inside.
     *
     * parm Graphics2D g2D: Reference to the current Graphics Object
     * parm DNode    node
     */
    private void paintNode(Graphics2D g2D, DNode node)
    {
        paintNode(g2D, (int)node.x, (int)node.y, node.data);
    }


    // draws an oval centered at (x,y) with msg centered inside
    private void paintNode(Graphics2D g2D, int x, int y, String msg)
    {
        // save current settings
        Color currColor = g2D.getColor();
        Font currFont = g2D.getFont();

        g2D.setColor(Color.orange);
        g2D.fillOval(x - OVAL_RADIUS, y - OVAL_RADIUS, OVAL_WIDTH, OVAL_WIDTH);

        // draw the border around the node
        g2D.setColor(currColor);
        g2D.drawOval(x - OVAL_RADIUS, y - OVAL_RADIUS, OVAL_WIDTH, OVAL_WIDTH);

        g2D.setFont(nodeFont);
        // Subtracting half the string width centers the text horizontally on x.
        g2D.drawString(msg, x - nodeFontMetrics.stringWidth(msg) / 2, y + fontYOffset);

        // restore current settings
        g2D.setFont(currFont);
    }


    /**
     * reportTreeInfo method
     * reports tree information to the Graphics canvas: height of tree, count of nodes, capacity of tree.
     *
     */
    private void reportTreeInfo(Graphics2D g2D)
    {
        // treeHeight counts levels, while the displayed height counts edges. The sample tree shows
        // HEIGHT 3, NODES 6, CAPACITY 15.
        String msg = "HEIGHT   = " + Math.max(0,(treeHeight - 1));
        g2D.drawString(msg, 20, 20);
        msg = "NODES    = " + treeNodeCnt;
        g2D.drawString(msg, 20, 36);
        msg = "CAPACITY = " + treeCapacity;
        g2D.drawString(msg, 20, 52);

        // save current settings
        Font currFont = g2D.getFont();

        // draw the copyright message
        g2D.setFont(copyrightFont);
        // This uses the height recorded at the last build, so the text follows the bottom edge
        // after a resize.
        g2D.drawString(VERSIONSTRING, 6, panelHeight-8);

        // restore current settings
        g2D.setFont(currFont);
    }


    /**
     *  createNodeAnimatePaths method
     *  organizes all DNodes onto N (N = dnodes.length-1) paths from the node root to each other node.
     */
    private void createNodeAnimatePaths()
    {
        // Once all paths are built, every non-root node has ended exactly one path and is marked
        // visited. The animation therefore starts with only the root drawn, and each finished path
        // reveals one more node.
        dnodes[0].visited = true; // set it to true, so it can't be picked up as an end node in the method makePath
        animatePaths = dnodes.length - 1;
        animateNPaths = new EList[animatePaths];
        for (int i = 0; i < animatePaths; i++)   // one path for each non-root node
        {
            EList list = new EList(); // a fresh list for each path
            animateNPaths[i] = makePath(0, list);
        }
    }


    /**
     * makePath method
     * Returns an EList representing a path in the binary tree from the given node
     * to the first unvisited node found, which is then marked visited.
     *
     * parm dIndex Index of the starting node
     * parm list EList object
     * return EList representing the path
     *
     */
    private EList makePath(int dIndex, EList list)
    {
        // exit condition: end of path...
        if (dIndex == -1)  return list;

        // if visited, this node is already the end of some path, so search deeper for an unvisited node
        if (dnodes[dIndex].visited)
        {
            // The search runs left before right, so successive calls end their paths in preorder.
            // For the sample tree the end nodes come out as 14, 18, 16, 17, 20.
            list = makePath(dnodes[dIndex].left, list);
            // when the list is done, an unvisited node was found in the left subtree, so join this node to the path
            if (list.done())
                list.add2Head(dnodes[dIndex]);
            else
            {
                // A failed left search leaves the list empty with no end marker, so the same list
                // can be reused for the right subtree.
                list = makePath(dnodes[dIndex].right, list);
                // found in the right subtree, then join this node to the path
                if (list.done())
                    list.add2Head(dnodes[dIndex]);
            }
        }
        else  // not visited...
        {
            // end of this path: mark the node as visited, terminate the list and add this node
            dnodes[dIndex].visited = true;
            // The end marker is appended while the list is still empty, and every later node is
            // prepended. The marker therefore stays at the tail, and the list reads from the root
            // first to the end node last.
            list.addEndNode();
            list.add2Head(dnodes[dIndex]);
        }
        return list;
    }     //makePath method






    // ENode class - elist node
    private class ENode
    {
        DNode    node;
        ENode    next;

        private ENode(DNode node)
        {
            this.node = node;
            this.next = null;
        }
    }//ENode class


    // EList class - linked list class.
    private class EList
    {
        ENode    head = null;
        ENode    tail = null;

        // get/return the DNode inside the index-th ENode element of the EList
        private DNode getNode(int index)
        {
            ENode curr = head;
            for (int i = 0; i < index; i++)
                curr = curr.next;
            return curr.node;
        }


        // returns the last DNode before the end marker; there is always at least 1 node
        private DNode getEndNode()
        {
            ENode curr = head;
            // The tail is the null end marker, so the node just before it is the last real node of
            // the path.
            while(curr.next != tail)
                curr = curr.next;
            return curr.node;
        }


        // add2Head an EList element holding node to this list at the head
        private void add2Head(DNode node)
        {
            ENode newNode = new ENode(node);  // new ENode element holding node
            if (head == null)
            {// List is empty, put new node in head and tail
                head = newNode;
                tail = newNode;
            }
            else
            {// List is not empty, just add2Head to front
                newNode.next = head;    // new ENode's next set to the old head
                head = newNode;         // head now points to the ENode just created
            }
        }


        // appends an end marker (an ENode holding null) at the tail
        private void addEndNode()
        {
            ENode newNode = new ENode(null);
            if (tail == null)
            {// List is empty, put new node in head and tail
                head = newNode;
                tail = newNode;
            }
            else
            {// List is not empty, add newNode at the end, and set tail to point at the newNode
                tail.next = newNode;
                tail = newNode;
            }
        }


        private boolean done()
        {
            if (tail == null) return false;           // empty EList, not done
            if (tail.node == null) return true;       // end marker added, done
            return false;
        }


        // number of DNodes before the end marker
        private int length()
        {
            int count = 0;
            ENode current = head;
            // Counting stops at the end marker, so a path from the root to a child gives 2, and
            // animateSegments becomes 1.
            while (current != null && current.node != null)
            {
                count++;
                current = current.next;
            }
            return count;
        }


        private String print()
        {
            String data = "";
            ENode current = head;
            while(current != null)
            {
                if (current.node != null)
                   data += (current.node.data+" ");
                current = current.next;
            }
            return "["+data+"]";
        }

    }//EList class







    private static void println(Object line)  { System.out.println(line);  }






    /**
     * inner class DNode
     **/
    private class DNode
    {
        String  data;       // the data of the corresponding node
        double  x;          // the center (x,y) of the circle/node ellipse
        double  y;
        int     index;      // node index within dnodes[]
        int     left;       // left child index within dnodes[]
        int     right;      // right child index within dnodes[]
        boolean visited;    // flag to indicate this node has been used in any animation path

        private DNode(double x, double y, String data)
        {
            this.x = x;
            this.y = y;
            this.data = data;
            // -1 means no index or no child; paintComponent and makePath test for it.
            index =-1;
            left = -1;
            right = -1;
            visited = false;
        }//DNode constructor


        // copy constructor
        private DNode(DNode that)
        {
            x = that.x;
            y = that.y;
            data = that.data;
            index = that.index;
            left = that.left;
            right = that.right;
            visited = that.visited;
        }


        @Override
        public String toString()
        {
            return String.format(
                "(%.1f,%.1f): %s [%d,%d]",
                 x, y, data, left, right);
        }//toString()

    }//DNode class






    /**
     * buildDNodes method
     * - build the DNode array laid out as a complete tree of the tree's capacity.
     * - compute the x and y values of each node circle.
     * - pack the null elements out, i.e. reduce size of the dnodes to the node count,
     *   and set the left and right indices of each DNode.
     */
    private void buildDNodes(BTNode tnode, int width, int height)
    {
        panelWidth = width;
        panelHeight = height; // so paintComponent can detect later resizes

        int capacity = getTreeCapacity(tnode);

        // use capacity as array size
        dnodes = new DNode[ capacity ];

        // fill up dnodes[] recursively, children of index i at 2i+1 and 2i+2
        setUpDNodes(tnode,dnodes,0);

        // pre-compute all x and y for each node circle
        computeNodeXY(width, height);

        // flatten dnodes[] by save all non-null elements to create the final dnodes, also set left and right indices for each DNode.
        DNode[] src = dnodes;
        dnodes = new DNode[ getNodeCount(tnode) ];

        int idx = 0;
        int parentIdx = 0;
        for(int i = 0; i < src.length; i++)
        {
            if (src[i] != null)
            {
                // src is scanned in increasing index, and a parent's heap index is always smaller
                // than its children's. So src[parentIdx].index is already set when a child is
                // reached, and dnodes ends up in level order.
                dnodes[idx] = src[i];
                src[i].index = idx;  // now i is different from src[i].index
                parentIdx = (i-1)/2; // index of parent, truncates to 0 for the root
                if (parentIdx >= 0)
                {
                    // In the heap layout a left child sits at 2p+1. For example, i = 5 gives
                    // parent 2 and 2*2+1 = 5, so it is a left child, while i = 6 is the right
                    // child of 2.
                    if (parentIdx*2+1 == i) // left child
                        dnodes[src[parentIdx].index].left = idx;
                    else
                        dnodes[src[parentIdx].index].right = idx;
                }
                idx++;
            }
        }
    }



    /**
     * computeNodeXY method
     * - sets the x,y position of each non-null element of dnodes[], laid out level by level
     *   inside the panel less the margins.
     * - each level is one row, dy apart; the bottom level has 2^(treeHeight-1) slots, dx apart,
     *   and each level above has half as many slots, centered over their children.
     */
    private void computeNodeXY(int width, int height)
    {
      // A single node would make treeHeight-1 zero in the spacing below, so it is placed at the
      // top center directly.
      if (treeNodeCnt == 1)
      {
        dnodes[0].x = width/2;
        dnodes[0].y = MARGIN_TOP;
        return;
      }

      // reduce the width and height by the margins on both sides
      width = width - (MARGIN_LEFT*2);
      height = height -(MARGIN_TOP*2);

      // The integer division happens before the result is widened to double. A 600-pixel panel
      // (500 after margins) with 4 levels gives dy = 166, not 166.67.
      double dy = height/(treeHeight-1); // vertical spacing between levels
      double divisor = Math.pow(2,treeHeight-1) -1; // gaps between the slots of the bottom level
      // For an 800-pixel width and 4 levels: width 700, divisor 7, dx 100. The root lands at 50 +
      // 100*3.5 = 400, level 2 at 200 and 600, and level 4 at 50, 150, ... 750.
      double dx = width/divisor; // horizontal spacing of the bottom level

      double ndx = Math.pow(2,treeHeight-2); // slot spacing of the current level, in units of dx/2
      int level = 1;
      int nCount = getTreeCapacity(level);

      double x = MARGIN_LEFT + dx * (ndx-0.5);
      for(int idx=0; idx< dnodes.length; idx++)
      {
        // Level L holds heap indices up to 2^L-2, so passing nCount-1 means this is the first slot
        // of the next level.
        if (idx > nCount-1)
        {
            // first slot of the next level
            level ++;
            nCount = getTreeCapacity(level);
            ndx = ndx/2;
            x = MARGIN_LEFT + dx * (ndx-0.5);
        }
        else if (idx != 0)
        {
            // Slots on one level are 2*ndx*dx apart, which keeps each parent midway over its two
            // child slots. With dx 100, level 2 slots are 400 apart and level 3 slots 200 apart.
            x = x + dx*ndx*2;
        }

        // Empty slots still advance x, so the remaining nodes keep their positions.
        if (dnodes[idx] != null)
        {
            double y = MARGIN_TOP + dy * (level-1);
            dnodes[idx].x = x;
            dnodes[idx].y = y;
        }
      }//for

    }//computeNodeXY




    /**
     * setUpDNodes
     * fill up all 2^t-1 DNodes with real data values in a BT tnode,
     * and null in blank cell of the DNodes[].
     **/
    private void setUpDNodes(BTNode tnode, DNode[] dnodes, int idx)
    {
        if (tnode == null)
        {
            return;
        }

        // Children of slot i go to 2i+1 and 2i+2. A node at depth d lands below index 2^(d+1)-1,
        // so an array of the tree's capacity always has room.
        dnodes[idx] = new DNode(0.0,0.0,tnode.getDataStr());

        setUpDNodes(tnode.getLeft(), dnodes, 2*idx+1);
        setUpDNodes(tnode.getRight(), dnodes, 2*idx+2);
    }






    /**
     *  Test tree is as follows:
     *
     *    (15)
     *    / \
     *  (14)(18)
     *      /  \
     *    (16)(20)
     *      \
     *      (17)
     **/
    private class TestTNode implements BTNode
    {
        String  data;
        TestTNode  left;
        TestTNode  right;

        private TestTNode(String data, TestTNode left, TestTNode right)
        {
            this.data = data;
            this.left = left;
            this.right = right;
        }

        public String getDataStr() { return data; }
        public BTNode getLeft() { return left; }
        public BTNode getRight() { return right; }

    }//TestTNode inner class






    /**
     * getTreeHeight
     * Return the tree hight of the passed BT - number of layers
     **/
    private int getTreeHeight(BTNode node)
    {
        if (node == null)
            return 0;
        // A null subtree counts 0 levels, so a leaf has height 1.
        return 1+ Math.max(getTreeHeight(node.getLeft()), getTreeHeight(node.getRight()));
    }

    /**
     * getNodeCount
     * Successively counts and returns the sum of the nodes in the tree.
     *
     * return int number of nodes
     */
    private int getNodeCount(BTNode node)
    {
        if (node == null)
            return 0;
        int left = getNodeCount(node.getLeft());
        int right = getNodeCount(node.getRight());

        return 1 + left + right;
    }

    // Get the leaf count of a complete BT of the same height.
    // leaves count = 2^(h-1), n total nodes count = 2^h-1
    private int getLeafCount(BTNode node)
    {
        int height = getTreeHeight(node);
        return (int)Math.pow(2,height-1);
    }

    /**
     *  Return the capacity of the passed BT - max number of nodes in this tree.
     *  Works the same way even if this is not a complete tree.
     **/
    private int getTreeCapacity(BTNode node)
    {
        int height = getTreeHeight(node);
        // A height of 4 gives 15; an empty tree gives 0.
        return (int)(Math.pow(2,height)-1);
    }

    /**
     *  Return the capacity of a BT of the given height
     *  Works the same way even if this is not a complete tree.
     **/
    private int getTreeCapacity(int height)
    {
        return (int)(Math.pow(2,height)-1);
    }




    /**
     *  show method.
     *  Creates the view on the event dispatch thread.
     *  
     */
    public static void show(BTNode tree)
    {
        show(tree, false);
    }


    public static void show(BTNode tree, boolean animate)
    {
        // The view is built on the event dispatch thread, which Swing requires for creating and
        // showing components.
        SwingUtilities.invokeLater(new Runnable() 
        {
            @Override
            public void run()
            {
                BTreeModel view = new BTreeModel(tree, animate);
                view.btv = view;
            }
        });
    }


    public static void show(BTNode tree, boolean animate, int width, int height)
    {
        SwingUtilities.invokeLater(new Runnable() 
        {
            @Override
            public void run()
            {                
                BTreeModel view = new BTreeModel(tree, animate, width, height);
                view.btv = view;
            }
        });
    }

    // the only goal of main is to perform unit testing for the class BTreeModel.
    public static void main(String[] args)
    {
        show(null);
        BTreeModel.println("Called from main for unit testing.");
    }



    static TestTNode testRoot;

    // called by the constructor when no tree is passed in
    private BTNode setUpTestTree()
    {
        TestTNode current = null;
        TestTNode currLeft = null;
        TestTNode currRight = currLeft;

        currRight = new TestTNode("17", null, null);
        currLeft = new TestTNode("16", null, currRight);

        currRight = new TestTNode("20", null, null);
        current = new TestTNode("18", currLeft, currRight);

        currLeft = new TestTNode("14", null, null);
        currRight = current;
        current = new TestTNode("15", currLeft, currRight); // root, must be not null

        return current;
    }


}//class BTreeModel
