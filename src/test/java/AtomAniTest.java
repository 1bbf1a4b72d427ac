/*
 * Checks the electron animation panel with uranium selected: with realtime on, a subshell click
 * swaps the 3D canvas at once; with it off, the swap waits for the update button; and the
 * f-subshell builder yields three BiCones. Gui's @Before builds the window first, as JUnit runs a
 * superclass's @Before before a subclass's.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import java.lang.reflect.Method;
import java.util.List;

import javax.media.j3d.BranchGroup;
import javax.media.j3d.Canvas3D;
import javax.media.j3d.Group;
import javax.media.j3d.Node;
import javax.swing.JButton;
import javax.swing.JCheckBox;

import org.junit.Before;
import org.junit.Test;

public class AtomAniTest extends Gui {
    private AtomAni ani;
    private List boxes;
    
    @Before
    public void selectUranium() throws Exception {
        ani = (AtomAni) Gui.find(frame.getContentPane(), AtomAni.class);
        // The realtime box first, then one box a subshell in filling order.
        boxes = Gui.findAll(ani, JCheckBox.class);
        JButton u = Gui.tile(frame, "U");
        Gui.edt(() -> u.doClick());
    }
    
    /**
     * Linear search by label; null when no box carries that label.
     */
    private JCheckBox box(String label) {
        for(int i=0; i<boxes.size(); i++)
            if( ((JCheckBox) boxes.get(i)).getText().equals(label) ) return (JCheckBox) boxes.get(i);
        return null;
    }
    
    /**
     * Exactly one Canvas3D must be under the panel, so both a missing and a leftover canvas fail
     * here.
     */
    private Canvas3D canvas() {
        List canvases = Gui.findAll(ani, Canvas3D.class);
        assertEquals(1, canvases.size());
        return (Canvas3D) canvases.get(0);
    }
    
    @Test
    public void realtimeChecksRedrawEachKindOfSubshell() throws Exception {
        String[] subshells = { "1s", "2p", "3d", "5f" };
        for(int i=0; i<subshells.length; i++) {
            Canvas3D before = canvas();
            JCheckBox box = box(subshells[i]);
            Gui.edt(() -> box.doClick());
            // The subshell name is the assertion message, so a failure says which kind of subshell
            // did not redraw.
            assertNotSame(subshells[i], before, canvas());
            // The replaced canvas's universe is released with it.
            assertNull(subshells[i], before.getView());
        }
        
        // Uranium's 92 electrons end before 6d.
        JCheckBox d6 = box("6d");
        // Through 7s the filling order holds 88 electrons, leaving 4 for 5f and none for 6d;
        // clicking the disabled box leaves it unselected.
        Gui.edt(() -> d6.doClick());
        assertFalse(d6.isEnabled());
        assertFalse(d6.isSelected());
    }
    
    @Test
    public void withoutRealtimeAChecksWaitsForUpdate() throws Exception {
        // Index 0 is the realtime box, checked at start as the first test relies on; this click
        // unchecks it.
        JCheckBox realtime = (JCheckBox) boxes.get(0);
        Gui.edt(() -> realtime.doClick());
        Canvas3D before = canvas();
        JCheckBox f4 = box("4f");
        Gui.edt(() -> f4.doClick());
        assertSame(before, canvas());
        
        JButton update = (JButton) Gui.find(ani, JButton.class);
        Gui.edt(() -> update.doClick());
        assertNotSame(before, canvas());
    }
    
    /**
     * Counts the node itself and everything below it through each Group, so nested TransformGroups
     * are searched too.
     */
    private static int count(Node node, Class type) {
        int found = type.isInstance(node) ? 1 : 0;
        if( node instanceof Group )
            for(int i=0; i<((Group) node).numChildren(); i++) found += count(((Group) node).getChild(i), type);
        return found;
    }
    
    @Test
    public void fSubshellHasALobePairOnEachAxis() throws Exception {
        // makeOrbitalF is private, so reflection reaches it; it is called with 4 and a fresh
        // BranchGroup.
        Method makeOrbitalF = AtomAni.class.getDeclaredMethod("makeOrbitalF", int.class, Group.class);
        makeOrbitalF.setAccessible(true);
        BranchGroup g = new BranchGroup();
        makeOrbitalF.invoke(ani, 4, g);
        assertEquals(3, count(g, BiCone.class));
    }
}
