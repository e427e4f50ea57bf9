/*
 * Each test calls BTreeModel.main or show through open, which spots the window the call created by
 * comparing Frame.getFrames before and after, and takes the content pane's first component as the
 * panel. paint then sizes that panel and renders it into an image on the event thread. drawn tests
 * the expected node centres, which are worked out from the panel's width and height. The frame
 * field is set by open and disposed after each test, so a test can open only one window.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.awt.Color;
import java.awt.Frame;
import java.awt.image.BufferedImage;
import java.util.Arrays;
import java.util.List;

import javax.swing.JFrame;
import javax.swing.SwingUtilities;

import org.junit.After;
import org.junit.Test;

/**
 * Tests BTreeModel through its public calls, main and show, as a caller does:
 * the window each call opens is found, and its panel is painted into an image.
 * A node is drawn at (x,y) when the pixel 12 px above its centre is orange.
 */
public class BTreeModelTest
{
    /**
     * open keeps polling while this is null, so it must be null when a test starts; JUnit 4 makes
     * a new test instance for each test.
     */
    private JFrame frame;   // the window the test opened, disposed at its end


    // a caller's own tree node
    private static class Node implements BTNode
    {
        String  data;
        Node    left;
        Node    right;

        private Node(String data, Node left, Node right)
        {
            this.data = data;
            this.left = left;
            this.right = right;
        }

        public String getDataStr() { return data; }
        public BTNode getLeft() { return left; }
        public BTNode getRight() { return right; }
    }


    @After
    public void disposeWindow() throws Exception
    {
        // Null when open failed before it found a window; disposing through invokeAndWait finishes
        // before the next test runs.
        if (frame != null) SwingUtilities.invokeAndWait(frame::dispose);
    }


    // runs the call, waits for the window it opens and returns that window's BTreeModel panel
    private BTreeModel open(Runnable call) throws Exception
    {
        // The snapshot lets open take only a frame that the call itself created, not one left from
        // an earlier test.
        List<Frame> before = Arrays.asList(Frame.getFrames());
        call.run();
        for (int tries = 0; frame == null; tries++)
        {
            // 500 tries of 20 ms give the call about 10 s to open its window.
            if (tries > 500) fail("no window was opened");
            Thread.sleep(20);
            for (Frame f : Frame.getFrames())
                if (!before.contains(f)) frame = (JFrame) f;
        }
        SwingUtilities.invokeAndWait(() -> {});  // the call's constructor has returned
        return (BTreeModel) frame.getContentPane().getComponent(0);
    }


    // paints the panel at width x height on the event thread
    private static BufferedImage paint(BTreeModel panel, int width, int height) throws Exception
    {
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        SwingUtilities.invokeAndWait(() ->
        {
            // Setting the size before painting makes the panel lay the tree out for the image's
            // size, which the resizing test relies on.
            panel.setSize(width, height);
            panel.paint(image.getGraphics());
        });
        return image;
    }


    private static BufferedImage paint(BTreeModel panel) throws Exception
    {
        return paint(panel, panel.getWidth(), panel.getHeight());
    }


    private static boolean drawn(BufferedImage image, int x, int y)
    {
        return image.getRGB(x, y - 12) == Color.orange.getRGB();
    }


    private static boolean drawn(BufferedImage image, int[][] nodes)
    {
        // Stops at the first node that is not drawn; an empty array counts as all drawn.
        for (int[] n : nodes)
            if (!drawn(image, n[0], n[1])) return false;
        return true;
    }


    @Test
    public void mainShowsTheSampleTree() throws Exception
    {
        BTreeModel panel = open(() -> BTreeModel.main(new String[0]));
        assertEquals("Binary Tree Visualization", frame.getTitle());

        BufferedImage image = paint(panel, 800, 600);
        assertTrue(drawn(image, new int[][] { {400,50}, {200,216}, {600,216}, {500,382}, {700,382}, {550,548} }));
        // The sample tree leaves this slot on the third row without a node.
        assertFalse("empty slot", drawn(image, 300, 382));
    }


    @Test
    public void showDrawsTheCallersTreeAtTheCallersSize() throws Exception
    {
        Node tree = new Node("2", new Node("1", null, null), new Node("3", null, null));
        BTreeModel panel = open(() -> BTreeModel.show(tree, false, 500, 400));
        assertEquals(500, frame.getWidth());
        assertEquals(400, frame.getHeight());

        // Panel size is read rather than taken as 500x400, because the frame's border and title
        // bar take part of the window.
        int w = panel.getWidth(), h = panel.getHeight();
        assertTrue(drawn(paint(panel), new int[][] { {w/2,50}, {50,h-50}, {w-50,h-50} }));
    }


    @Test
    public void showAnimatesPathByPathUntilEveryNodeIsDrawn() throws Exception
    {
        Node tree = new Node("1", null, new Node("2", null, new Node("3", null, null)));
        BTreeModel panel = open(() -> BTreeModel.show(tree, true, 400, 300));

        int w = panel.getWidth(), h = panel.getHeight();
        BufferedImage image = paint(panel);
        assertTrue("root", drawn(image, w/2, 50));
        // Straight after opening, the animation has drawn the root but not yet the deepest node.
        assertFalse("deep leaf", drawn(image, w-50, h-50));

        // For a 400x300 panel the middle node is expected at (50 + 300*5/6, 50 + 100) = (300,
        // 150).
        int[][] nodes = { {w/2,50}, {50 + (w-100)*5/6, 50 + (h-100)/2}, {w-50,h-50} };
        // The panel is repainted every 100 ms, up to 300 times, until all three nodes show.
        for (int tries = 0; !drawn(image, nodes); tries++)
        {
            if (tries > 300) fail("not every node was drawn within 30 s");
            Thread.sleep(100);
            image = paint(panel);
        }
    }


    @Test
    public void resizingLaysTheTreeOutAgain() throws Exception
    {
        Node tree = new Node("2", new Node("1", null, null), new Node("3", null, null));
        BTreeModel panel = open(() -> BTreeModel.show(tree, false, 400, 300));
        int w = panel.getWidth(), h = panel.getHeight();

        // Painting at 700x550 resizes the panel, so the root moves to (350,50) and the leaves to
        // 50 px in from the bottom corners.
        BufferedImage image = paint(panel, 700, 550);
        assertTrue(drawn(image, new int[][] { {350,50}, {50,500}, {650,500} }));
        assertFalse("old place", drawn(image, w-50, h-50));
    }


    @Test
    public void aOneNodeTreeIsDrawnAtTheTopCentre() throws Exception
    {
        BTreeModel panel = open(() -> BTreeModel.show(new Node("1", null, null), false, 300, 200));

        BufferedImage image = paint(panel);
        assertTrue(drawn(image, panel.getWidth()/2, 50));
    }
}
