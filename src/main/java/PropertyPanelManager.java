import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JFrame;
import javax.swing.JMenu;
import javax.swing.JMenuBar;
import javax.swing.JTree;
import javax.swing.SwingUtilities;
import javax.swing.event.TreeSelectionEvent;
import javax.swing.event.TreeSelectionListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreePath;

/**
 * PropertyPanelManager provides a simple means of adding chooseable property
 * panels to the left panel of JPeriod99.
 */
class PropertyPanelManager implements TreeSelectionListener {
    /**
     * Used to retrieve information from the database and to write it back to
     * the database.
     */
    private DatabaseManager dbmgr;
    
    /**
     * The tree in which we will be adding or removing nodes as property widgets
     * become associated with or dissociated from the PropertyPanelManager
     * class. Each tree node (DefaultMutableTreeNode) can possess zero, one or
     * many children. If a DefaultMutableTreeNode possesses no children, a
     * IPanelListener will be associated with the tree node. Each node can
     * possess only one IPanelListener.
     */
    private JTree                   tree;
    
    /**
     * The default model for our tree.
     */
    private DefaultTreeModel        dtm;
    
    /**
     * Map from string to the respective DefaultMutableTreeNode. Used to
     * retrieve already-created child nodes to which to add grandchild nodes.
     */
    private Map                     rootNodes;
    
    /**
     * A list of all the properties that are currently associated with the
     * PropertyPanelManager class. All property widgets added to
     * PropertyPanelManager will be added to this list, in order.
     */
    private List                    properties;
    
    /**
     * Reference to the panel that can host properties.
     */
    private Container               host;
    
    /**
     * Reference to the JFrame that holds the menu bar to which we can add menus
     * when we create new property panels.
     */
    private JPeriod99               parent;
    
    /**
     * Specifies the map of elements, where each Integer maps to one
     * TElement.
     */
    private Map                     elements;
    
    /**
     * Stores the index of the currently selected element.
     */
    private int                     iSelection;
    
    /**
     * Stores the currently selected element.
     */
    private TElement                teSelection;
    
    /**
     * An invisible framework used to hold the real UI.
     */
    private JFrame frmHolder;
    
    /**
     * Content pane where we house property holders.
     */
    private Container cmpHolder;
    
    /**
     * Reference to the currently activated IPanelListener.
     */
    private IPanelListener currA;
    
    /**
     * Reference to the currently activated panel.
     */
    private Component currC;
    
    /**
     * Event-receiver dispatcher.
     */
    private IPanelListener panelListener;
    
    /**
     * The name of the tree root.
     */
    public static final String root = "Root";
    
    /**
     * The root of the tree into which we add properties.
     */
    private DefaultMutableTreeNode tnRoot;
    
    /**
     * PropertyPanelManager class constructor. Initializes necessary tree
     * structures.
     */
    public PropertyPanelManager(JTree tree, DatabaseManager dbmgr, Container host, JPeriod99 parent) {
        // -1 and a null teSelection mean nothing has been selected yet. setAtom is the only method
        // that changes them.
        this.iSelection = -1;
        this.tnRoot = new DefaultMutableTreeNode(root);
        
        this.tree = tree;
        this.dbmgr = dbmgr;
        this.host = host;
        this.parent = parent;
        this.rootNodes = new HashMap();
        this.properties = new ArrayList(50);
        
        // This frame is never shown. It parks every registered component that is not currently in
        // host.
        this.frmHolder = new JFrame("Holder");
        this.cmpHolder = this.frmHolder.getContentPane();
        
        this.elements = this.dbmgr.getElements();
        this.host.setLayout(new BorderLayout());
            
        // Connect Tree to model data (tnRoot).
        this.dtm = new DefaultTreeModel(tnRoot);
        // The tree shows only what hangs under tnRoot.
        this.tree.setModel(dtm);
        
        // Add this (tnRoot) to rootNodes on the basis
        // that it is a fairly sensible default, and
        // also to enable the first code in addPropertyPanel
        // to work as a convenience for the user.
        this.rootNodes.put(root, tnRoot);
        
        // Listen for selection changes in the tree.
        this.tree.addTreeSelectionListener(this);
            
        // Tree nodes are not editable.
        this.tree.setEditable(false);
        // Row 0 is the root. Expanding it makes its children visible.
        this.tree.expandRow(0);
    }
    
    /**
     * Adds a root node under which we are going to be adding
     * property widgets.
     *
     * @param name The name of the node to add.
     */
    public void addRootNode(String name) {
        // If the name is already registered, the map then points to the new node, while the old
        // node stays in the tree.
        DefaultMutableTreeNode dmtn = new DefaultMutableTreeNode(name);
        
        this.dtm.insertNodeInto(dmtn, this.tnRoot, this.tnRoot.getChildCount());
        this.rootNodes.put(name, dmtn);
    }
    
    /**
     * Add properties.
     */
    public void addProperty(IPanelListener ml) {
        this.properties.add(ml);
        // Every property also joins the listener chain, so setAtom and setStyle reach it.
        addPanelListener(ml);
    }
    
    /**
     * Adds a panel property to the current property tree. If the root tree node
     * does not exist, this function will create it.
     *
     * @param name The displayed name of the panel property.
     * @param ml The associated panel event listener.
     * @param cmp A visual representation (doesn't have to be a panel)
     * associated with the property.
     * @return The panel property.
     */
    public DefaultMutableTreeNode addPropertyPanel(String name, IPanelListener ml, Component cmp) {
        DefaultMutableTreeNode dmtn0 = (DefaultMutableTreeNode) this.rootNodes.get(name);
        
        // Check to see if we have to create this branch.
        if( dmtn0 == null ) {
            addRootNode(name);
        }

        // This is read again because addRootNode may have just stored a new node. The name "Root"
        // resolves to tnRoot itself.
        dmtn0 = (DefaultMutableTreeNode) this.rootNodes.get(name);
        
        // The node's user object is cmp, not ml. valueChanged casts that object to both
        // IPanelListener and Component, so selection only activates components that also implement
        // IPanelListener.
        DefaultMutableTreeNode dmtn1 = new DefaultMutableTreeNode(cmp);
        
        if( dmtn0 == tnRoot) {
            // Leaves added straight under the root go to index 0, so the newest one is listed
            // first. Under a branch, leaves are appended.
            this.dtm.insertNodeInto(dmtn1, tnRoot, 0);
        } else {
            this.dtm.insertNodeInto(dmtn1, dmtn0, dmtn0.getChildCount());
        }
        
        // Place requested component (cmp) on the hidden content
        // pane because this area has not yet been modified. 
        this.cmpHolder.add(cmp);
        
        addProperty(ml);
        return(dmtn1);
    }
    
    /**
     * Adds the specified panel property to the current property tree; as
     * addPropertyPanel. Subsequently, it selects and forces the activation of
     * the newly added panel property. This is a convenience function.
     *
     * @param name The displayed name of the panel property.
     * @param ml The associated panel event listener.
     * @param cmp A visual representation (doesn't have to be a panel)
     * associated with the property.
     */
    public void addDefaultPropertyPanel(String name, IPanelListener ml, Component cmp) {
        DefaultMutableTreeNode dmtn = addPropertyPanel(name, ml, cmp);
        tree.setSelectionPath(new TreePath(dmtn.getPath()));
        // valueChanged ignores its argument. This call runs activation even when the selection
        // path was already this node.
        valueChanged(null);
    }
    
    /**
     * Tree selection listener method. Used to deactivate and reactivate panel
     * property widgets depending on selection and switch.
     */
    public void valueChanged(TreeSelectionEvent event) {
        // This reads the tree's current selection rather than the event, which is why a null event
        // is accepted.
        TreePath tp = this.tree.getSelectionPath();
        
        // Check for: Current path is null
        if(tp == null) return;
            
        DefaultMutableTreeNode dmtn = (DefaultMutableTreeNode) tp.getLastPathComponent();
        try {
            // The newly selected panel property.
            IPanelListener ml = (IPanelListener) dmtn.getUserObject();
            // For a branch node the user object is a String. The first cast then throws before any
            // state changes, and the catch returns.
            Component cmp = (Component) dmtn.getUserObject();
        
            // Remove cmp from the hidden content pane before placing it
            // in the host.
            cmpHolder.remove(cmp);
        
            // Deactivate the One Formerly Known as here.
            // Check for: is the first time being selected?
            if( currA != null ) {
                // We have an already-activated component.
            
                // Deactivate it! We have changed selection.
                currA.onDeactivate(new PanelEvent(2000, this, null, 0));
                
                // Remove component from the content pane.
                host.remove(currC);
            
                // Return the component obj to the placeholder.
                cmpHolder.add(currC);
            }
        
            // Add currently selected component to center
            host.add("Center", cmp);
        
            // "Activate" the new component.
            ml.onActivate(new PanelEvent(2001, this, null, 0));
        
            // Set new currA, currC
            currA = ml;
            // currA and currC always name the pair that is currently in host.
            currC = cmp;
        
            // Force re-layout and repaint.
            cmp.invalidate();
            cmp.repaint();
            host.invalidate();
            // Invalidating and then validating host makes it lay out again around the new centre
            // component.
            host.validate();
        } catch(ClassCastException cce) {
            // might be trying to select a folder... Not a
            // problem for the moment...
            return;
        } catch(NullPointerException npe) {
            // might be trying to select a folder.
        }
    }
    
    /**
     * Obtains the currently selected element.
     *
     * @return The TElement reference corresponding to the currently selected
     * atom
     */
    public TElement getSelection() {
        return(teSelection);
    }
    
    public void setSelection(TElement te) {
        // te must not be null; its AtomicNumber is read straight away.
        setAtom(te.AtomicNumber);
    }
    
    /**
     * Obtains the currently selected atomic number.
     *
     * @return The currently selected element.
     */
    public int getAtom() {
        return(iSelection);
    }
    
    /**
     * Set the PeriodicTable's currently selected element.
     *
     * @param iAtom The atomic number to set the currently selected element to.
     */
    public void setAtom(int iAtom) {
        // With no listeners registered, the selection is not stored at all, so iSelection and
        // teSelection keep their old values.
        if( panelListener == null )
            return;
        
        iSelection = iAtom;
        // Elements are keyed by Integer atomic number. A number with no entry gives a null
        // selection, and that null is still broadcast.
        teSelection = (TElement) elements.get(new Integer(iAtom));
        PanelEvent pe = new PanelEvent(2002, this, teSelection, 0);
        panelListener.setAtom(pe);
    }
    
    /**
     * Used to notify the PropertyPanelManager class that a style change
     * has occurred.
     */
    public void setStyle(int style) {
        if( panelListener == null )
            return;
        
        PanelEvent pe = new PanelEvent(2003, this, null, style);
        panelListener.setStyle(pe);
    }
    
    public void addPanelListener(IPanelListener el) {
        IPanelListener tmp = panelListener;
        
        // The first listener is stored as it is, and a null listener is ignored. Any further
        // listener is chained with the existing one in a PanelEventMulticaster.
        panelListener = (tmp == null) ? el : (el == null) ? tmp : new PanelEventMulticaster(tmp, el);
    }
    
    public void removePanelListener(IPanelListener el) {
        panelListener =  PanelEventMulticaster.remove(panelListener, el);
    }
    
    public void addMenu(JMenu menu) {
        // parent must already have a menu bar, or this dereferences null.
        JMenuBar menuBar = parent.getJMenuBar();
        menuBar.add(menu);
        
        // Force reconciliation of all components.
        menuBar.invalidate();
        // Invalidating and then validating the bar lays it out again with the new menu.
        menuBar.validate();
    }
    
    public void removeMenu(JMenu menu) {
        JMenuBar menuBar    = parent.getJMenuBar();
        menuBar.remove(menu);
        
        // Force reconciliation of all components.
        menuBar.repaint();
    }
    
    public void updateComponentTreeUI() {
        // Only components parked in the holder frame get the new look. The one currently in host
        // is no longer under frmHolder.
        SwingUtilities.updateComponentTreeUI(this.frmHolder);
    }
}
