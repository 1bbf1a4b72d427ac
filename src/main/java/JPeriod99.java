import java.awt.BorderLayout;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.io.IOException;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;
import javax.swing.JSplitPane;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.UIManager;

/**
 * The main window: the tree of property panels and the active panel on the left, the periodic
 * table beside them, and the status bar at the bottom.
 */
public class JPeriod99 extends JFrame implements ActionListener {
    /**
     * Holds the property panels and hands the selected element to them.
     */
    private PropertyPanelManager ppmgr;
    
    /**
     * Says what the program is doing.
     */
    private StatusBar sb;
    
    public JPeriod99() throws IOException {
        super("JPeriod99");
        // The 3D view is a heavyweight canvas, and lightweight menus would open behind it.
        JPopupMenu.setDefaultLightWeightPopupEnabled(false);
        setJMenuBar(new JMenuBar());
        sb = new StatusBar();
        getContentPane().add("South", sb);
        
        DatabaseManager dbmgr = new DatabaseManager();
        ConfigManager config = new ConfigManager();
        LoadStatusManager lsm = new LoadStatusManager();
        
        JTree tree = new JTree();
        JPanel host = new JPanel();
        ppmgr = new PropertyPanelManager(tree, dbmgr, host, this);
        JPanel left = new JPanel(new BorderLayout());
        left.add("North", tree);
        left.add("Center", host);
        AtomicTable table = new AtomicTable(lsm, ppmgr, dbmgr, config, this, sb);
        getContentPane().add("Center", new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, table));
        
        AtomAni ani = new AtomAni();
        ppmgr.addDefaultPropertyPanel(PropertyPanelManager.root, ani, ani);
        
        // One item a look and feel; its action command is the class name to set.
        JMenu mnLook = new JCoolMenu("Look and Feel");
        mnLook.setMnemonic('L');
        UIManager.LookAndFeelInfo[] looks = UIManager.getInstalledLookAndFeels();
        for(int i=0; i<looks.length; i++) {
            JMenuItem mi = new JMenuItem(looks[i].getName());
            mi.setActionCommand(looks[i].getClassName());
            mi.addActionListener(this);
            mnLook.add(mi);
        }
        ppmgr.addMenu(mnLook);
        
        JMenu mnHelp = new JCoolMenu("Help");
        mnHelp.setMnemonic('H');
        JMenuItem miInfo = new JMenuItem("System Information...", 'S');
        miInfo.setActionCommand("SystemInfo");
        miInfo.addActionListener(this);
        mnHelp.add(miInfo);
        ppmgr.addMenu(mnHelp);
        
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1280, 720);
    }
    
    /**
     * Opens the system information in a window of its own, or sets the chosen look and feel.
     */
    public void actionPerformed(ActionEvent ae) {
        if( ae.getActionCommand().equals("SystemInfo") ) {
            JSystemInfo info = new JSystemInfo();
            JButton refresh = new JButton("Refresh");
            refresh.setActionCommand("Refresh");
            refresh.addActionListener(info);
            
            JFrame frame = new JFrame("System Information");
            frame.getContentPane().add("Center", info);
            frame.getContentPane().add("South", refresh);
            frame.setDefaultCloseOperation(DISPOSE_ON_CLOSE);
            frame.pack();
            frame.setVisible(true);
            return;
        }
        
        try {
            UIManager.setLookAndFeel(ae.getActionCommand());
        } catch(Exception e) {
            sb.setText("Cannot set look and feel: " + e.getMessage());
            return;
        }
        SwingUtilities.updateComponentTreeUI(this);
        // The panels parked off screen are not under this frame.
        ppmgr.updateComponentTreeUI();
    }
    
    public static void main(String[] args) throws IOException {
        new JPeriod99().setVisible(true);
    }
}
