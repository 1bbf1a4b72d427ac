/*
 * Tests the Help and Look and Feel menus of the application frame that Gui supplies, working the
 * controls through the Gui helpers. One test opens the system information window, checks its
 * report, then presses Refresh and checks that the text is replaced. The other picks the Motif
 * look and checks that visible, menu and unshown components all take it. After each test the
 * cross-platform look is set back, so no test inherits Motif.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import java.awt.Window;
import java.util.List;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JTextArea;
import javax.swing.UIManager;

import org.junit.After;
import org.junit.Test;

public class SystemMenuTest extends Gui {
    @After
    public void resetLook() throws Exception {
        Gui.edt(() -> UIManager.setLookAndFeel(UIManager.getCrossPlatformLookAndFeelClassName()));
    }
    
    @Test
    public void systemInformationOpensAndRefreshes() throws Exception {
        Window info = Gui.clickAndWaitFor(Gui.menuItem(frame, "Help", "System Information..."), JSystemInfo.class);
        JTextArea ta = (JTextArea) Gui.find(info, JTextArea.class);
        String first = ta.getText();
        assertTrue(first.contains("Java version: " + System.getProperty("java.version")));
        assertTrue(first.endsWith("=== End of output ===\n"));
        
        // Waits briefly so the clock line can differ between the first report and the refreshed
        // one.
        Thread.sleep(20);
        List buttons = Gui.findAll(info, JButton.class);
        // Takes the last button in the window, then checks its action command to be sure it is
        // Refresh.
        JButton refresh = (JButton) buttons.get(buttons.size() - 1);
        assertEquals("Refresh", refresh.getActionCommand());
        Gui.edt(() -> refresh.doClick());
        String second = ta.getText();
        // The clock line changes, and the report is replaced, not added to.
        assertNotEquals(first, second);
        // The first and last "=== End" positions match only if the marker appears once, so Refresh
        // replaced the old report rather than adding a second one.
        assertEquals(second.indexOf("=== End"), second.lastIndexOf("=== End"));
        assertTrue(second.startsWith("Screen Resolution"));
    }
    
    /** Whether the component's UI comes from the look and feel that is set now. */
    private static boolean hasCurrentUI(JComponent c) {
        // Compares Class objects by identity: the UI class registered now for the component's UI
        // class ID against the class of the delegate the component actually holds.
        return UIManager.getDefaults().getUIClass(c.getUIClassID()) == c.getUI().getClass();
    }
    
    @Test
    public void lookAndFeelMenuSetsTheChosenLook() throws Exception {
        JMenu looks = Gui.menu(frame, "Look and Feel");
        // Stays null if no item's action command contains "motif", and the click below then fails
        // the test.
        JMenuItem motif = null;
        for(int i=0; i<looks.getItemCount(); i++)
            if( looks.getItem(i).getActionCommand().indexOf("motif") >= 0 ) motif = looks.getItem(i);
        // Copied into an effectively final variable so the lambda below can use it.
        JMenuItem chosen = motif;
        // A panel that is registered but not shown stays parked off screen.
        JPeriod99Test.Probe parked = new JPeriod99Test.Probe();
        JButton parkedButton = new JButton();
        parked.add(parkedButton);
        Gui.edt(() -> Gui.ppmgr(frame).addPropertyPanel("Tests", parked, parked));
        Gui.edt(() -> chosen.doClick());
        
        // Each item's action command is expected to be the class name of the look and feel it
        // sets.
        assertEquals(chosen.getActionCommand(), UIManager.getLookAndFeel().getClass().getName());
        JMenu table = Gui.menu(frame, "Table");
        // Covers a tile, a menu bar menu, an item inside it, the look menu itself and the button
        // on the unshown panel.
        JComponent[] components = { Gui.tile(frame, "Fe"), table, table.getItem(0), looks, parkedButton };
        for(int i=0; i<components.length; i++)
            assertTrue(components[i].toString(), hasCurrentUI(components[i]));
    }
}
