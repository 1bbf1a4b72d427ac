/*
 * Base of the GUI tests: before each test it builds and shows JPeriod99 on the event thread, and
 * afterwards it disposes every window, so frames or dialogs a test opened do not carry over into
 * the next. Helpers search the component tree by type and by text, reach the PropertyPanelManager
 * through the tree's selection listeners, and click menu items that may block.
 */
import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionListener;

import org.junit.After;
import org.junit.Before;

/**
 * The tests' base: starts the program as JPeriod99 builds it, reaches into its windows on the
 * event thread, and closes them all after each test.
 */
abstract class Gui {
    protected JPeriod99 frame;
    
    @Before
    public void start() throws Exception {
        edt(() -> {
            frame = new JPeriod99();
            frame.setVisible(true);
        });
    }
    
    @After
    public void close() throws Exception {
        edt(() -> {
            Window[] windows = Window.getWindows();
            for(int i=0; i<windows.length; i++) windows[i].dispose();
        });
    }
    
    /**
     * Like Runnable but allowed to throw checked exceptions, so a lambda can call the JPeriod99
     * constructor, which throws IOException.
     */
    interface Step {
        void run() throws Exception;
    }
    
    /**
     * Runs the step on the event thread and waits; an exception it throws is kept in a one-element
     * array, because a lambda can only capture effectively final locals, and rethrown on the test
     * thread so the test fails with it.
     */
    static void edt(Step step) throws Exception {
        Exception[] failure = new Exception[1];
        SwingUtilities.invokeAndWait(() -> {
            try {
                step.run();
            } catch(Exception e) {
                failure[0] = e;
            }
        });
        if( failure[0] != null ) throw failure[0];
    }
    
    /**
     * Depth first, each match before its own children, so results follow component order; c itself
     * is never included.
     */
    static List findAll(Container c, Class type) {
        List found = new ArrayList();
        Component[] children = c.getComponents();
        for(int i=0; i<children.length; i++) {
            if( type.isInstance(children[i]) ) found.add(children[i]);
            if( children[i] instanceof Container ) found.addAll(findAll((Container) children[i], type));
        }
        return found;
    }
    
    static Object find(Container c, Class type) {
        List found = findAll(c, type);
        return found.isEmpty() ? null : found.get(0);
    }
    
    /**
     * The manager is private to JPeriod99; it is found as the tree selection listener that is a
     * PropertyPanelManager, or null when none is.
     */
    static PropertyPanelManager ppmgr(JPeriod99 frame) {
        TreeSelectionListener[] l = ((JTree) find(frame.getContentPane(), JTree.class)).getTreeSelectionListeners();
        for(int i=0; i<l.length; i++)
            if( l[i] instanceof PropertyPanelManager ) return (PropertyPanelManager) l[i];
        return null;
    }
    
    /**
     * Only AtomicTable's buttons are searched, so a button with the same label elsewhere is never
     * returned.
     */
    static JButton tile(JPeriod99 frame, String symbol) {
        List tiles = findAll((Container) find(frame.getContentPane(), AtomicTable.class), JButton.class);
        for(int i=0; i<tiles.size(); i++)
            if( ((JButton) tiles.get(i)).getText().equals(symbol) ) return (JButton) tiles.get(i);
        return null;
    }
    
    static JMenu menu(JPeriod99 frame, String title) {
        JMenuBar bar = frame.getJMenuBar();
        for(int i=0; i<bar.getMenuCount(); i++)
            if( bar.getMenu(i).getText().equals(title) ) return bar.getMenu(i);
        return null;
    }
    
    static JMenuItem menuItem(JPeriod99 frame, String title, String text) {
        JMenu menu = menu(frame, title);
        for(int i=0; i<menu.getItemCount(); i++)
            if( menu.getItem(i).getText().equals(text) ) return menu.getItem(i);
        return null;
    }
    
    /**
     * Clicks the item later, since it may open a modal dialog, and waits for a showing window
     * that holds a component of the given type.
     */
    static Window clickAndWaitFor(JMenuItem item, Class type) throws Exception {
        // Polls every 100 ms for up to 100 rounds, about ten seconds, before failing.
        SwingUtilities.invokeLater(() -> item.doClick());
        for(int n=0; n<100; n++) {
            Thread.sleep(100);
            Window[] windows = Window.getWindows();
            for(int i=0; i<windows.length; i++)
                if( windows[i].isShowing() && find(windows[i], type) != null ) return windows[i];
        }
        throw new AssertionError("no window with a " + type.getName());
    }
}
