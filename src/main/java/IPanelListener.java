import java.util.EventListener;

/**
 * A property panel, or anything else that follows the selected element through the
 * PropertyPanelManager.
 */
interface IPanelListener extends EventListener {
    /**
     * The selected element has changed; the event holds the new one.
     */
    public void setAtom(PanelEvent e);
    
    /**
     * The panel has been placed in the host and is now shown.
     */
    public void onActivate(PanelEvent e);
    
    /**
     * The panel has been taken out of the host.
     */
    public void onDeactivate(PanelEvent e);
    
    /**
     * The display style has changed.
     */
    public void setStyle(PanelEvent e);
}
