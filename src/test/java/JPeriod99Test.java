/*
 * Drives the whole main window: its start state, tile selection, and switching panels through the
 * tree with counting probe panels. Each action runs on the event thread through Gui.edt, and the
 * state is read after it returns.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.Container;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.media.j3d.Canvas3D;
import javax.swing.JButton;
import javax.swing.JCheckBox;
import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;

import org.junit.Test;

public class JPeriod99Test extends Gui {
    
    @Test
    public void startShowsTableMenuAndTree() throws Exception {
        // One tile a nonzero number of the layout, each with its element.
        Set numbers = new HashSet();
        List keys = new DatabaseManager().getLayout();
        // The first two layout entries are the column and row counts; of the cell keys, only those
        // starting with a digit and not equal to "0" count, and the set keeps each number once.
        for(int i=2; i<keys.size(); i++)
            if( Character.isDigit(((String) keys.get(i)).charAt(0)) && !keys.get(i).equals("0") ) numbers.add(keys.get(i));
        List tiles = Gui.findAll((Container) Gui.find(frame.getContentPane(), AtomicTable.class), JButton.class);
        Set commands = new HashSet();
        for(int i=0; i<tiles.size(); i++)
            commands.add(((JButton) tiles.get(i)).getActionCommand());
        assertEquals(118, numbers.size());
        // Each tile's action command is its atomic number as written in the layout, so the two
        // sets must match exactly.
        assertEquals(numbers, commands);
        assertEquals("Fe", Gui.tile(frame, "Fe").getText());
        
        assertNotNull(Gui.menuItem(frame, "Table", "Save Table Image..."));
        assertNotNull(Gui.menuItem(frame, "Table", "Print Table Image..."));
        
        JTree tree = (JTree) Gui.find(frame.getContentPane(), JTree.class);
        // Row 0 is the root; row 1 is the panel JPeriod99 added with addDefaultPropertyPanel.
        assertEquals("Electron Animation", tree.getPathForRow(1).getLastPathComponent().toString());
        assertTrue(((AtomAni) Gui.find(frame.getContentPane(), AtomAni.class)).isShowing());
    }
    
    @Test
    public void selectingAnElementMarksItsTileAndEnablesItsSubshells() throws Exception {
        PropertyPanelManager ppmgr = Gui.ppmgr(frame);
        AtomAni ani = (AtomAni) Gui.find(frame.getContentPane(), AtomAni.class);
        List boxes = Gui.findAll(ani, JCheckBox.class);
        JButton li = Gui.tile(frame, "Li");
        JButton fe = Gui.tile(frame, "Fe");
        // Read before any selection, since selecting darkens the tile and selecting another
        // restores it.
        Color liColor = li.getBackground();
        
        Gui.edt(() -> li.doClick());
        assertEquals(liColor.darker(), li.getBackground());
        assertEquals(3, ppmgr.getAtom());
        assertEquals("Lithium", ppmgr.getSelection().Name);
        // Lithium's 3 electrons fill 1s with 2 and put 1 in 2s; iron's 26 fill through 4s with 20
        // and put 6 in 3d, so 4p stays disabled.
        assertEquals("1s 2s ", enabled(boxes));
        
        Color feColor = fe.getBackground();
        Gui.edt(() -> fe.doClick());
        assertEquals(liColor, li.getBackground());
        assertEquals(feColor.darker(), fe.getBackground());
        assertEquals(26, ppmgr.getAtom());
        assertEquals("Fe", ppmgr.getSelection().Symbol);
        assertEquals("1s 2s 2p 3s 3p 4s 3d ", enabled(boxes));
    }
    
    /** The labels of the enabled subshell boxes, less the realtime box. */
    private static String enabled(List boxes) {
        StringBuffer sb = new StringBuffer();
        // Starts at 1 to skip the realtime box.
        for(int i=1; i<boxes.size(); i++)
            if( ((JCheckBox) boxes.get(i)).isEnabled() ) sb.append(((JCheckBox) boxes.get(i)).getText()).append(" ");
        return sb.toString();
    }
    
    /** A property panel that counts what reaches it. */
    static class Probe extends JPanel implements IPanelListener {
        int atoms, activations, deactivations;
        public void setAtom(PanelEvent e) { atoms++; }
        public void onActivate(PanelEvent e) { activations++; }
        public void onDeactivate(PanelEvent e) { deactivations++; }
        public void setStyle(PanelEvent e) {}
    }
    
    @Test
    public void treeSelectionSwitchesPanelsAndRemovedListenersHearNothing() throws Exception {
        PropertyPanelManager ppmgr = Gui.ppmgr(frame);
        JTree tree = (JTree) Gui.find(frame.getContentPane(), JTree.class);
        AtomAni ani = (AtomAni) Gui.find(frame.getContentPane(), AtomAni.class);
        Container host = ani.getParent();
        Probe probe = new Probe();
        DefaultMutableTreeNode[] nodes = new DefaultMutableTreeNode[1];
        // The array lets the lambda hand back the new tree node, which sits under a "Tests"
        // folder.
        Gui.edt(() -> nodes[0] = ppmgr.addPropertyPanel("Tests", probe, probe));
        TreePath probePath = new TreePath(nodes[0].getPath());
        
        Gui.edt(() -> tree.setSelectionPath(probePath));
        // Selecting the probe's node moves the probe into the host AtomAni sat in, takes AtomAni
        // out, and activates the probe once.
        assertSame(host, probe.getParent());
        assertNotSame(host, ani.getParent());
        assertEquals(1, probe.activations);
        // Entries added later show at once, and the open folder stays open.
        Probe second = new Probe();
        Gui.edt(() -> ppmgr.addPropertyPanel("Tests", second, second));
        Gui.edt(() -> ppmgr.addRootNode("Folder"));
        int last = tree.getRowCount() - 1;
        assertSame(second, ((DefaultMutableTreeNode) tree.getPathForRow(last - 1).getLastPathComponent()).getUserObject());
        assertEquals("Folder", tree.getPathForRow(last).getLastPathComponent().toString());
        // An inactive AtomAni keeps its boxes current but draws nothing.
        Gui.edt(() -> ppmgr.setAtom(26));
        assertEquals(0, Gui.findAll(ani, Canvas3D.class).size());
        
        // The folder holds no panel: the probe stays in the host.
        Gui.edt(() -> tree.setSelectionPath(probePath.getParentPath()));
        assertSame(host, probe.getParent());
        assertEquals(0, probe.deactivations);
        
        Gui.edt(() -> tree.setSelectionPath(tree.getPathForRow(1)));
        assertSame(host, ani.getParent());
        assertEquals(1, probe.deactivations);
        Gui.edt(() -> ppmgr.setAtom(3));
        assertEquals(1, Gui.findAll(ani, Canvas3D.class).size());
        // The probe heard 26 while shown and 3 while hidden: panel listeners get every selection,
        // shown or not.
        assertEquals(2, probe.atoms);
        
        // Taking AtomAni out of the chain leaves the table and the probe in it.
        List boxes = Gui.findAll(ani, JCheckBox.class);
        // The boxes were collected above, before AtomAni leaves the chain.
        Gui.edt(() -> ppmgr.removePanelListener(ani));
        Color oColor = Gui.tile(frame, "O").getBackground();
        Gui.edt(() -> ppmgr.setAtom(8));
        assertEquals(3, probe.atoms);
        assertEquals(oColor.darker(), Gui.tile(frame, "O").getBackground());
        // Index 3 is 2p, after realtime, 1s and 2s; lithium left it disabled and oxygen's 8
        // electrons would reach it, so its staying disabled shows AtomAni no longer hears
        // selections.
        assertFalse(((JCheckBox) boxes.get(3)).isEnabled());
    }
}
